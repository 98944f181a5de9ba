/*
 * Walks a booking with provider 2 through date and slot choice, order confirmation and payment.
 * Each screen is built alone from the extras and FastSave values the previous screen would leave.
 * Hand-offs are read back from the started intent or from saved keys. Payment outcomes are checked
 * against the server's wallet balance and booking history.
 */
package com.zaltefen.cojek_u.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.activity.BookAppointmentActivity_;
import com.zaltefen.cojek_u.activity.OrderConfirmationActivtiy_;
import com.zaltefen.cojek_u.activity.PaymentActivity_;
import com.zaltefen.cojek_u.activity.TimeDatePickActivity_;
import com.zaltefen.cojek_u.custom.FastSave;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Date and slot, order confirmation and payment of a booking with provider 2 (15.00/Hr + 1.50). */
public class BookingTest extends BookingBase {

    /**
     * These are the extras every screen here starts from: provider "2", price "$15.00/Hr", service
     * charge "1.50" and a total of "16.50", that is 15.00 plus 1.50.
     */
    private static Intent vendorIntent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("VENDOR_ID", "2")
                .putExtra("VENDOR_NAME", "Provider").putExtra("VENDOR_PRICE", "$15.00/Hr")
                .putExtra("VENDOR_STATUS", "pickup").putExtra("SERVICE_CHARGE", "1.50").putExtra("TOTAL_PAY", "16.50");
    }

    @Test
    public void slotIsNeededBeforeNext() {
        freshUser();
        String address = "Plot 7, Baner Road";
        addAddress(address);
        TimeDatePickActivity_ screen = Robolectric.buildActivity(TimeDatePickActivity_.class,
                vendorIntent(TimeDatePickActivity_.class)).setup().get();
        TextView shown = screen.findViewById(R.id.txtAddressData);
        // The address just added for the new account appears as the booking address once it loads.
        waitFor(() -> address.equals(shown.getText().toString()));
        ViewGroup days = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.day_date_picker)).getChildAt(0);
        // The day picker's inner row holds 15 day views. Child 1 is tomorrow, which is why the
        // saved slot date is compared with inDays(1).
        assertEquals(15, days.getChildCount());
        days.getChildAt(1).performClick();
        TextView slot = row(screen, R.id.rvTimeSlot, 0).findViewById(R.id.txtTimeSlot);

        click(screen, R.id.txtNext);
        waitForToast(text(R.string.select_time_slot));
        // Tapping Next without a slot shows the select-time-slot toast and starts nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());

        slot.performClick();
        click(screen, R.id.txtNext);
        // With a slot chosen, Next opens order confirmation with the same total. It also saves the
        // date as dd-MM-yyyy and the slot's shown text.
        Intent next = nextStarted(screen);
        assertEquals(OrderConfirmationActivtiy_.class.getName(), next.getComponent().getClassName());
        assertEquals("16.50", next.getStringExtra("TOTAL_PAY"));
        assertEquals(inDays(1), saved("com.cojek_uslot_date"));
        assertEquals(slot.getText().toString(), saved("com.cojek_uslot_time"));
    }

    @Test
    public void slotsOfTheLastDateGoWhenTheNextDateFails() {
        freshUser();
        TimeDatePickActivity_ screen = Robolectric.buildActivity(TimeDatePickActivity_.class,
                vendorIntent(TimeDatePickActivity_.class)).setup().get();
        ViewGroup days = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.day_date_picker)).getChildAt(0);
        String[] toasts = {"The service is not available", "500 Internal Server Error"};
        // There are two rounds, and each first loads day 1's slots so the list has rows. It then
        // makes the request for a new day fail (day 2, then day 3), with status 200 and a refusal
        // message in round 0 and 500 in round 1. Both times the toast shows the error and the
        // earlier day's slots are hidden.
        for (int i = 0; i < toasts.length; i++) {
            int n = i;
            days.getChildAt(1).performClick();
            row(screen, R.id.rvTimeSlot, 0);
            failing("get_vendor_timeslots", n == 0 ? 200 : 500, () -> {
                days.getChildAt(2 + n).performClick();
                waitForToast(toasts[n]);
            });
            assertEquals(View.GONE, screen.findViewById(R.id.rvTimeSlot).getVisibility());
        }
    }

    @Test
    public void confirmingNeedsTheTerms() {
        OrderConfirmationActivtiy_ screen = Robolectric.buildActivity(OrderConfirmationActivtiy_.class,
                vendorIntent(OrderConfirmationActivtiy_.class)).setup().get();
        // Confirming without the terms box ticked shows a toast and starts no screen.
        click(screen, R.id.txtConfimBook);
        waitForToast(text(R.string.please_accept_booking_terms));
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.findViewById(R.id.chbTerms).performClick();
        click(screen, R.id.txtConfimBook);
        Intent pay = nextStarted(screen);
        assertEquals(PaymentActivity_.class.getName(), pay.getComponent().getClassName());
        // With the terms accepted, payment opens with the total as its amount, and provider "2" is
        // saved under the confirmed-vendor key.
        assertEquals("16.50", pay.getStringExtra("amount"));
        assertEquals("2", saved("com.cojek_uORDER_CONDIRM_VENDOR_ID"));
    }

    /** What the date, slot and confirmation screens leave for the payment screen. */
    private static PaymentActivity_ paymentForABooking(String date) {
        // Takes the first slot the server offers provider 2 on the date. It saves vendor, date,
        // slot id, slot text and a newly added address id under the earlier screens' keys, then
        // builds payment with from=booking and amount 16.50.
        JsonObject slot = api("get_vendor_timeslots", "user_id", userId(), "vendor_id", "2", "selected_date", date)
                .getAsJsonArray("data").get(0).getAsJsonObject();
        FastSave fs = FastSave.getInstance();
        fs.saveString("com.cojek_uORDER_CONDIRM_VENDOR_ID", "2");
        fs.saveString("com.cojek_uslot_date", date);
        fs.saveString("com.cojek_uslot_time_id", slot.get("time_id").getAsString());
        fs.saveString("com.cojek_uslot_time", slot.get("time_slot_value").getAsString());
        fs.saveString("com.cojek_udefault_address_id", addAddress("Lane 4, Aundh, Pune"));
        Intent intent = vendorIntent(PaymentActivity_.class).putExtra("from", "booking").putExtra("amount", "16.50")
                .putExtra("VENDER_ID", "2");
        return Robolectric.buildActivity(PaymentActivity_.class, intent).setup().get();
    }

    private static String inDays(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        // Returns today plus the given days as dd-MM-yyyy, the form in which saved slot dates and
        // the server's booking_date are compared.
        return new SimpleDateFormat("dd-MM-yyyy").format(day.getTime());
    }

    @Test
    public void walletPaysTheBookingWhichThenShowsInAppointments() {
        freshUser();
        // A 50 top-up funds the wallet. Paying 16.50 from it must leave 33.50 on the server: 50 -
        // 16.50 = 33.50.
        topUp("50");
        String date = inDays(3);
        PaymentActivity_ screen = paymentForABooking(date);
        assertEquals("$16.50", ((TextView) screen.findViewById(R.id.txtAmount)).getText().toString());
        screen.findViewById(R.id.chk_wallet).performClick();
        click(screen, R.id.txtPay);
        // Paying opens the appointments screen, whose first booked row starts with the chosen
        // date.
        BookAppointmentActivity_ appointments = open(screen);
        View booked = row(appointments, R.id.rvBookedHistory, 0);
        assertTrue(((TextView) booked.findViewById(R.id.txtDate)).getText().toString().startsWith(date));
        assertEquals("33.50", api("current_wallet_balance", "user_id", userId())
                .getAsJsonObject("data").get("current_balance").getAsString());
        assertEquals(date, api("getBookingHistory", "user_id", userId()).getAsJsonArray("data")
                .get(0).getAsJsonObject().get("booking_date").getAsString());
    }

    @Test
    public void unpaidCardChargeIsDeclinedAndBooksNothing() {
        freshUser();
        // Charges are not switched to paid here, so the card payment is expected to be declined.
        PaymentActivity_ screen = paymentForABooking(inDays(4));
        newCard(screen);
        click(screen, R.id.txtPay);
        waitForToast(text(R.string.payment_declined));

        RecyclerView cards = screen.findViewById(R.id.rvCards);
        // After the decline the card list fills with exactly one card, and the server holds no
        // pending booking.
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 1);
        assertEquals(0, api("getBookingHistorys", "user_id", userId()).getAsJsonObject("data")
                .getAsJsonArray("pending").size());
    }
}
