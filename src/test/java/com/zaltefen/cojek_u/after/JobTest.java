package com.zaltefen.cojek_u.after;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.activity.BookAppointmentActivity_;
import com.zaltefen.cojek_u.activity.DirectionActivity_;
import com.zaltefen.cojek_u.activity.JobInfoActivity_;
import com.zaltefen.cojek_u.custom.FastSave;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** My appointments, job details with the provider's steps, cancel, and the route. */
public class JobTest extends AfterTest {

    private static void confirmDialog() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.txtOk1).performClick();
    }

    private JobInfoActivity_ jobScreen(String bookingId, String shown) {
        JobInfoActivity_ screen = start(JobInfoActivity_.class, new Intent().putExtra("BILLING_ID", bookingId));
        waitFor(() -> shows(screen, shown));
        return screen;
    }

    @Test
    public void appointmentsRejectPendingAndOpenScheduled() {
        String pending = book("2");
        String confirmed = book("2");
        server.confirmBooking(confirmed);
        BookAppointmentActivity_ screen = start(BookAppointmentActivity_.class, new Intent());
        waitFor(() -> row(screen, R.id.rvBookedHistory, 0) != null);
        row(screen, R.id.rvBookedHistory, 0).findViewById(R.id.txtReject).performClick();
        confirmDialog();
        RecyclerView booked = screen.findViewById(R.id.rvBookedHistory);
        waitFor(() -> booked.getAdapter().getItemCount() == 0);
        assertEquals("cancelled", job(pending).get("booking_status").getAsString());

        click(screen, R.id.txtSchedule);
        waitFor(() -> row(screen, R.id.rvScheduleHistory, 0) != null);
        row(screen, R.id.rvScheduleHistory, 0).findViewById(R.id.llProvider).performClick();
        assertEquals(confirmed, nextStarted(screen).getStringExtra("BILLING_ID"));
    }

    @Test
    public void jobDetailsFollowTheProvidersSteps() {
        String id = book("2");
        JobInfoActivity_ screen = jobScreen(id, "booking is placed");
        server.confirmBooking(id);
        server.goBooking(id);
        tick(5);
        waitFor(() -> shows(screen, "provider is on the way"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txtTrackVendor).getVisibility());

        server.reachBooking(id);
        server.startBooking(id);
        tick(5);
        waitFor(() -> shows(screen, screen.getString(R.string.service_is_started)));
        assertEquals(View.GONE, screen.findViewById(R.id.txtTrackVendor).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.txtCancelJob).getVisibility());
    }

    @Test
    public void cancelJobAfterTheConfirmDialog() {
        String id = book("2");
        server.confirmBooking(id);
        JobInfoActivity_ screen = jobScreen(id, "booking is confirmed");
        click(screen, R.id.txtCancelJob);
        confirmDialog();
        waitFor(screen::isFinishing);
        assertEquals(1, shadowOf(screen).getResultCode());
        assertEquals("cancelled", job(id).get("booking_status").getAsString());
    }

    @Test
    public void getDirectionDrawsTheRouteAndMovesTheProvider() {
        FastSave.getInstance().saveString("com.cojek_ucurr_lat", "18.50");
        FastSave.getInstance().saveString("com.cojek_ucurr_lng", "73.80");
        String id = book("2");
        server.confirmBooking(id);
        JobInfoActivity_ job = jobScreen(id, "booking is confirmed");
        click(job, R.id.txtGetDirection);
        DirectionActivity_ screen = follow(job);
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null && map[0].getPolylines().size() == 1);
        List<LatLng> route = map[0].getPolylines().get(0).getPoints();
        assertEquals(new LatLng(18.50, 73.80), route.get(0));
        assertEquals(new LatLng(18.52, 73.85), route.get(route.size() - 1));

        server.moveProvider("2", 18.51, 73.83);
        tick(5);
        waitFor(() -> new LatLng(18.51, 73.83).equals(map[0].getMarkers().get(0).getPosition()));
        assertTrue(map[0].getMarkers().size() >= 3);
    }
}
