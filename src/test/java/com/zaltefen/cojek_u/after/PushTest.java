/*
 * Feeds data messages straight into MyFirebaseMessagingService and checks what each message type
 * shows on the screen in front. That screen is started through AfterTest.start, so it closes after
 * the test. push builds the message data from alternating keys and values, runs the service, idles
 * the main looper and returns the newest dialog. The tests cover a token refresh with its topic
 * subscription, a payment push with its notification, the booking status types that open the job,
 * and the extra-charge, chat and feedback pushes of one job.
 */
package com.zaltefen.cojek_u.after;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.activity.BookAppointmentActivity_;
import com.zaltefen.cojek_u.activity.ChatActivity_;
import com.zaltefen.cojek_u.activity.HistoryActivity_;
import com.zaltefen.cojek_u.activity.JobInfoActivity_;
import com.zaltefen.cojek_u.activity.MyQRCodeViewActivity_;
import com.zaltefen.cojek_u.activity.SplashActivity_;
import com.zaltefen.cojek_u.custom.FastSave;
import com.zaltefen.cojek_u.utills.Constant;
import com.zaltefen.cojek_u.utills.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** Push messages through the messaging service, as each type shows on the screen in front. */
public class PushTest extends AfterTest {

    /**
     * A new service is built and created for each call, so no state carries over between pushes.
     */
    private static MyFirebaseMessagingService service() {
        return Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    private static MaterialDialog push(String... pairs) {
        Map<String, String> data = new HashMap<>();
        // pairs must have an even length, because a lone trailing key makes pairs[i + 1] run past
        // the end.
        for (int i = 0; i < pairs.length; i += 2) {
            data.put(pairs[i], pairs[i + 1]);
        }
        service().onMessageReceived(new RemoteMessage(data));
        // Idling runs what the service posted to the main thread, so the dialog exists before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void newTokenIsSavedAndAMessageIsShownAndNotified() {
        Activity screen = start(HistoryActivity_.class, new Intent());
        // A new token is saved as the device token, and the service subscribes to the global
        // topic.
        service().onNewToken("token-7");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("token-7", FastSave.getInstance().getString(Constant.DEVICE_TOKEN));
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("global"));

        View payment = push("type", "payment", "payment_amount", "25", "description", "Plumbing").getCustomView();
        // The payment dialog shows the amount after "$ " and the description.
        assertTrue(shows(payment, "$ 25") && shows(payment, "Plumbing"));
        NotificationManager manager = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification's content intent must open the splash and carry the payment
        // amount on to it.
        Intent opens = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity_.class.getName(), opens.getComponent().getClassName());
        assertEquals("25", opens.getStringExtra("payment_amount"));
    }

    @Test
    public void statusPushesRefreshTheAppointmentsAndOpenTheJob() {
        String id = book("2");
        BookAppointmentActivity_ screen = start(BookAppointmentActivity_.class, new Intent());
        click(screen, R.id.txtSchedule);
        String empty = screen.getString(R.string.no_services_found);
        // Before the booking is confirmed, the scheduled tab shows the empty text.
        waitFor(() -> shows(screen, empty));
        // Confirming on the server gives the refresh that the pushes trigger a row to find.
        server.confirmBooking(id);
        for (String type : new String[]{"confirmed", "cancelled", "is_started", "completed", "befor_time",
                "reachat_notification", "going_notification"}) {
            // Every status type must put its message in the dialog, and its positive button must
            // open the job named by booking_id.
            MaterialDialog dialog = push("type", type, "message", "About " + type, "booking_id", id);
            assertEquals("About " + type, dialog.getContentView().getText().toString());
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
            Intent next = nextStarted(screen);
            assertEquals(JobInfoActivity_.class.getName(), next.getComponent().getClassName());
            assertEquals(id, next.getStringExtra("BILLING_ID"));
        }
        // The pushes refreshed the scheduled list, so the confirmed booking now fills it.
        waitFor(() -> row(screen, R.id.rvScheduleHistory, 0) != null);
        assertFalse(shows(screen, empty));
    }

    @Test
    public void extraChargeChatAndFeedbackPushesOfOneJob() {
        String id = book("2");
        // The job is confirmed and started with an extra charge pending, which the qrcode push
        // asks about.
        server.confirmBooking(id);
        server.startBooking(id);
        server.askExtraCharge(id, 5, "New pipe");
        Activity screen = start(HistoryActivity_.class, new Intent());
        MaterialDialog extra = push("type", "qrcode", "booking_id", id, "vendor_id", "2",
                "additional_amount", "true", "aditional_amount_msg", "Accept 5.00 for a new pipe?");
        assertEquals("Accept 5.00 for a new pipe?", extra.getContentView().getText().toString());
        // A push for a second booking arrives while the extra-charge dialog is still open.
        push("type", "confirmed", "message", "Another job", "booking_id", book("2"), "vendor_id", "2");
        extra.getActionButton(DialogAction.POSITIVE).performClick(); // answers for the job it asked about
        assertEquals(MyQRCodeViewActivity_.class.getName(), started(screen));
        // Accepting opens the QR code screen and records accept on the server for the first job.
        assertEquals("accept", job(id).get("additional_amount_status").getAsString());

        push("type", "chat", "message", "Anita: hello", "booking_id", id, "vendor_id", "2")
                .getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(ChatActivity_.class.getName(), started(screen)); // on top of the job
        assertEquals(JobInfoActivity_.class.getName(), started(screen));

        server.finishBooking(id);
        // After the job is finished, a feedback push shows the rating form.
        View form = push("type", "feedback", "booking_id", id, "vendor_id", "2").getCustomView();
        ((EditText) form.findViewById(R.id.edtFeedback)).setText("Great work");
        ((android.widget.RatingBar) form.findViewById(R.id.rateBarService)).setRating(5);
        form.findViewById(R.id.txtOk).performClick();
        // Submitting the form closes the screen and marks the job rated on the server.
        waitFor(screen::isFinishing);
        assertEquals("1", job(id).get("is_rated").getAsString());
    }
}
