package com.zaltefen.cojek_u.booking;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltefen.cojek_u.AppTest;
import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.custom.FastSave;
import com.zaltefen.cojek_u.utills.Constant;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubs.backend.BackendServer;

/** A fresh logged-in account per test, and the server calls that stand in for earlier screens. */
abstract class BookingBase extends AppTest {

    private static long serial = System.nanoTime() % 100_000_000L;

    /** Registers and verifies a new account, then logs in on the login screen. */
    static void freshUser() {
        long n = ++serial;
        String email = "pay" + n + "@example.com";
        JsonObject data = api("register", "first_name", "Ann", "last_name", "Lee", "email", email,
                "mobile", String.format("6%09d", n), "password", "secret12").getAsJsonObject("data");
        api("otpVerification", "user_id", data.get("user_id").getAsString(), "otp", data.get("otp").getAsString());
        login(email, "secret12");
    }

    /** Form POST to the server with the session's token; returns the JSON answer. */
    static JsonObject api(String name, String... fields) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                        .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "en/userapp/" + name).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String token = FastSave.getInstance().getString(Constant.LOGIN_TOKEN);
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

    static String userId() {
        return saved("com.cojek_uuser_id");
    }

    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Chooses "new card" on the payment screen and types a valid card. */
    static void newCard(Activity pay) {
        pay.findViewById(R.id.chk_newcard).performClick();
        int[] ids = {R.id.edtCardNumber, R.id.edtCardHolder, R.id.edtExpMonth, R.id.edtExpYear, R.id.edtCvv};
        String[] values = {"4242424242424242", "Ann Lee", "12", "2031", "123"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) pay.findViewById(ids[i])).setText(values[i]);
        }
    }

    /** Money added through a paid charge, as a finished top-up leaves it. */
    static void topUp(String amount) {
        BackendServer.setChargesPaid(true);
        try {
            String id = api("charges", "amount", "100").get("id").getAsString();
            api("add_wallet_money", "user_id", userId(), "amount", amount, "trans_id", id, "trans_token", "t");
        } finally {
            BackendServer.setChargesPaid(false);
        }
    }

    static String addAddress(String text) {
        return api("add_user_address", "user_id", userId(), "user_address", text, "instruction", "Gate 2")
                .getAsJsonObject("data").get("address_id").getAsString();
    }

    static String saved(String key) {
        return FastSave.getInstance().getString(key);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the list's row, laying the list out as a frame would. */
    static View row(RecyclerView list, int position) {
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
}
