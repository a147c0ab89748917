// Replacement for the ScratchCardLayout of dev.skymansandy:scratchcardlayout, which is not served:
// a layout that covers its children with the scratch drawable; a finger clears the cover where it passes.
package dev.skymansandy.scratchcardlayout.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import dev.skymansandy.scratchcardlayout.listener.ScratchListener;

import java.util.Arrays;

public class ScratchCardLayout extends FrameLayout {
    /** The cover is counted in GRID x GRID cells; this share of them cleared completes the card. */
    private static final int GRID = 20;
    private static final int COMPLETE_PERCENT = 70;

    private final Path path = new Path();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean[] cleared = new boolean[GRID * GRID];
    private final float brush;
    private Drawable scratchDrawable;
    private ScratchListener listener;
    private boolean scratchEnabled = true;
    private boolean started, complete;
    private int percent;
    private float lastX, lastY;

    public ScratchCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the library's view, this one reads no XML attributes: the brush is fixed at 32dp
        // and the cover comes only from setScratchDrawable.
        brush = 32 * getResources().getDisplayMetrics().density;
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setStyle(Paint.Style.STROKE);
        clearPaint.setStrokeCap(Paint.Cap.ROUND);
        clearPaint.setStrokeJoin(Paint.Join.ROUND);
        clearPaint.setStrokeWidth(brush);
    }

    public void setScratchListener(ScratchListener listener) {
        this.listener = listener;
    }

    public void setScratchDrawable(Drawable drawable) {
        scratchDrawable = drawable;
        invalidate();
    }

    public void setScratchEnabled(boolean enabled) {
        scratchEnabled = enabled;
    }

    public void resetScratch() {
        path.reset();
        Arrays.fill(cleared, false);
        started = false;
        complete = false;
        percent = 0;
        invalidate();
    }

    /** The library's Kotlin view cache; this layout keeps none, so there is nothing to clear. */
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scratchDrawable == null || complete) {
            return;
        }
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        scratchDrawable.setBounds(0, 0, getWidth(), getHeight());
        scratchDrawable.draw(canvas);
        canvas.drawPath(path, clearPaint);
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return scratchEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scratchEnabled || complete) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!started) {
                    started = true;
                    if (listener != null) listener.onScratchStarted();
                }
                path.moveTo(x, y);
                clearAround(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                int steps = Math.max(1, (int) (Math.hypot(x - lastX, y - lastY) / (brush / 4)));
                for (int s = 1; s <= steps; s++) {
                    clearAround(lastX + (x - lastX) * s / steps, lastY + (y - lastY) * s / steps);
                }
                break;
            default:
                return true;
        }
        lastX = x;
        lastY = y;
        invalidate();
        report();
        return true;
    }

    /** Marks the cells under the brush at (x, y) as cleared. */
    private void clearAround(float x, float y) {
        float cellWidth = (float) getWidth() / GRID, cellHeight = (float) getHeight() / GRID, r = brush / 2;
        if (cellWidth <= 0 || cellHeight <= 0) return;
        int left = Math.max(0, (int) ((x - r) / cellWidth)), right = Math.min(GRID - 1, (int) ((x + r) / cellWidth));
        int top = Math.max(0, (int) ((y - r) / cellHeight)), bottom = Math.min(GRID - 1, (int) ((y + r) / cellHeight));
        for (int row = top; row <= bottom; row++) {
            for (int column = left; column <= right; column++) {
                cleared[row * GRID + column] = true;
            }
        }
    }

    private void report() {
        int count = 0;
        for (boolean cell : cleared) {
            if (cell) count++;
        }
        int now = count * 100 / cleared.length;
        if (now == percent) return;
        percent = now;
        if (listener != null) listener.onScratchProgress(this, percent);
        if (percent >= COMPLETE_PERCENT) {
            complete = true;
            invalidate();
            if (listener != null) listener.onScratchComplete();
        }
    }
}
