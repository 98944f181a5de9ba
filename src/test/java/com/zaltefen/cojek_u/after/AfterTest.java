package com.zaltefen.cojek_u.after;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltefen.cojek_u.AppTest;
import com.zaltefen.cojek_u.custom.FastSave;
import com.zaltefen.cojek_u.utills.Constant;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import stubs.backend.BackendServer;

/**
 * A fresh logged-in account per test, bookings made as the booking screens send them, and screens
 * run one at a time (the one left behind is paused and stopped, as the system does).
 */
public abstract class AfterTest extends AppTest {

    private static final Random RANDOM = new Random();
    private final List<ActivityController<?>> screens = new ArrayList<>();
    protected String userId;
    protected String token;

    /** Registers an account with an address and keeps its session as the login screen does. */
    @Before
    public void signIn() {
        String n = String.format("%09d", RANDOM.nextInt(1_000_000_000));
        String email = "after" + n + "@example.com";
        call("register", "first_name", "Tess", "last_name", "After", "email", email, "mobile", "6" + n,
                "password", "secret12", "country_code", "91");
        JsonObject data = call("login", "email", email, "password", "secret12").getAsJsonObject("data");
        userId = data.get("user_id").getAsString();
        token = data.get("token").getAsString();
        FastSave.getInstance().saveString("com.cojek_uuser_id", userId);
        FastSave.getInstance().saveString(Constant.LOGIN_TOKEN, token);
        FastSave.getInstance().saveBoolean("com.cojek_uis_login", true);
        call("add_user_address", "user_id", userId, "user_address", "4 Test Lane, Pune",
                "latitude", "18.52", "longitude", "73.85");
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished or stopped by the test
            }
        }
    }

    /** A booking of the provider, paid by card, as RestClient.bookingVendor sends it; its id. */
    protected String book(String vendorId) {
        BackendServer.setChargesPaid(true);
        String transId = call("charges", "amount", "50", "currency", "usd").get("id").getAsString();
        BackendServer.setChargesPaid(false);
        String date = LocalDate.now().plusDays(1000 + RANDOM.nextInt(30000))
                .format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        return call("booking", "user_id", userId, "vendor_id", vendorId, "booking_date", date, "time_id", "1",
                "trans_id", transId).getAsJsonObject("data").get("booking_id").getAsString();
    }

    /** A form POST to the server with this test's session. */
    protected JsonObject call(String endpoint, String... fields) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "en/userapp/" + endpoint).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            if (token != null) {
                c.setRequestProperty("Authorization", token);
            }
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The booking as the job screen reads it. */
    protected JsonObject job(String bookingId) {
        return call("job_details", "booking_id", bookingId).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Starts the screen that the given one opened, and sends the given one to the background. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from) {
        Intent intent = nextStarted(from);
        for (ActivityController<?> screen : screens) {
            if (screen.get() == from) {
                screen.pause().stop();
            }
        }
        try {
            return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper's clock run on, e.g. to the next 5-second poll. */
    protected static void tick(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Whether a visible text view under the view shows the text. */
    protected static boolean shows(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static boolean shows(Activity screen, String text) {
        return shows(screen.getWindow().getDecorView(), text);
    }

    /** The row of a list on the screen, laid out. */
    protected static View row(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }
}
