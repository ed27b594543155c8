/*
 * Runs the splash with no account ever logged in, on the plain Robolectric runner with no app base
 * class. After 2.6 s of main-looper time the splash must have started LoginActivity. That intent
 * is then used to build the login screen, whose name and password fields must exist.
 */
package com.daltator.logistics.loginandreg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.daltator.logistics.R;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.loginandreg.activity.WelcomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensLoginWithoutStoredAccount() {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // 2600 ms is past the splash delay, so by now the next screen must have been started.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        Intent next = Shadows.shadowOf(welcome.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertNotNull((EditText) login.findViewById(R.id.etNumber));
        assertNotNull((EditText) login.findViewById(R.id.etPwd));
    }
}
