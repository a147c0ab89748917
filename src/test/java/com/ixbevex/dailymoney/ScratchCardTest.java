/*
 * Robolectric tests of the two scratch screens. A finger drag clears the card, a dialog shows the
 * prize, and pressing its button starts a countdown; when it ends, the prize reaches the
 * "DailyMoney" preferences and the set's counter moves on. The main looper is idled by hand, so
 * wait decides how far each countdown gets. Leaving the screen mid-countdown must drop the prize.
 */
package com.ixbevex.dailymoney;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScratchCardTest {
    // stubs/firebase-database.json
    private static final float DOLLAR_FOR_INSTALL = 0.5f;
    /**
     * Compared with the wait-until time that the bonus card saves, which should lie this many
     * hours from now.
     */
    private static final long BREAK_TIME_HOURS = 24;

    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("DailyMoney", Context.MODE_PRIVATE);

    /** Drags a finger across the whole card, row by row. */
    private static void scratch(Activity activity) {
        View card = activity.findViewById(R.id.scratchCard);
        long t = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Rows 10 pixels apart, each swept edge to edge, so the brush covers the whole card and
        // passes the share that completes it.
        for (int y = 0; y <= card.getHeight(); y += 10) {
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, y, 0));
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, card.getWidth(), y, 0));
        }
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, card.getWidth(), card.getHeight(), 0));
    }

    /** The coins that the card hides, from its "  N\nCoins!". */
    private static int coins(Activity activity, int id) {
        // For example "  25\nCoins!" trims to "25\nCoins!", and the part before the line break
        // parses to 25.
        return Integer.parseInt(((TextView) activity.findViewById(id)).getText().toString().trim().split("\n")[0]);
    }

    /** Reads the dialog that scratching opened and presses its button. */
    private static String collect() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.collectid).performClick();
        return ((TextView) dialog.findViewById(R.id.wincointext)).getText().toString();
    }

    private static void wait(int seconds) {
        // Moves the paused main looper's clock forward and runs every message and timer that falls
        // due in that span.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void scratchedCardIsCollectedAfterThirtySecondsAndANewCardComes() {
        ScratchCard1 activity = Robolectric.buildActivity(ScratchCard1.class).setup().get();
        int coins = coins(activity, R.id.tv_scratch_point);
        scratch(activity);
        Dialog first = ShadowDialog.getLatestDialog();
        assertEquals("Congratulation \n You Win " + coins + " point", collect());
        // Nothing is credited at 29 seconds but all of it by 31, so the countdown ends between the
        // two.
        wait(29);
        assertEquals(0, prefs.getInt("point", 0));
        wait(2);
        assertEquals(coins, prefs.getInt("point", 0));
        // The counter went from 0 to 1, and a second scratch opens a new dialog, so the card was
        // reset for the next one.
        assertEquals(1, prefs.getInt("currentScratch1", 0));
        scratch(activity);
        assertNotSame(first, ShadowDialog.getLatestDialog());
    }

    @Test
    public void bonusCardAddsTheDollarsAndTheSetWaits() {
        // Counter 11 is the last card of a set, which pays the bonus in dollars instead of coins.
        prefs.edit().putInt("currentScratch1", 11).commit();
        ScratchCard1 activity = Robolectric.buildActivity(ScratchCard1.class).setup().get();
        scratch(activity);
        assertEquals("Collect your $ \n " + DOLLAR_FOR_INSTALL + " Bonus !", collect());
        // 121 seconds outlasts the bonus countdown; afterwards the counter is 12, the used-up
        // value that MainActivity looks for.
        wait(121);
        assertEquals(DOLLAR_FOR_INSTALL, prefs.getFloat("dollarcount", 0), 0);
        assertEquals(12, prefs.getInt("currentScratch1", 0));
        long until = Long.parseLong(activity.getSharedPreferences("scratchtime1", Context.MODE_PRIVATE)
                .getString("scratchtime1", "0"));
        long expected = System.currentTimeMillis() + BREAK_TIME_HOURS * 3_600_000;
        assertTrue(Math.abs(until - expected) < 60_000);
    }

    @Test
    public void usedUpSetHasNoMoreCards() {
        prefs.edit().putInt("currentScratch1", 12).commit();
        scratch(Robolectric.buildActivity(ScratchCard1.class).setup().get());
        assertEquals("No More Card Left....", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingDuringTheCountdownGoesHomeAndStopsIt() {
        for (boolean upArrow : new boolean[] {false, true}) {
            ScratchCard1 activity = Robolectric.buildActivity(ScratchCard1.class).setup().get();
            scratch(activity);
            collect();
            // Five seconds in, well before a prize would be credited, the screen is left by back
            // press and then by the up arrow.
            wait(5);
            if (upArrow) {
                shadowOf(activity).clickMenuItem(android.R.id.home);
            } else {
                activity.onBackPressed();
            }
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
            // Sixty more seconds pass the point where the prize would land, yet nothing is
            // credited and the counter stays 0.
            wait(60);
            assertEquals(0, prefs.getInt("point", 0));
            assertEquals(0, prefs.getInt("currentScratch1", 0));
        }
        ActivityController<ScratchCard2> rotated = Robolectric.buildActivity(ScratchCard2.class).setup();
        scratch(rotated.get());
        collect();
        wait(5);
        // recreate destroys and rebuilds the screen as a configuration change does; the old
        // countdown must not credit set 2 either.
        rotated.recreate();
        wait(60);
        assertEquals(0, prefs.getInt("point", 0));
        assertEquals(0, prefs.getInt("currentScratch2", 0));
    }

    @Test
    public void secondSetCollectsIntoItsOwnCount() {
        ScratchCard2 activity = Robolectric.buildActivity(ScratchCard2.class).setup().get();
        int coins = coins(activity, R.id.tvpoint);
        scratch(activity);
        assertEquals("Congratulation \n You Win " + coins + " point", collect());
        wait(31);
        assertEquals(coins, prefs.getInt("point", 0));
        assertEquals(1, prefs.getInt("currentScratch2", 0));
        // Set 2 moves only its own counter, while both sets pay into the same "point".
        assertEquals(0, prefs.getInt("currentScratch1", 0));
    }
}
