/*
 * Exercises the all-providers screen opened from the dashboard, and the provider details and
 * reviews screens reached from it, against the data the login in HomeTest brings. Most tests start
 * from allProviders, which waits for the full six-row list, and reach the category filter through
 * filter, which returns the dialog the filter icon just showed. Some tests push empty or edited
 * items straight into an adapter or the activity's private list, then pass a shown row to reuse
 * for another position to check how blank items and other services are displayed.
 */
package com.zaltefen.cojek_u.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.NetworkInfo;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.GoogleMap;
import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.activity.AllProviderListing;
import com.zaltefen.cojek_u.activity.AllProviderListing_;
import com.zaltefen.cojek_u.activity.BookNowActivity_;
import com.zaltefen.cojek_u.activity.UserviewPrviderReviewActivity_;
import com.zaltefen.cojek_u.adapter.AllProviderReviewsAdapter;
import com.zaltefen.cojek_u.adapter.ServicesImageListAdapter;
import com.zaltefen.cojek_u.model.ModelNearestVendorData;
import com.zaltefen.cojek_u.model.allvedorratingreview.AllRatingListData;
import com.zaltefen.cojek_u.model.vendordetails.VendorCategoryDocument;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

/** All providers, their filter and the map icon; a provider's details and reviews. */
public class ProviderTest extends HomeTest {

    /**
     * Waiting for exactly six rows means callers start from the full, unfiltered list.
     */
    private AllProviderListing_ allProviders() {
        click(home, R.id.imgAllProvider);
        AllProviderListing_ list = open(home);
        waitFor(() -> count(list, R.id.rvProvider) == 6);
        return list;
    }

    private static MaterialDialog filter(AllProviderListing_ list) {
        click(list, R.id.imgFilter);
        // The latest dialog is the one this click opened, so each call works on a fresh dialog;
        // the second call below relies on that to see the kept selection.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void allProvidersNearestFirstFilteredAndShownOnTheMap() {
        // The auto tile starts another screen first; that started intent is taken with nextStarted
        // and not checked further.
        click(home, R.id.llAuto);
        nextStarted(home);
        AllProviderListing_ list = allProviders();
        // Ravi is expected first because the list is ordered nearest first from the location set
        // in HomeTest.
        assertTrue(((android.widget.TextView) row(list, R.id.rvProvider, 0).findViewById(R.id.txtProviderName)).getText().toString().startsWith("Ravi"));

        MaterialDialog dialog = filter(list);
        ((Spinner) dialog.findViewById(R.id.spnCategory)).setSelection(6);
        dialog.findViewById(R.id.txtOk).performClick();
        waitFor(() -> count(list, R.id.rvProvider) == 1);
        dialog = filter(list);
        assertEquals(6, ((Spinner) dialog.findViewById(R.id.spnCategory)).getSelectedItemPosition());
        // Later drops the filter, so all six rows come back.
        dialog.findViewById(R.id.txtLater).performClick();
        waitFor(() -> count(list, R.id.rvProvider) == 6);

        // The markers land on the dashboard's map, which is cleared first so only markers placed
        // by the list's map icon are counted.
        GoogleMap map = map(home);
        map.clear();
        click(list, R.id.imgAllProvider);
        waitFor(() -> map.getMarkers().size() == 6);
        // The map icon also closes the list, leaving the markers on the home screen.
        assertTrue(list.isFinishing());
    }

    @Test
    public void allProvidersOpenedOfflineRetryFilterWithoutCategoriesAndLaterStayAll() {
        // The network info from offline is handed to online to restore connectivity before the
        // retry.
        NetworkInfo network = offline();
        click(home, R.id.imgAllProvider);
        AllProviderListing_ list = open(home);
        online(network);
        list.tryAgain(1); // Retry of the providers' no-internet dialog; the categories stay unloaded
        waitFor(() -> count(list, R.id.rvProvider) == 6);
        // With categories never loaded, rows hide their category label.
        assertEquals(View.GONE, row(list, R.id.rvProvider, 0).findViewById(R.id.txtCategory).getVisibility());

        RecyclerView rows = list.findViewById(R.id.rvProvider);
        RecyclerView.Adapter<?> all = rows.getAdapter();
        // Each filter action is detected by the RecyclerView getting a new adapter object rather
        // than by a row count; the checks after Later show all six rows back, still without
        // categories.
        filter(list).findViewById(R.id.txtOk).performClick();
        waitFor(() -> rows.getAdapter() != all);
        RecyclerView.Adapter<?> filtered = rows.getAdapter();
        filter(list).findViewById(R.id.txtLater).performClick();
        waitFor(() -> rows.getAdapter() != filtered);
        assertEquals(6, count(list, R.id.rvProvider));
        assertEquals(View.GONE, row(list, R.id.rvProvider, 0).findViewById(R.id.txtCategory).getVisibility());
    }

    @Test
    public void providerDetailsPhotosAndReviews() {
        AllProviderListing_ list = allProviders();
        row(list, R.id.rvProvider, 0).performClick();
        BookNowActivity_ details = open(list);
        // The first provider has two document images; the one at position 1 is expected to open
        // with a path ending in 1_2.png.
        waitFor(() -> count(details, R.id.rvServiceimagelist) == 2);
        assertEquals("$20.00/Hr", text(details, R.id.txtPrice));
        assertEquals("Pick-up and drop of vehicles", text(details, R.id.txtOtherService));
        View document = row(details, R.id.rvServiceimagelist, 1);
        document.findViewById(R.id.img_vendor_profile).performClick();
        assertTrue(nextStarted(details).getStringExtra("IMAGE_PATH").endsWith("1_2.png"));
        ((ServicesImageListAdapter) ((RecyclerView) details.findViewById(R.id.rvServiceimagelist)).getAdapter())
                .vendorCategoryDocumentList.add(new VendorCategoryDocument());
        reuse(document, 2).findViewById(R.id.img_vendor_profile).performClick();
        assertNull(shadowOf(details).getNextStartedActivity());

        click(details, R.id.txtStar);
        UserviewPrviderReviewActivity_ reviews = open(details);
        waitFor(() -> count(reviews, R.id.rvRating) > 0);
        // The header count must equal the number of rows the adapter holds.
        assertEquals("All Reviews (" + count(reviews, R.id.rvRating) + ")", text(reviews, R.id.txt_total_review));
        assertEquals(View.VISIBLE, reviews.findViewById(R.id.rvRating).getVisibility());
        View review = row(reviews, R.id.rvRating, 0);
        AllProviderReviewsAdapter shown = (AllProviderReviewsAdapter) ((RecyclerView) reviews.findViewById(R.id.rvRating)).getAdapter();
        // An empty AllRatingListData at the last position must bind to a blank name and feedback
        // and a zero rating.
        shown.allRatingListDataArrayList.add(new AllRatingListData());
        reuse(review, shown.getItemCount() - 1);
        assertEquals("", ((TextView) review.findViewById(R.id.txt_vendor_name)).getText().toString());
        assertEquals("", ((TextView) review.findViewById(R.id.txt_feedback)).getText().toString());
        assertEquals(0, ((RatingBar) review.findViewById(R.id.rating_rate)).getRating(), 0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void rowReusedFromAProviderOfAllServicesShowsItsCategories() throws Exception {
        AllProviderListing_ list = allProviders(); // each row is a provider of "all" services
        View row = row(list, R.id.rvProvider, 0);
        assertEquals(View.GONE, row.findViewById(R.id.txtCategory).getVisibility());
        // The providers sit in a private field of the activity, so reflection gives the second one
        // other services before the first row view is reused for it.
        Field vendors = AllProviderListing.class.getDeclaredField("modelNearestVendorDataList");
        vendors.setAccessible(true);
        ((List<ModelNearestVendorData>) vendors.get(list)).get(1).setOther_services("Waterproofing");
        reuse(row, 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.txtCategory).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.txtSubCategory).getVisibility());
        // This provider's sub-category list gets no adapter.
        assertNull(((RecyclerView) row.findViewById(R.id.rvSubCat)).getAdapter());
    }
}
