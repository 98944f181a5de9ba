/*
 * Lists news items for a location in a RecyclerView. After the views are bound, init sets the
 * toolbar title and calls getNewsList, which sends latitude and longitude to the server. A
 * non-empty successful reply shows the list with a new NewsAdapter; otherwise the empty-state text
 * is shown. With no connection a NoInternetDialog with request code 1 is shown, and its retry
 * comes back through tryAgain.
 */
package com.zaltefen.cojek_u.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.adapter.NewsAdapter;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.NoInternetDialog;
import com.zaltefen.cojek_u.interfaces.tryAgain;
import com.zaltefen.cojek_u.model.displaynews.NewsResponse;
import com.zaltefen.cojek_u.net.RetrofitClient;
import com.zaltefen.cojek_u.utills.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@EActivity(R.layout.activity_news)
public class NewsActivity extends BaseActivity implements tryAgain {

    @ViewById(R.id.txtTitle)
    CustomBoldTextView txtTitle;
    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.imgBack)
    ImageView imgBack;

    @ViewById(R.id.rvNews)
    RecyclerView rvNews;

    /**
     * Empty-state text. Each status-handling branch of the success callback makes exactly one of
     * this view and rvNews visible.
     */
    @ViewById(R.id.txt_no_notification)
    CustomBoldTextView txt_no_notification;

    /**
     * Replaced by a new adapter on each non-empty successful load.
     */
    NewsAdapter newsAdapter;

    @AfterViews
    public void init() {
        setupToolbar(getResources().getString(R.string.news));
        getNewsList();
    }

    @Click
    public void imgBack() {
        onBackPressed();
    }

    @Override
    public void tryAgain(int request) {
        switch (request) {
            case 1:
                getNewsList();
                break;
        }
    }

    private void getNewsList() {
        if (Utility.checkInternetConnection(NewsActivity.this)) {
            messageUtil.showProgressDialog(NewsActivity.this);
            Map<String, String> params = new HashMap<>();
            // When DashboardActivity's static filter flag is set, its stored coordinates are sent;
            // otherwise the current location saved in fastSave is used.
            if (DashboardActivity.isFilterSet) {
                params.put("latitude", DashboardActivity.str_lat);
                params.put("longitude", DashboardActivity.str_long);
            } else {
                params.put("latitude", fastSave.getString("com.cojek_ucurr_lat"));
                params.put("longitude", fastSave.getString("com.cojek_ucurr_lng"));
            }
            RetrofitClient.getInstance().getmRestClient().getVendorNews(params, new Callback<NewsResponse>() {
                @Override
                public void success(NewsResponse newsResponse, Response response) {
                    // A fail status hides the list and shows the empty text, and a success status
                    // does the same when data is empty. Only fail and success, compared ignoring
                    // case, are handled.
                    if (newsResponse.getStatus().equalsIgnoreCase("fail")) {
                        messageUtil.hideProgressDialog();
                        txt_no_notification.setVisibility(View.VISIBLE);
                        rvNews.setVisibility(View.GONE);
                    } else if (newsResponse.getStatus().equalsIgnoreCase("success")) {
                        messageUtil.hideProgressDialog();
                        if (newsResponse.getData().size() > 0) {
                            rvNews.setVisibility(View.VISIBLE);
                            txt_no_notification.setVisibility(View.GONE);
                            if (newsResponse.getData().size() > 0) {
                                newsAdapter = new NewsAdapter(NewsActivity.this, (ArrayList) newsResponse.getData());
                                rvNews.setAdapter(newsAdapter);
                            }
                        } else {
                            txt_no_notification.setVisibility(View.VISIBLE);
                            rvNews.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // A network failure only hides the progress dialog; the visibility of the list
                    // and the empty text stays as it was.
                    messageUtil.hideProgressDialog();
                }
            });
        } else {
            // Request code 1 matches the case in tryAgain that reruns getNewsList.
            NoInternetDialog noInternetDialog = new NoInternetDialog(this, NewsActivity.this, 1);
            noInternetDialog.show(getSupportFragmentManager(), "");
        }
    }

    private void setupToolbar(String title) {
        setSupportActionBar(toolbar);
        txtTitle.setText(title);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title is blanked and home/up disabled, so the title appears only in txtTitle and
            // imgBack handles going back.
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
        }
    }
}
