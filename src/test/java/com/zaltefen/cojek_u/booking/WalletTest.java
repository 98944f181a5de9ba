/*
 * Checks the wallet's top-up flow and the deposit history. A top-up goes from the wallet to the
 * payment screen for a result and back, and the wallet then adds the money on the server and
 * reloads its balance. The tests replay that result with receiveResult. They turn the backend's
 * paid-charges switch on only around calls that must succeed.
 */
package com.zaltefen.cojek_u.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.activity.DepositActivity_;
import com.zaltefen.cojek_u.activity.PaymentActivity_;
import com.zaltefen.cojek_u.activity.WalletActivity_;
import com.zaltefen.cojek_u.custom.NoInternetDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import stubs.backend.BackendServer;

/** Wallet top-up through the payment screen, and the wallet's history. */
public class WalletTest extends BookingBase {

    /**
     * Reads a TextView inside a list row, unlike the base text(int), which reads a string
     * resource.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void emptyAmountIsRefusedAndAPaidTopUpIsAdded() {
        freshUser();
        WalletActivity_ wallet = Robolectric.buildActivity(WalletActivity_.class).setup().get();
        TextView balance = wallet.findViewById(R.id.txtWalletAmount);
        // The balance must first read $0.00, so later balance waits cannot pass on stale text.
        waitFor(() -> "$0.00".equals(balance.getText().toString()));
        click(wallet, R.id.txt_addmoney);
        waitForToast(text(R.string.valid_amount));

        // Choosing both preset amounts sends "30" as the amount to the payment screen.
        click(wallet, R.id.txtAmountOne);
        click(wallet, R.id.txtAmountTwo);
        click(wallet, R.id.txt_addmoney);
        ShadowActivity.IntentForResult started = shadowOf(wallet).getNextStartedActivityForResult();
        assertEquals("30", started.intent.getStringExtra("amount"));
        PaymentActivity_ pay = Robolectric.buildActivity(PaymentActivity_.class, started.intent).setup().get();
        // On a top-up the wallet option is hidden on the payment screen.
        assertEquals(View.GONE, pay.findViewById(R.id.chk_wallet).getVisibility());
        newCard(pay);
        BackendServer.setChargesPaid(true);
        try {
            click(pay, R.id.txtPay);
            waitFor(pay::isFinishing);
        } finally {
            BackendServer.setChargesPaid(false);
        }
        assertEquals(1, shadowOf(pay).getResultCode());
        Intent result = shadowOf(pay).getResultIntent();
        // The payment screen's own result intent is handed back to the wallet, whose balance must
        // then read $30.00.
        shadowOf(wallet).receiveResult(started.intent, 1, result);
        waitFor(() -> "$30.00".equals(balance.getText().toString()));
    }

    @Test
    public void historyShowsCreditsAndABookingsDebitWithItsExtraCharge() {
        freshUser();
        topUp("50");
        // Books provider 1's first slot through the API. The backend then confirms and starts it
        // and asks a 5.00 extra for parts, which the user accepts.
        String slot = api("get_vendor_timeslots", "vendor_id", "1", "selected_date", "01-01-2031")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("time_id").getAsString();
        String id = api("booking", "user_id", userId(), "vendor_id", "1", "booking_date", "01-01-2031", "time_id", slot)
                .getAsJsonObject("data").get("booking_id").getAsString();
        server.confirmBooking(id);
        server.startBooking(id);
        server.askExtraCharge(id, 5, "Parts");
        api("additional_amount_status", "user_id", userId(), "booking_id", id, "additional_amount_status", "accept");

        DepositActivity_ screen = Robolectric.buildActivity(DepositActivity_.class).setup().get();
        View debit = row(screen, R.id.rvDeposit, 0);
        // Row 0 is the booking's debit including the 5.00 extra, and row 1 is the 50.00 credit.
        assertEquals("- $27.00", text(debit, R.id.txtAmount));
        assertTrue(text(debit, R.id.txtService).matches("Booking for this date 01-01-2031 .* includes additional charges  \\$5\\.00"));
        assertEquals("+ $50.00", text(row(screen, R.id.rvDeposit, 1), R.id.txtAmount));
    }

    @Test
    public void paidTopUpWaitsForTheConnectionAndAFailedOneIsTold() {
        freshUser();
        WalletActivity_ wallet = Robolectric.buildActivity(WalletActivity_.class).setup().get();
        TextView balance = wallet.findViewById(R.id.txtWalletAmount);
        waitFor(() -> "$0.00".equals(balance.getText().toString()));
        click(wallet, R.id.txtAmountOne);
        click(wallet, R.id.txt_addmoney);
        Intent pay = shadowOf(wallet).getNextStartedActivityForResult().intent;
        // The wallet must tolerate result code 1 with no data.
        shadowOf(wallet).receiveResult(pay, 1, null); // result code 1 without its data
        BackendServer.setChargesPaid(true);
        // A charge of 10 is made while charges are paid, so its id lets add_wallet_money succeed.
        Intent paid = new Intent().putExtra("amount", "10").putExtra("trans_token", "t")
                .putExtra("trans_id", api("charges", "amount", "10").get("id").getAsString());
        BackendServer.setChargesPaid(false);

        NetworkInfo network = offline();
        shadowOf(wallet).receiveResult(pay, 1, paid);
        // A result received offline puts a fragment on the wallet, taken as the retry dialog. The
        // connection is restored before its positive button is tapped, so the retry reaches the
        // server and the balance becomes $10.00.
        waitFor(() -> !wallet.getSupportFragmentManager().getFragments().isEmpty());
        online(network);
        NoInternetDialog retry = (NoInternetDialog) wallet.getSupportFragmentManager().getFragments().get(0);
        ((AlertDialog) retry.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "$10.00".equals(balance.getText().toString()));

        // The same paid result with add_wallet_money answering 500 must show the wallet-not-added
        // toast.
        failing("add_wallet_money", 500, () -> {
            shadowOf(wallet).receiveResult(pay, 1, paid);
            waitForToast(text(R.string.wallet_not_added));
        });
    }
}
