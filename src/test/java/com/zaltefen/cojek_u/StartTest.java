/*
 * Checks where the splash screen hands on at start-up. With no saved login flag it opens the login
 * screen, and with the flag set to true through FastSave it opens the dashboard. If it is torn
 * down before its countdown ends, it opens nothing. Each test builds the splash with Robolectric
 * and reads the intent it started next.
 */
package com.zaltefen.cojek_u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaltefen.cojek_u.activity.DashboardActivity_;
import com.zaltefen.cojek_u.activity.LoginActivity_;
import com.zaltefen.cojek_u.activity.SplashActivity_;
import com.zaltefen.cojek_u.custom.FastSave;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The start: the splash runs its course and hands on by the saved session. */
public class StartTest extends AppTest {

    @Test
    public void withoutSessionSplashOpensLogin() {
        SplashActivity_ splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(LoginActivity_.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withSessionSplashOpensDashboard() {
        // The flag is saved before the splash is built, so the splash sees a live session when it
        // decides where to go.
        FastSave.getInstance().saveBoolean("com.cojek_uis_login", true);
        SplashActivity_ splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(DashboardActivity_.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashClosedBeforeItsCountdownEndsOpensNothing() {
        ActivityController<SplashActivity_> splash = Robolectric.buildActivity(SplashActivity_.class).setup();
        // The whole lifecycle is run down to destroy before the countdown can end.
        splash.pause().stop().destroy();
        // Three seconds of wall-clock time are waited out, so a hand-off that was still pending
        // would have fired. The null check then shows that destroying the screen cancelled it.
        long later = System.currentTimeMillis() + 3000;
        waitFor(() -> System.currentTimeMillis() > later);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
