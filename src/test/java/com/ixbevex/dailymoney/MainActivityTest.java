/*
 * Robolectric tests of MainActivity's routing. With no login flag it must start SignIn and finish.
 * With the flag, its two buttons open the two scratch screens. A used-up set restarts only once
 * its saved wait has passed. Each activity is built fresh, so onCreate rereads the preferences
 * written just before.
 */
package com.ixbevex.dailymoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("DailyMoney", Context.MODE_PRIVATE);

    /**
     * Builds a new MainActivity, clicks the given button and returns the class name of the screen
     * it started; if nothing was started, the null intent throws.
     */
    private String open(int button) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startsSignInWhenLoggedOut() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(SignIn.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void buttonsOpenTheScratchScreensWhenLoggedIn() {
        prefs.edit().putBoolean("islogin", true).commit();
        assertEquals(ScratchCard1.class.getName(), open(R.id.btn_scratch1));
        assertEquals(ScratchCard2.class.getName(), open(R.id.btn_scratch2));
    }

    @Test
    public void usedUpSetStartsAgainOnlyOnceItsWaitHasPassed() {
        long now = System.currentTimeMillis();
        // Counter 12 is past card 11, a used-up set; set 1's wait ended a second ago and set 2's
        // ends in an hour.
        prefs.edit().putBoolean("islogin", true).putInt("currentScratch1", 12).putInt("currentScratch2", 12).commit();
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("scratchtime1", Context.MODE_PRIVATE).edit()
                .putString("scratchtime1", String.valueOf(now - 1000)).commit();
        context.getSharedPreferences("scratchtime2", Context.MODE_PRIVATE).edit()
                .putString("scratchtime2", String.valueOf(now + 3_600_000)).commit();
        open(R.id.btn_scratch1);
        open(R.id.btn_scratch2);
        // The default of -1 shows that 0 was really written, not just missing.
        assertEquals(0, prefs.getInt("currentScratch1", -1));
        assertEquals(12, prefs.getInt("currentScratch2", -1));
    }
}
