package com.zaltefen.cojek_u.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.GoogleMap;
import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.activity.AllProviderListing_;
import com.zaltefen.cojek_u.activity.BookNowActivity_;
import com.zaltefen.cojek_u.activity.UserviewPrviderReviewActivity_;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** All providers, their filter and the map icon; a provider's details and reviews. */
public class ProviderTest extends HomeTest {

    private AllProviderListing_ allProviders() {
        click(home, R.id.imgAllProvider);
        AllProviderListing_ list = open(home);
        waitFor(() -> count(list, R.id.rvProvider) == 6);
        return list;
    }

    private static MaterialDialog filter(AllProviderListing_ list) {
        click(list, R.id.imgFilter);
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void allProvidersNearestFirstFilteredAndShownOnTheMap() {
        click(home, R.id.llAuto);
        nextStarted(home);
        AllProviderListing_ list = allProviders();
        assertTrue(((android.widget.TextView) row(list, R.id.rvProvider, 0).findViewById(R.id.txtProviderName)).getText().toString().startsWith("Ravi"));

        MaterialDialog dialog = filter(list);
        ((Spinner) dialog.findViewById(R.id.spnCategory)).setSelection(6);
        dialog.findViewById(R.id.txtOk).performClick();
        waitFor(() -> count(list, R.id.rvProvider) == 1);
        dialog = filter(list);
        assertEquals(6, ((Spinner) dialog.findViewById(R.id.spnCategory)).getSelectedItemPosition());
        dialog.findViewById(R.id.txtLater).performClick();
        waitFor(() -> count(list, R.id.rvProvider) == 6);

        GoogleMap map = map(home);
        map.clear();
        click(list, R.id.imgAllProvider);
        waitFor(() -> map.getMarkers().size() == 6);
        assertTrue(list.isFinishing());
    }

    @Test
    public void allProvidersOpenedOfflineRetryFilterWithoutCategoriesAndLaterStayAll() {
        ConnectivityManager net = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        click(home, R.id.imgAllProvider);
        AllProviderListing_ list = open(home);
        shadowOf(net).setActiveNetworkInfo(online);
        list.tryAgain(1); // Retry of the providers' no-internet dialog; the categories stay unloaded
        waitFor(() -> count(list, R.id.rvProvider) == 6);
        assertEquals(View.GONE, row(list, R.id.rvProvider, 0).findViewById(R.id.txtCategory).getVisibility());

        RecyclerView rows = list.findViewById(R.id.rvProvider);
        RecyclerView.Adapter<?> all = rows.getAdapter();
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
        waitFor(() -> count(details, R.id.rvServiceimagelist) == 2);
        assertEquals("$20.00/Hr", text(details, R.id.txtPrice));
        assertEquals("Pick-up and drop of vehicles", text(details, R.id.txtOtherService));
        row(details, R.id.rvServiceimagelist, 1).findViewById(R.id.img_vendor_profile).performClick();
        assertTrue(nextStarted(details).getStringExtra("IMAGE_PATH").endsWith("1_2.png"));

        click(details, R.id.txtStar);
        UserviewPrviderReviewActivity_ reviews = open(details);
        waitFor(() -> count(reviews, R.id.rvRating) > 0);
        assertEquals("All Reviews (" + count(reviews, R.id.rvRating) + ")", text(reviews, R.id.txt_total_review));
        assertEquals(View.VISIBLE, reviews.findViewById(R.id.rvRating).getVisibility());
    }
}
