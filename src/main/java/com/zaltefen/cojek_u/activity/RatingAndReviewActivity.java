/*
 * Loads a rating and review history from the server for the stored user id and coordinates, and
 * shows it in a RecyclerView, or shows a message view when the server reports failure or returns
 * no entries. init runs once the views are bound and does the first load with a progress dialog.
 * onResume and refreshRating reload quietly through refreshRatingReviewHistory. Both loaders build
 * the same request and, on success, replace the adapter with a new one. When offline, each opens a
 * NoInternetDialog whose request type tryAgain maps back to the loader that raised it.
 */
package com.zaltefen.cojek_u.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.adapter.RatingReviewAdapter;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.NoInternetDialog;
import com.zaltefen.cojek_u.interfaces.givenRating;
import com.zaltefen.cojek_u.interfaces.tryAgain;
import com.zaltefen.cojek_u.model.ratingreviewhistory.RatingReviewHistoryResponse;
import com.zaltefen.cojek_u.net.RetrofitClient;
import com.zaltefen.cojek_u.utills.Utility;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@EActivity(R.layout.activity_rating_and_review)
public class RatingAndReviewActivity extends BaseActivity implements tryAgain, givenRating {

    @ViewById(R.id.toolbar) Toolbar toolbar;
    @ViewById(R.id.imgBack) ImageView imgBack;
    @ViewById(R.id.txtTitle) CustomBoldTextView txtTitle;
    @ViewById(R.id.rvRating) RecyclerView rvRating;
    @ViewById(R.id.txt_no_notification) CustomBoldTextView txt_no_notification;

    /**
     * Rebuilt from scratch on each successful non-empty response, so the list shows the last
     * response handled rather than a merge of several.
     */
    RatingReviewAdapter ratingReviewAdapter;

    @AfterViews
    public void init() {
        setupToolbar(getResources().getString(R.string.rating_n_review));
        getRatingReviewHistory();
    }

    private void getRatingReviewHistory() {

        // Offline, no request is sent; the dialog gets request type 2 so a retry comes back to
        // this method, progress dialog included.
        if (Utility.checkInternetConnection(this)) {

            messageUtil.showProgressDialog(this);

            // All three values are read through fastSave under these keys at call time, so the
            // request carries whatever coordinates were last stored.
            Map<String, String> mMap = new HashMap<>();
            mMap.put("user_id", fastSave.getString("com.cojek_uuser_id"));
            mMap.put("latitude", fastSave.getString("com.cojek_ucurr_lat"));
            mMap.put("longitude", fastSave.getString("com.cojek_ucurr_lng"));

            RetrofitClient.getInstance().getmRestClient().getRatingAndReviewHistory(mMap, new Callback<RatingReviewHistoryResponse>() {
                @Override
                public void success(RatingReviewHistoryResponse ratingReviewHistoryResponse, Response response) {
                    // Hidden before the status check so the dialog closes for every status,
                    // including values other than fail and success, which leave both views as they
                    // were.
                    messageUtil.hideProgressDialog();

                    // Status is compared ignoring case, so "FAIL" or "Success" match as well.
                    if(ratingReviewHistoryResponse.getStatus().equalsIgnoreCase("fail")) {
                        messageUtil.hideProgressDialog();
                        txt_no_notification.setVisibility(View.VISIBLE);
                        rvRating.setVisibility(View.GONE);
                    } else if(ratingReviewHistoryResponse.getStatus().equalsIgnoreCase("success")) {
                        messageUtil.hideProgressDialog();

                        // A success with an empty list is handled like a failure: the message view
                        // is shown instead of an empty RecyclerView.
                        if (ratingReviewHistoryResponse.getData().size() > 0) {

                            rvRating.setVisibility(View.VISIBLE);
                            txt_no_notification.setVisibility(View.GONE);

                            ratingReviewAdapter = new RatingReviewAdapter(RatingAndReviewActivity.this, ratingReviewHistoryResponse.getData(), RatingAndReviewActivity.this);
                            rvRating.setAdapter(ratingReviewAdapter);

                        } else {
                            txt_no_notification.setVisibility(View.VISIBLE);
                            rvRating.setVisibility(View.GONE);
                        }

                    }
                }

                // On a network or conversion error only the dialog is closed; the list and the
                // message view keep their previous visibility, and the user gets no message.
                @Override
                public void failure(RetrofitError error) {
                    messageUtil.hideProgressDialog();
                }
            });



        } else {
            NoInternetDialog alert = new NoInternetDialog(RatingAndReviewActivity.this, RatingAndReviewActivity.this, 2);
            alert.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Same request and view updates as getRatingReviewHistory but with no progress dialog, so it
     * can run on every resume or rating callback without covering the screen. Offline it uses
     * request type 1 so tryAgain retries this quiet variant.
     */
    private void refreshRatingReviewHistory() {
        if (Utility.checkInternetConnection(this)) {

            Map<String, String> mMap = new HashMap<>();
            mMap.put("user_id", fastSave.getString("com.cojek_uuser_id"));
            mMap.put("latitude", fastSave.getString("com.cojek_ucurr_lat"));
            mMap.put("longitude", fastSave.getString("com.cojek_ucurr_lng"));

            RetrofitClient.getInstance().getmRestClient().getRatingAndReviewHistory(mMap, new Callback<RatingReviewHistoryResponse>() {
                @Override
                public void success(RatingReviewHistoryResponse ratingReviewHistoryResponse, Response response) {

                    if(ratingReviewHistoryResponse.getStatus().equalsIgnoreCase("fail")) {

                        txt_no_notification.setVisibility(View.VISIBLE);
                        rvRating.setVisibility(View.GONE);
                    } else if(ratingReviewHistoryResponse.getStatus().equalsIgnoreCase("success")) {

                        if (ratingReviewHistoryResponse.getData().size() > 0) {
                            rvRating.setVisibility(View.VISIBLE);
                            txt_no_notification.setVisibility(View.GONE);

                            ratingReviewAdapter = new RatingReviewAdapter(RatingAndReviewActivity.this, ratingReviewHistoryResponse.getData(), RatingAndReviewActivity.this);
                            rvRating.setAdapter(ratingReviewAdapter);
                        } else {
                            txt_no_notification.setVisibility(View.VISIBLE);
                            rvRating.setVisibility(View.GONE);
                        }
                    }
                }

                // Errors are ignored, leaving whatever the screen already shows.
                @Override
                public void failure(RetrofitError error) {

                }
            });
        } else {
            NoInternetDialog alert = new NoInternetDialog(RatingAndReviewActivity.this, RatingAndReviewActivity.this, 1);
            alert.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Android calls onResume right after onCreate as well, so on first open this request runs
     * alongside the one started from init; each success replaces the adapter, and the last
     * response to arrive decides what is shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshRatingReviewHistory();
    }

    /**
     * The custom txtTitle and imgBack views provide the title and back navigation, and the action
     * bar's own title and up button are turned off so they don't appear next to them.
     */
    private void setupToolbar(String title) {
        setSupportActionBar(toolbar);
        txtTitle.setText(title);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle("");// empty title hides the app name
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
        }
    }

    /**
     * Maps the request type a NoInternetDialog was created with back to the loader that created
     * it: 1 from refreshRatingReviewHistory, 2 from getRatingReviewHistory. Any other value does
     * nothing.
     */
    @Override
    public void tryAgain(int mRequestType) {
        switch (mRequestType) {
            case 1:
                refreshRatingReviewHistory();
                break;
            case 2:
                getRatingReviewHistory();
                break;
        }
    }

    /**
     * Reloads without a progress dialog, the same way onResume does.
     */
    @Override
    public void refreshRating() {
        refreshRatingReviewHistory();
    }
}
