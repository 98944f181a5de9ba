package com.zaltefen.cojek_u.booking;

import android.app.Activity;

import com.zaltefen.cojek_u.AppTest;
import com.zaltefen.cojek_u.R;

import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** A fresh logged-in account per test, and the server calls that stand in for earlier screens. */
abstract class BookingBase extends AppTest {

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
            type(pay, ids[i], values[i]);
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
}
