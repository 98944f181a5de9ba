package com.zaltefen.cojek_u.after;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.zaltefen.cojek_u.AppTest;
import com.zaltefen.cojek_u.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/** A fresh logged-in account per test, its bookings, and its screens run one at a time. */
abstract class AfterTest extends AppTest {

    private static final Random RANDOM = new Random();
    private final List<ActivityController<?>> screens = new ArrayList<>();
    String userId;

    @Before
    public void signIn() {
        freshUser();
        userId = saved("com.cojek_uuser_id");
        api("add_user_address", "user_id", userId, "user_address", "4 Test Lane", "latitude", "18.52", "longitude", "73.85");
    }

    @After
    public void closeScreens() {
        screens.forEach(s -> s.pause().stop().destroy()); // pausing a stopped screen again does no harm
    }

    /** A booking of the provider paid by card, as RestClient.bookingVendor sends it; its id. */
    String book(String vendorId) {
        BackendServer.setChargesPaid(true);
        String transId = api("charges", "amount", "50").get("id").getAsString();
        BackendServer.setChargesPaid(false);
        String date = LocalDate.now().plusDays(1000 + RANDOM.nextInt(30000)).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        return api("booking", "user_id", userId, "vendor_id", vendorId, "booking_date", date, "time_id", "1",
                "payment_type", "card", "trans_id", transId).getAsJsonObject("data").get("booking_id").getAsString();
    }

    static JsonObject job(String bookingId) {
        return api("job_details", "booking_id", bookingId).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Starts the screen that this one opened and sends this one to the background. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T follow(Activity from) {
        Intent intent = nextStarted(from);
        screens.stream().filter(s -> s.get() == from).findFirst().ifPresent(s -> s.pause().stop());
        try {
            return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits while the clock runs on a second at a time, so the screens' polls come round. */
    static void poll(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return condition.getAsBoolean();
        });
    }

    static void confirmDialog() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.txtOk1).performClick();
    }

    /** Whether a visible text under the view shows the text. */
    static boolean shows(View view, String text) {
        boolean found = view != null && view.getVisibility() == View.VISIBLE
                && view instanceof TextView && ((TextView) view).getText().toString().contains(text);
        for (int i = 0; view instanceof ViewGroup && view.getVisibility() == View.VISIBLE
                && i < ((ViewGroup) view).getChildCount(); i++) {
            found |= shows(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    static boolean shows(Activity screen, String text) {
        return shows(screen.getWindow().getDecorView(), text);
    }
}
