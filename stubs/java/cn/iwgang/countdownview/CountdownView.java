// Replacement for cn.iwgang:countdownview, which is not served: only the view class that the scratch
// screens declare; they count down with a CountDownTimer and a TextView instead.
package cn.iwgang.countdownview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing, unlike the library's countdown view.
 */
public class CountdownView extends View {
    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
