/*
 * Loads one vendor's rating summary and review list from the server and shows them. init() sets
 * the toolbar and makes the request with the VENDOR_ID extra. The callback fills the per-level
 * bars and labels, the average donut and star bar, the review count and the list adapter, or else
 * shows the empty message. A no-internet dialog calls back through tryAgain() to repeat the
 * request. The Book now button passes this screen's extras on to date and time selection.
 */
package com.zaltefen.cojek_u.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.adapter.AllProviderReviewsAdapter;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.NoInternetDialog;
import com.zaltefen.cojek_u.custom.calender.CustomTextView;
import com.zaltefen.cojek_u.interfaces.tryAgain;
import com.zaltefen.cojek_u.model.allvedorratingreview.AllProviderRatingReviewResponse;
import com.zaltefen.cojek_u.net.RetrofitClient;
import com.zaltefen.cojek_u.utills.Utility;
import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@EActivity(R.layout.activity_userview_prvider_review)
public class UserviewPrviderReviewActivity extends BaseActivity implements tryAgain {

    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.txtTitle)
    CustomBoldTextView txtTitle;
    @ViewById(R.id.imgBack)
    ImageView imgBack;
    @ViewById(R.id.progress_excellent)
    ProgressBar progress_excellent;
    @ViewById(R.id.progress_good)
    ProgressBar progress_good;
    @ViewById(R.id.progress_average)
    ProgressBar progress_average;
    @ViewById(R.id.progress_base_average)
    ProgressBar progress_base_average;
    @ViewById(R.id.progress_poor)
    ProgressBar progress_poor;
    @ViewById(R.id.rvRating)
    RecyclerView rvRating;
    @ViewById(R.id.progress_average_rate)
    DonutProgress progress_average_rate;
    @ViewById(R.id.txt_total_review)
    CustomTextView txt_total_review;
    @ViewById(R.id.rating_average)
    AppCompatRatingBar rating_average;
    @ViewById(R.id.txt_no_notification)
    CustomBoldTextView txt_no_notification;
    @ViewById(R.id.txt_Booknow)
    CustomTextView txt_Booknow;
    @ViewById(R.id.txt_percent_excellent)
    CustomTextView txt_percent_excellent;
    @ViewById(R.id.txt_percent_good)
    CustomTextView txt_percent_good;
    @ViewById(R.id.txt_percent_average)
    CustomTextView txt_percent_average;
    @ViewById(R.id.txt_percent_belowaverage)
    CustomTextView txt_percent_belowaverage;
    @ViewById(R.id.txt_percent_poor)
    CustomTextView txt_percent_poor;
    /**
     * Created afresh on each successful load with that response's list.
     */
    AllProviderReviewsAdapter allProviderReviewsAdapter;
    @AfterViews
    public void init() {
        setupToolbar(getResources().getString(R.string.provider_review));
        getAllProviderRatingReviewList();
    }

    private void getAllProviderRatingReviewList() {
        // Without a connection no request is made, and the screen stays unfilled until the
        // dialog's retry.
        if (Utility.checkInternetConnection(UserviewPrviderReviewActivity.this)) {
            messageUtil.showProgressDialog(UserviewPrviderReviewActivity.this);
            Map<String, String> mMap = new HashMap<>();
            // Reads the vendor id from the intent that opened this screen; txt_Booknow() also
            // forwards all of that intent's extras.
            mMap.put("vendor_id", getIntent().getStringExtra("VENDOR_ID"));
            RetrofitClient.getInstance().getmRestClient().getAllVendorRatingReview(mMap, new Callback<AllProviderRatingReviewResponse>() {
                @Override
                public void success(AllProviderRatingReviewResponse mModel, Response response) {
                    // On "fail" the list is hidden and both the empty message and Book now are
                    // shown, so booking stays reachable without reviews.
                    if (mModel.getStatus().equalsIgnoreCase("fail")) {
                        messageUtil.hideProgressDialog();
                        txt_no_notification.setVisibility(View.VISIBLE);
                        rvRating.setVisibility(View.GONE);
                        txt_Booknow.setVisibility(View.VISIBLE);
                    } else if (mModel.getStatus().equalsIgnoreCase("success")) {
                        messageUtil.hideProgressDialog();

                        // The summary widgets are filled only when there is at least one review.
                        // An empty list just shows the empty message and leaves Book now's
                        // visibility as it was.
                        if (mModel.getData().getRatingList().size() > 0) {
                            rvRating.setVisibility(View.VISIBLE);
                            txt_no_notification.setVisibility(View.GONE);

                            // The average arrives as text: it is shown as given on the donut and
                            // parsed to a float for the stars, so "4.5" fills four and a half
                            // stars. The donut's fill comes from the separate progress value in
                            // the response.
                            if (mModel.getData().getAverageRating() != null && !mModel.getData().getAverageRating().equals("")) {
                                progress_average_rate.setText(mModel.getData().getAverageRating());
                                rating_average.setRating(Float.parseFloat(mModel.getData().getAverageRating()));
                                progress_average_rate.setDonut_progress(mModel.getData().getAverage_rating_progress());
                            }
                            // Each level is skipped when the response omits it, leaving that bar
                            // and label unchanged. The bar takes the value's intValue(), which
                            // drops any fraction, while the label shows the full value.
                            if (mModel.getData().getExcellent() != null) {
                                progress_excellent.setProgress(mModel.getData().getExcellent().intValue());
                                txt_percent_excellent.setText(mModel.getData().getExcellent() + "");
                            }
                            if (mModel.getData().getGood() != null) {
                                progress_good.setProgress(mModel.getData().getGood().intValue());
                                txt_percent_good.setText(mModel.getData().getGood() + "");
                            }
                            if (mModel.getData().getAverage() != null) {
                                progress_average.setProgress(mModel.getData().getAverage().intValue());
                                txt_percent_average.setText(mModel.getData().getAverage() + "");
                            }
                            if (mModel.getData().getBelowAverage() != null) {
                                progress_base_average.setProgress(mModel.getData().getBelowAverage().intValue());
                                txt_percent_belowaverage.setText(mModel.getData().getBelowAverage() + "");
                            }
                            if (mModel.getData().getPoor() != null) {
                                progress_poor.setProgress(mModel.getData().getPoor().intValue());
                                txt_percent_poor.setText(mModel.getData().getPoor() + "");
                            }
                            if (mModel.getData().getRatingList() != null && !mModel.getData().getRatingList().equals("")) {
                                // The count comes from the list size, so three reviews read "All
                                // Reviews (3)".
                                txt_total_review.setText("All Reviews (" + mModel.getData().getRatingList().size() + ")");
                            }
                            allProviderReviewsAdapter = new AllProviderReviewsAdapter(UserviewPrviderReviewActivity.this, mModel.getData().getRatingList());
                            rvRating.setAdapter(allProviderReviewsAdapter);
                        } else {
                            txt_no_notification.setVisibility(View.VISIBLE);
                            rvRating.setVisibility(View.GONE);
                        }
                    }

                }

                @Override
                public void failure(RetrofitError error) {
                    messageUtil.hideProgressDialog();
                    messageUtil.showErrorToast(error.getLocalizedMessage());
                }
            });


        } else {
            new NoInternetDialog(UserviewPrviderReviewActivity.this, UserviewPrviderReviewActivity.this, 1).show(getSupportFragmentManager(), "");
        }
    }

    /**
     * The title goes into the custom text view and the action bar's own title is blanked. Home-up
     * is off because imgBack() handles going back.
     */
    private void setupToolbar(String title) {
        setSupportActionBar(toolbar);
        txtTitle.setText(title);
        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setTitle("");
            mActionBar.setDisplayHomeAsUpEnabled(false);
            mActionBar.setHomeButtonEnabled(false);
        }
    }

    @Click
    public void imgBack() {
        onBackPressed();
    }

    @Click
    public void txt_Booknow() {
        // Disabled on tap so a quick second tap cannot open two booking screens; onResume() turns
        // it back on when the user returns.
        txt_Booknow.setEnabled(false);
        Intent mIntent = new Intent(UserviewPrviderReviewActivity.this, TimeDatePickActivity_.class);
        // Copies every extra of the incoming intent, including VENDOR_ID, to the booking screen.
        mIntent.putExtras(getIntent());
        startActivity(mIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        txt_Booknow.setEnabled(true);
    }

    @Override
    public void tryAgain(int flag) {
        // Flag 1, the one given to the no-internet dialog, repeats the whole fetch.
        if (flag == 1) {
            getAllProviderRatingReviewList();
        }
    }
}
