/*
 * Drives the screens that follow a booking while the test moves the provider through its steps on
 * the server. These are the appointments, job details, directions map, chat, history with its QR
 * code, and ratings. Screens opened through start and follow are closed after each test, and
 * screens built directly are torn down by their own test. waitFor waits for asynchronous loads,
 * and poll also moves the main looper clock a second per check, so the screens' timed refreshes
 * come round. jobScreen, chat and send wrap the steps that open a job, open its chat and post a
 * message.
 */
package com.zaltefen.cojek_u.after;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.zaltefen.cojek_u.FilePicker.FilePickerActivity;
import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.activity.BookAppointmentActivity_;
import com.zaltefen.cojek_u.activity.BookNowActivity_;
import com.zaltefen.cojek_u.activity.ChatActivity_;
import com.zaltefen.cojek_u.activity.DirectionActivity_;
import com.zaltefen.cojek_u.activity.HistoryActivity_;
import com.zaltefen.cojek_u.activity.JobInfoActivity;
import com.zaltefen.cojek_u.activity.JobInfoActivity_;
import com.zaltefen.cojek_u.activity.RatingAndReviewActivity_;
import com.zaltefen.cojek_u.activity.SubHistoryActivity_;
import com.zaltefen.cojek_u.adapter.ChatAdapter;
import com.zaltefen.cojek_u.adapter.RatingReviewAdapter;
import com.zaltefen.cojek_u.custom.FastSave;
import com.zaltefen.cojek_u.custom.NoInternetDialog;
import com.zaltefen.cojek_u.model.chat.GetChatData;
import com.zaltefen.cojek_u.model.ratingreviewhistory.RatingReviewData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The screens that follow a booking, with the provider's steps driven on the server. */
public class ScreensTest extends AfterTest {

    /**
     * The job screen loads the booking named by the BILLING_ID extra. The method returns only once
     * the given text shows, so callers start from a loaded screen.
     */
    private JobInfoActivity_ jobScreen(String bookingId, String shown) {
        JobInfoActivity_ screen = start(JobInfoActivity_.class, new Intent().putExtra("BILLING_ID", bookingId));
        waitFor(() -> shows(screen, shown));
        return screen;
    }

    private Activity chat(String bookingId) {
        // The booking is confirmed first, and the job screen is waited on until it says so, before
        // its chat button is tapped.
        server.confirmBooking(bookingId);
        JobInfoActivity_ job = jobScreen(bookingId, "booking is confirmed");
        click(job, R.id.imgChat);
        return follow(job);
    }

    private static long noInternetDialogs(FragmentActivity screen) {
        // Counts NoInternetDialog fragments, so a dialog added twice shows up as 2.
        return screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof NoInternetDialog).count();
    }

    private static void send(Activity chat, String text) {
        EditText edit = chat.findViewById(R.id.editMessage);
        // The text is set directly on the field, and the send button beside it posts it.
        edit.setText(text);
        ((View) edit.getParent()).findViewById(R.id.imgSend).performClick(); // the rows have an imgSend too
    }

    @Test
    public void appointmentsRejectPendingAndCancelScheduledFromItsJob() {
        String pending = book("2");
        // Two bookings are made: one stays pending and one is confirmed, so each tab holds one.
        String confirmed = book("2");
        server.confirmBooking(confirmed);
        BookAppointmentActivity_ screen = start(BookAppointmentActivity_.class, new Intent());
        waitFor(() -> row(screen, R.id.rvBookedHistory, 0) != null);
        // The booked tab holds only the pending booking, so its first row is the one rejected.
        row(screen, R.id.rvBookedHistory, 0).findViewById(R.id.txtReject).performClick();
        confirmDialog();
        // Once confirmed, the rejection empties the list, and the server shows the booking
        // cancelled.
        waitFor(() -> ((RecyclerView) screen.findViewById(R.id.rvBookedHistory)).getAdapter().getItemCount() == 0);
        assertEquals("cancelled", job(pending).get("booking_status").getAsString());

        click(screen, R.id.txtSchedule);
        waitFor(() -> row(screen, R.id.rvScheduleHistory, 0) != null);
        // The scheduled tab's first row is the confirmed booking, and tapping its provider area
        // opens the job.
        row(screen, R.id.rvScheduleHistory, 0).findViewById(R.id.llProvider).performClick();
        JobInfoActivity_ job = follow(screen);
        waitFor(() -> shows(job, "booking is confirmed"));
        click(job, R.id.txtCancelJob);
        confirmDialog();
        waitFor(job::isFinishing);
        // Cancelling from the job closes it with result code 1.
        assertEquals(1, shadowOf(job).getResultCode());
        assertEquals("cancelled", job(confirmed).get("booking_status").getAsString());
    }

    @Test
    public void jobDetailsFollowTheProvidersSteps() {
        String id = book("2");
        JobInfoActivity_ screen = jobScreen(id, "booking is placed");
        server.confirmBooking(id);
        server.goBooking(id);
        // poll moves the clock on, so the screen's timed reload picks up the server's change.
        poll(() -> shows(screen, "provider is on the way"));
        // Tracking is offered while the provider is on the way and hidden once the service has
        // started, as is cancelling.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txtTrackVendor).getVisibility());
        server.reachBooking(id);
        server.startBooking(id);
        poll(() -> shows(screen, screen.getString(R.string.service_is_started)));
        assertEquals(View.GONE, screen.findViewById(R.id.txtTrackVendor).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.txtCancelJob).getVisibility());
    }

    @Test
    public void getDirectionDrawsTheRouteAndMovesTheProvider() {
        // The saved current position becomes the start of the route.
        FastSave.getInstance().saveString("com.cojek_ucurr_lat", "18.50");
        FastSave.getInstance().saveString("com.cojek_ucurr_lng", "73.80");
        String id = book("2");
        server.confirmBooking(id);
        JobInfoActivity_ job = jobScreen(id, "booking is confirmed");
        click(job, R.id.txtGetDirection);
        DirectionActivity_ screen = follow(job);
        // A one-element array lets the callback hand the map out of the lambda.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null && map[0].getPolylines().size() == 1);
        List<LatLng> route = map[0].getPolylines().get(0).getPoints();
        assertEquals(new LatLng(18.50, 73.80), route.get(0));
        // The route ends at the address that signIn added, 18.52, 73.85.
        assertEquals(new LatLng(18.52, 73.85), route.get(route.size() - 1));
        server.moveProvider("2", 18.51, 73.83);
        // The provider's new position must reach the map's first marker.
        poll(() -> new LatLng(18.51, 73.83).equals(map[0].getMarkers().get(0).getPosition()));
    }

    @Test
    public void chatRefusesAPhoneNumberThenSendsAndReceives() {
        String id = book("2");
        // The reply exists before the chat opens, so the first load must show it.
        server.providerReply(id, "I will come at ten");
        Activity screen = chat(id);
        waitFor(() -> shows(screen, "I will come at ten"));
        send(screen, "call me on 98765 43210");
        // A message containing a phone number is refused with the mobile_not_allowed toast.
        assertEquals(screen.getString(R.string.mobile_not_allowed), ShadowToast.getTextOfLatestToast());
        send(screen, "Please bring a ladder");
        poll(() -> shows(screen, "Please bring a ladder"));
        server.providerReply(id, "Sure, see you");
        poll(() -> shows(screen, "Sure, see you"));
        // The three stored messages are the two replies and the ladder message, which proves the
        // refused message never reached the server.
        assertEquals(3, api("get_chat", "user_id", userId, "vendor_id", "2", "booking_id", id).getAsJsonArray("data").size());
        ChatAdapter messages = (ChatAdapter) ((RecyclerView) screen.findViewById(R.id.rvChat)).getAdapter();
        // An image message from the vendor lands at row 3 and one from the user at row 4. The
        // vendor's shows in imgReceive and the user's in imgSend.
        messages.addMessage(new Gson().fromJson("{isSender: vendor, booking_id: " + id + ", image: a.png}", GetChatData.class));
        messages.addMessage(new Gson().fromJson("{isSender: user, booking_id: " + id + ", image: b.png}", GetChatData.class));
        assertEquals(View.VISIBLE, row(screen, R.id.rvChat, 3).findViewById(R.id.imgReceive).getVisibility());
        assertEquals(View.VISIBLE, row(screen, R.id.rvChat, 4).findViewById(R.id.imgSend).getVisibility());
    }

    @Test
    public void chatSendsAPhotoFromThePicker() throws Exception {
        Activity screen = chat(book("2"));
        click(screen, R.id.imgAttachment);
        Intent picker = nextStarted(screen);
        // The attachment button opens the file picker, whose result is faked below.
        assertEquals(FilePickerActivity.class.getName(), picker.getComponent().getClassName());
        File photo = new File(screen.getCacheDir(), "photo.png");
        // A 40 by 40 PNG in the cache directory stands as the picked photo.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        // The picker's result hands back the photo path under SELECTED_PHOTOS.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        poll(() -> ((RecyclerView) screen.findViewById(R.id.rvChat)).getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, row(screen, R.id.rvChat, 0).findViewById(R.id.imgSend).getVisibility());
        // With one message sent, the no-messages text must be gone.
        assertFalse(shows(screen, screen.getString(R.string.lbl_no_messages)));
    }

    @Test
    public void historyOfAJobUnderWayOpensItsQrCode() {
        String id = book("2");
        server.confirmBooking(id);
        server.startBooking(id);
        HistoryActivity_ history = start(HistoryActivity_.class, new Intent());
        // A started booking shows as On job in the history list.
        waitFor(() -> shows(row(history, R.id.rvHistory, 0), "On job"));
        row(history, R.id.rvHistory, 0).findViewById(R.id.llProvider).performClick();
        Activity detail = follow(history);
        View card = row(detail, R.id.rvSubHistory, 0);
        // A job under way cannot be cancelled, but its QR code can be opened.
        assertEquals(View.GONE, card.findViewById(R.id.txt_cancel).getVisibility());
        card.findViewById(R.id.txt_qrcode).performClick();
        Activity qr = follow(detail);
        // The manual code the server gives for the booking is what the QR screen must show.
        String code = api("qrcode", "booking_id", id).getAsJsonObject("data").get("manual_code").getAsString();
        waitFor(() -> shows(qr, code));
    }

    @Test
    public void finishedJobIsRatedOnceWithAFeedback() {
        String id = book("2");
        server.confirmBooking(id);
        server.startBooking(id);
        server.finishBooking(id);
        RatingAndReviewActivity_ screen = start(RatingAndReviewActivity_.class, new Intent());
        waitFor(() -> row(screen, R.id.rvRating, 0) != null);
        row(screen, R.id.rvRating, 0).findViewById(R.id.txtRating).performClick();
        View form = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        form.findViewById(R.id.txtOk).performClick();
        // Submitting with no feedback written gives this toast.
        assertEquals("Please write a feedback", ShadowToast.getTextOfLatestToast());
        ((RatingBar) form.findViewById(R.id.rateBarService)).setRating(4);
        ((EditText) form.findViewById(R.id.edtFeedback)).setText("Quick and tidy");
        form.findViewById(R.id.txtOk).performClick();
        // Once the rating is saved, the row hides its rating button, and the server marks the job
        // rated.
        waitFor(() -> row(screen, R.id.rvRating, 0).findViewById(R.id.txtRating).getVisibility() == View.GONE);
        assertEquals("1", job(id).get("is_rated").getAsString());
        View rated = row(screen, R.id.rvRating, 0);
        rated.performClick();
        // A rated row opens the provider's booking screen.
        assertEquals(BookNowActivity_.class.getName(), started(screen));
        ((RatingReviewAdapter) ((RecyclerView) screen.findViewById(R.id.rvRating)).getAdapter())
                .ratingReviewDataArrayList.add(new RatingReviewData()); // a service with no rating given
        // The same row view is bound to the added entry at position 1. It must come back enabled
        // and without the rating bar, so nothing of the rated entry carries over.
        reuse(rated, 1);
        assertTrue(rated.isEnabled());
        assertEquals(View.GONE, rated.findViewById(R.id.rateBarService).getVisibility());
    }

    @Test
    public void offlineRefreshesOfAJobAndItsRouteShowOneDialogAndStopWithTheRoute() {
        // A time string in this form gives false rather than an error.
        assertFalse(JobInfoActivity.checkRemaingTimeIn30Minutes("tomorrow at ten"));
        String id = book("2");
        server.confirmBooking(id);
        JobInfoActivity_ job = jobScreen(id, "booking is confirmed");
        click(job, R.id.txtGetDirection);
        // The route screen is built from the job's intent and sent to the background at once. It
        // is not among the screens that close after the test, so it is destroyed at the end.
        ActivityController<DirectionActivity_> route = Robolectric.buildActivity(DirectionActivity_.class, nextStarted(job))
                .setup().pause().stop();
        // From here on the server cannot be reached, so each refresh fails.
        offline();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // a stopped route polls no more
        route.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        // After 16 seconds of failed refreshes, each screen holds exactly one no-internet dialog.
        assertEquals(1, noInternetDialogs(job));
        assertEquals(1, noInternetDialogs(route.get()));
        route.pause().stop().destroy();
    }

    @Test
    public void getDirectionBeforeTheJobHasLoadedOpensNoRoute() {
        String id = book("2");
        // Offline from the start, the job never loads, so Get Direction must open nothing.
        offline();
        JobInfoActivity_ job = start(JobInfoActivity_.class, new Intent().putExtra("BILLING_ID", id));
        click(job, R.id.txtGetDirection);
        assertNull(shadowOf(job).getNextStartedActivity());
    }

    @Test
    public void chatPollsOnceAfterAResumeAndGoesOnAfterARefusedPhoto() throws Exception {
        String id = book("2");
        server.confirmBooking(id);
        // The chat is built directly from the vendor and booking extras, so this test destroys it
        // itself.
        ActivityController<ChatActivity_> chat = Robolectric.buildActivity(ChatActivity_.class,
                new Intent().putExtra("VENDOR_ID", "2").putExtra("booking_id", id)).setup();
        ChatActivity_ screen = chat.get();
        chat.pause().resume(); // as over the permission dialog
        server.providerReply(id, "I will come at ten");
        poll(() -> shows(screen, "I will come at ten"));
        // After 1.5 seconds more of real time there must still be one row, so the reply was not
        // added twice.
        long later = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > later);
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rvChat)).getAdapter().getItemCount());

        File photo = new File(screen.getCacheDir(), "photo.png");
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        // Within failing, sending the photo answers 500, and the wait ends once the progress
        // dialog is gone.
        failing("send_msg", 500, () -> {
            click(screen, R.id.imgAttachment);
            shadowOf(screen).receiveResult(nextStarted(screen), Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                    "SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo.getPath()))));
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        });
        // A later reply must still appear, so the failed send did not stop the polling.
        server.providerReply(id, "Sure, see you");
        poll(() -> shows(screen, "Sure, see you"));
        chat.pause().stop().destroy();
    }

    @Test
    public void historyEntryShowsNothingOfAnEarlierEntry() {
        // The first entry carries a sub-service name, and the second, started without one, must
        // not show it.
        Intent first = new Intent().putExtra("payment_type", "finished").putExtra("reach_at", "1")
                .putExtra("additional_amount", "0.00").putExtra("additional_amount_status", "")
                .putExtra("sub_service_tr", "Tap repair");
        assertTrue(shows(row(start(SubHistoryActivity_.class, first), R.id.rvSubHistory, 0), "Tap repair"));
        Intent second = new Intent().putExtra("payment_type", "cancelled").putExtra("reach_at", "0");
        assertFalse(shows(row(start(SubHistoryActivity_.class, second), R.id.rvSubHistory, 0), "Tap repair"));
    }
}
