/*
 * Robolectric tests of the account screens, driven through their fields and buttons. Signing up
 * leads to SignIn and keeps no plain password. Signing in with the same details opens MainActivity
 * and sets islogin. Each refusal shows its toast and starts nothing. Robolectric starts every test
 * with empty preferences, so a test that needs an account signs up first.
 */
package com.ixbevex.dailymoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("DailyMoney", Context.MODE_PRIVATE);

    /** Types the phone and password into the screen, presses its button and gives the screen it opened, if any. */
    private static Intent submit(Activity activity, int button, String phone, String password) {
        ((EditText) activity.findViewById(R.id.phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        // getNextStartedActivity gives null when the click started nothing, which is how the
        // refusal checks tell that no screen opened.
        activity.findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void signUpThenSignInReachesMainActivity() {
        SignUp signUp = Robolectric.buildActivity(SignUp.class).setup().get();
        assertEquals(SignIn.class.getName(), submit(signUp, R.id.btn_signup, "5550100", "secret").getComponent().getClassName());
        // Only the hash is kept, so the typed password must not appear in the stored text.
        assertFalse(prefs.getString("password", "").contains("secret"));
        SignIn signIn = Robolectric.buildActivity(SignIn.class).setup().get();
        assertEquals(MainActivity.class.getName(), submit(signIn, R.id.btn_login, "5550100", "secret").getComponent().getClassName());
        assertTrue(prefs.getBoolean("islogin", false));
    }

    @Test
    public void signUpRefusesAnEmptyField() {
        SignUp signUp = Robolectric.buildActivity(SignUp.class).setup().get();
        assertNull(submit(signUp, R.id.btn_signup, "5550100", ""));
        assertEquals("Please Enter your Phone and Password", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("isregistered", false));
    }

    @Test
    public void signInRefusesEmptyFieldsUnregisteredUsersAndWrongPasswords() {
        SignIn signIn = Robolectric.buildActivity(SignIn.class).setup().get();
        assertNull(submit(signIn, R.id.btn_login, "", ""));
        assertEquals("Please Enter your Login Phone and Password", ShadowToast.getTextOfLatestToast());
        // Filled fields with no sign-up yet are refused as well.
        assertNull(submit(signIn, R.id.btn_login, "5550100", "secret"));
        assertEquals("Please SignUp First", ShadowToast.getTextOfLatestToast());

        submit(Robolectric.buildActivity(SignUp.class).setup().get(), R.id.btn_signup, "5550100", "secret");
        signIn = Robolectric.buildActivity(SignIn.class).setup().get();
        // A wrong password for the registered phone is refused and leaves islogin unset.
        assertNull(submit(signIn, R.id.btn_login, "5550100", "wrong"));
        assertEquals("Phone and Password Not Matched", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("islogin", false));
    }
}
