/*
 * Exercises the dashboard and the screens it opens other than the provider list: map markers and
 * filters, the location permission path, a notification passed at launch, category search, news,
 * FAQ, notifications and about-us. Most tests use HomeTest's home activity and server. Each taps a
 * view, takes the started screen or intent, and waits for backend data. The reuse checks bind an
 * already used row to a blank item and expect nothing from its last item to remain.
 */
package com.zaltefen.cojek_u.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.android.gms.maps.GoogleMap;
import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.activity.AboutUsActivity;
import com.zaltefen.cojek_u.activity.CategoriesActivity_;
import com.zaltefen.cojek_u.activity.DashboardActivity;
import com.zaltefen.cojek_u.activity.DashboardActivity_;
import com.zaltefen.cojek_u.activity.FaqActivity_;
import com.zaltefen.cojek_u.activity.NewsActivity_;
import com.zaltefen.cojek_u.activity.NotificationsActivity_;
import com.zaltefen.cojek_u.adapter.NewsAdapter;
import com.zaltefen.cojek_u.adapter.NotificationsAdapter;
import com.zaltefen.cojek_u.custom.FastSave;
import com.zaltefen.cojek_u.model.displaynews.NewsData;
import com.zaltefen.cojek_u.model.notification.NotificationData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The dashboard and the screens it opens besides the providers. */
public class DashboardTest extends HomeTest {

    @Test
    public void dashboardShowsCategoriesAndProvidersAroundThePickedPlace() {
        // The logged-in user's name is shown on the dashboard.
        assertEquals("Demo User", text(home, R.id.txtUserName));
        GoogleMap map = map(home);
        // Six markers load around the picked place, and the pager holds one page. The offline
        // radio then leaves 2 markers.
        waitFor(() -> map.getMarkers().size() == 6);
        ViewPager pages = home.findViewById(R.id.viewPager);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 1);
        click(home, R.id.radio_offline);
        waitFor(() -> map.getMarkers().size() == 2);

        ((EditText) home.findViewById(R.id.edit_search)).setText("Baner");
        waitFor(() -> home.findViewById(R.id.recyclerv).getVisibility() == View.VISIBLE);
        row(home, R.id.recyclerv, 0).findViewById(R.id.txtItem).performClick();
        // After a suggested place is picked, the main looper is idled a second. The test then
        // expects the filter flag set, the camera on latitude 18.559 and still 2 markers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> DashboardActivity.isFilterSet && map.getCameraUpdate().target.latitude == 18.559);
        assertEquals(2, map.getMarkers().size());

        click(home, R.id.llPlumber);
        // The plumber tile starts a screen with category "PLUMBER".
        assertEquals("PLUMBER", nextStarted(home).getStringExtra("category"));
    }

    @Test
    public void withoutTheLocationPermissionTheDashboardAsksThenLoadsAroundTheGrantedPosition() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DashboardActivity_ fresh = Robolectric.buildActivity(DashboardActivity_.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(fresh).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        GoogleMap map = map(fresh);
        // With the permission denied, the dashboard asks for it and still centres the map, on
        // latitude 18.5074.
        waitFor(() -> map.getCameraUpdate() != null && map.getCameraUpdate().target.latitude == 18.5074);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location baner = new Location(LocationManager.GPS_PROVIDER);
        baner.setLatitude(18.559);
        baner.setLongitude(73.7868);
        // The GPS fix is simulated before the grant result is delivered, so the handler can read
        // it. The latitude is saved as "18.559" by the time onRequestPermissionsResult returns,
        // and the camera then moves there.
        shadowOf((LocationManager) fresh.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(baner);
        fresh.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("18.559", FastSave.getInstance().getString("com.cojek_ucurr_lat"));
        waitFor(() -> map.getCameraUpdate().target.latitude == 18.559);
    }

    @Test
    public void notificationThatOpenedTheAppIsShownAsAPush() {
        // These are the extras a payment notification carries when it opens the app. The dashboard
        // must show them in a MaterialDialog with the amount as "$ 25".
        Intent fromSplash = new Intent().putExtra("type", "payment").putExtra("payment_amount", "25")
                .putExtra("vendor_name", "Ravi Patil");
        Robolectric.buildActivity(DashboardActivity_.class, fromSplash).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        View dialog = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        assertEquals("$ 25", ((TextView) dialog.findViewById(R.id.txtAmount)).getText().toString());
    }

    @Test
    public void subCategoriesSearchAndOpenTheirProviders() {
        click(home, R.id.llAuto);
        CategoriesActivity_ screen = open(home);
        ExpandableListView list = screen.findViewById(R.id.expandlv);
        waitFor(() -> list.getExpandableListAdapter() != null);
        // The auto category has three groups. "plumbing" matches none and shows the not-found
        // text, while "WASH" leaves one group.
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        EditText search = screen.findViewById(R.id.edit_search);
        search.setText("plumbing");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_not_found).getVisibility());
        search.setText("WASH");
        ExpandableListAdapter rows = list.getExpandableListAdapter();
        assertEquals(1, rows.getGroupCount());
        // The group view is built from the adapter and clicked, which must start the providers
        // screen for category 1, subcategory 3.
        rows.getGroupView(0, false, null, list).findViewById(R.id.ll_main_view).performClick();
        Intent next = nextStarted(screen);
        assertEquals("1", next.getStringExtra("cat_id"));
        assertEquals("3", next.getStringExtra("sub_cat_id"));
    }

    @Test
    public void newsNearTheUserOpenPhotoAndProvider() {
        click(home, R.id.txt_news);
        NewsActivity_ news = open(home);
        // Four news items load with the nearest first. Its photo opens an image path ending
        // news/1.png, and its title opens provider 1.
        waitFor(() -> count(news, R.id.rvNews) == 4);
        View nearest = row(news, R.id.rvNews, 0);
        nearest.findViewById(R.id.img_news).performClick();
        assertTrue(nextStarted(news).getStringExtra("IMAGE_PATH").endsWith("news/1.png"));
        nearest.findViewById(R.id.txt_title).performClick();
        assertEquals("1", nextStarted(news).getStringExtra("VENDOR_ID"));
    }

    @Test
    public void reusedRowsKeepNothingOfTheirLastNewsFaqOrNotification() {
        click(home, R.id.txt_news);
        NewsActivity_ news = open(home);
        waitFor(() -> count(news, R.id.rvNews) == 4);
        View item = row(news, R.id.rvNews, 0);
        ImageView photo = item.findViewById(R.id.img_news);
        ((NewsAdapter) ((RecyclerView) news.findViewById(R.id.rvNews)).getAdapter()).newsarraylist.add(new NewsData());
        reuse(item, 4);
        assertEquals("", ((TextView) item.findViewById(R.id.txt_title)).getText().toString());
        assertNull(new DrawableImageViewTarget(photo).getRequest()); // the last item's picture is not loaded into it

        click(home, R.id.tvFaq);
        FaqActivity_ faq = open(home);
        waitFor(() -> count(faq, R.id.rvNotification) == 4);
        View question = row(faq, R.id.rvNotification, 0);
        question.findViewById(R.id.tvQuestion).performClick();
        // Expanding the first question and then rebinding that row to question 1 must hide the
        // answer.
        assertEquals(View.GONE, reuse(question, 1).findViewById(R.id.tvAnswer).getVisibility());

        // A provider reply creates a notification for this user. A blank one is then appended and
        // bound into the first row, which must show an empty title and description.
        server.providerReply(FastSave.getInstance().getString("com.cojek_uuser_id"), "1", "Hello");
        click(home, R.id.tvNotifications);
        NotificationsActivity_ screen = open(home);
        waitFor(() -> count(screen, R.id.rvNotification) >= 1);
        View notice = row(screen, R.id.rvNotification, 0);
        NotificationsAdapter notices = (NotificationsAdapter) ((RecyclerView) screen.findViewById(R.id.rvNotification)).getAdapter();
        notices.notificationDataArrayList.add(new NotificationData());
        reuse(notice, notices.getItemCount() - 1);
        assertEquals("", ((TextView) notice.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("", ((TextView) notice.findViewById(R.id.txt_description)).getText().toString());
    }

    @Test
    public void faqAnswerOpensOnItsQuestion() {
        click(home, R.id.tvFaq);
        FaqActivity_ faq = open(home);
        waitFor(() -> count(faq, R.id.rvNotification) == 4);
        View first = row(faq, R.id.rvNotification, 0);
        first.findViewById(R.id.tvQuestion).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.tvAnswer).getVisibility());
    }

    @Test
    public void notificationsRemoveOneThenClearAll() {
        String me = FastSave.getInstance().getString("com.cojek_uuser_id");
        server.providerReply(me, "1", "Hello");
        server.providerReply(me, "1", "On my way");
        click(home, R.id.tvNotifications);
        NotificationsActivity_ screen = open(home);
        // Two replies give at least two notifications, and removing one must lower the count by
        // exactly one.
        waitFor(() -> count(screen, R.id.rvNotification) >= 2);
        int before = count(screen, R.id.rvNotification);
        row(screen, R.id.rvNotification, 0).findViewById(R.id.txt_remove_notifi).performClick();
        waitFor(() -> count(screen, R.id.rvNotification) == before - 1);
        click(screen, R.id.txt_clear_all);
        waitFor(() -> screen.findViewById(R.id.txt_no_notification).getVisibility() == View.VISIBLE);

        click(home, R.id.tvNotifications);
        NotificationsActivity_ again = open(home);
        // Reopening after clear-all shows no list, so the cleared state survives a fresh load.
        waitFor(() -> again.findViewById(R.id.rvNotification).getVisibility() == View.GONE);
    }

    @Test
    public void aboutUsOpensFromThePanel() {
        click(home, R.id.tvAboutUs);
        // About us is opened from the side panel, and open returns an AboutUsActivity.
        assertTrue(open(home) instanceof AboutUsActivity);
    }
}
