package com.zaltefen.cojek_u;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.zaltefen.cojek_u.activity.LoginActivity_;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/**
 * Base of the app's tests: one replacement backend for the whole run, whose address is in
 * "cojek.server" before utills.Constant is first read, and a wait that runs the main looper while
 * the app's calls come back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackendServer server;

    @Before
    public void startServer() {
        // An installed app is signed: give the host's package a certificate, as a device has.
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .signatures = new Signature[] {new Signature(new byte[] {1, 2, 3, 4})};
        if (server == null) {
            // As on a device, so that Retrofit 2 answers on the main thread.
            System.setProperty("java.vm.name", "Dalvik");
            server = BackendServer.start(0);
            System.setProperty("cojek.server", server.baseUrl());
        }
    }

    /** Runs the main looper until the condition holds; fails after 15 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the activity starts another one, and returns that intent. */
    protected static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the screen that the given activity opened, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Activity from) {
        Intent intent = nextStarted(from);
        Class<T> type;
        try {
            type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Logs in on the login screen as a user does (e-mail, password, Login) and returns the screen
     * it opens: DashboardActivity_, or OTPActivity_ for an account not verified yet. The demo
     * account is in stubs/backend/seed.json.
     */
    protected static <T extends Activity> T login(String email, String password) {
        LoginActivity_ screen = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        ((EditText) screen.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) screen.findViewById(R.id.edtPassword)).setText(password);
        click(screen, R.id.txtLogin);
        return open(screen);
    }

    /** Clicks the view with the given id on the activity. */
    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
