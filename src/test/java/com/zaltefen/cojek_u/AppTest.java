package com.zaltefen.cojek_u;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltefen.cojek_u.activity.LoginActivity_;
import com.zaltefen.cojek_u.custom.FastSave;
import com.zaltefen.cojek_u.utills.Constant;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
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
    /** Makes e-mails and mobiles unique across all test classes of one run. */
    protected static long serial = System.nanoTime() % 100_000_000L;

    @Before
    public void startServer() {
        // An installed app is signed: give the host's package a certificate, as a device has.
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .signatures = new Signature[] {new Signature(new byte[] {1, 2, 3, 4})};
        // The user has allowed the location, which the dashboard asks for otherwise.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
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
        type(screen, R.id.edtEmail, email);
        type(screen, R.id.edtPassword, password);
        click(screen, R.id.txtLogin);
        return open(screen);
    }

    /** Clicks the view with the given id on the activity. */
    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers and verifies a new account through the server, then logs in on the login screen. */
    protected static void freshUser() {
        long n = ++serial;
        String email = "pay" + n + "@example.com";
        JsonObject data = api("register", "first_name", "Ann", "last_name", "Lee", "email", email,
                "mobile", String.format("6%09d", n), "password", "secret12").getAsJsonObject("data");
        api("otpVerification", "user_id", data.get("user_id").getAsString(), "otp", data.get("otp").getAsString());
        login(email, "secret12");
    }

    /** Form POST to the server with the session's token; returns the JSON answer. */
    protected static JsonObject api(String name, String... fields) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                        .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "en/userapp/" + name).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String token = saved(Constant.LOGIN_TOKEN);
            if (token != null) {
                c.setRequestProperty("Authorization", token);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the row of a list on the screen, laying the list out as a frame would. */
    protected static View row(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        View[] found = new View[1];
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return (found[0] = holder == null ? null : holder.itemView) != null;
        });
        return found[0];
    }

    /** Binds the row's holder to another position of its list, as the list does when it reuses a row. */
    @SuppressWarnings("unchecked")
    protected static View reuse(View row, int position) {
        RecyclerView list = (RecyclerView) row.getParent();
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(list.getChildViewHolder(row), position);
        return row;
    }

    /** Runs the steps while the server answers the endpoint (or Maps path) with an error, then mends it. */
    protected static void failing(String endpoint, int httpCode, Runnable steps) {
        BackendServer.setFailing(endpoint, httpCode);
        try {
            steps.run();
        } finally {
            BackendServer.setFailing(null, 0);
        }
    }

    /** Takes the device off the network; returns the network it had, for online. */
    protected static NetworkInfo offline() {
        NetworkInfo network = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        return network;
    }

    protected static void online(NetworkInfo network) {
        shadowOf(connectivity()).setActiveNetworkInfo(network);
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static String saved(String key) {
        return FastSave.getInstance().getString(key);
    }

    protected static String started(Activity from) {
        return nextStarted(from).getComponent().getClassName();
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
