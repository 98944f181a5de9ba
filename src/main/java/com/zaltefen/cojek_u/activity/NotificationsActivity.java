/*
 * Lists the signed-in user's notifications and can clear all of them on the server. Once the views
 * are bound, init sets up the toolbar and requests the list, and the response decides whether the
 * RecyclerView with its clear-all button or the empty-state text is shown. Both network calls read
 * the user id from fastSave and show a progress dialog while pending. When offline, each opens a
 * NoInternetDialog carrying an action code, and that code comes back through tryAgain to repeat
 * the same request.
 */
package com.zaltefen.cojek_u.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.adapter.NotificationsAdapter;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.NoInternetDialog;
import com.zaltefen.cojek_u.interfaces.tryAgain;
import com.zaltefen.cojek_u.model.SuccessResponse;
import com.zaltefen.cojek_u.model.notification.NotificatioHistroyResponse;
import com.zaltefen.cojek_u.net.RetrofitClient;
import com.zaltefen.cojek_u.utills.Utility;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;
import retrofit.client.Response;

@EActivity(R.layout.activity_notifications)
public class NotificationsActivity extends BaseActivity implements tryAgain {
    @ViewById(R.id.imgBack)
    ImageView imgBack;

    @ViewById(R.id.rvNotification)
    RecyclerView rvNotification;

    /**
     * A new adapter replaces this one on every non-empty load rather than being updated in place.
     */
    NotificationsAdapter notificationsAdapter;

    @ViewById(R.id.txt_clear_all)
    CustomBoldTextView txt_clear_all;
    @ViewById(R.id.txt_no_notification)
    CustomBoldTextView txt_no_notification;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.txtTitle)
    CustomBoldTextView txtTitle;

    @AfterViews
    public void init() {
        setupToolbar(getResources().getString(R.string.notifications));
        getNotification();
    }

    private void setupToolbar(String title) {
        setSupportActionBar(toolbar);
        txtTitle.setText(title);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Blanks the action bar's own title so that only txtTitle shows the text, and hides
            // the up arrow; going back is handled by imgBack instead.
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
        }
    }

    @Click
    public void imgBack() {
        onBackPressed();
    }

    @Click
    public void txt_clear_all() {
        RemoveAllNotification();
    }

    private void getNotification() {
        // When offline nothing is sent and the views keep their current visibility; action code 1
        // lets tryAgain rerun this fetch.
        if (Utility.checkInternetConnection(this)) {
            messageUtil.showProgressDialog(this);
            Map<String, String> map = new HashMap<>();
            map.put("user_id", fastSave.getString("com.cojek_uuser_id"));
            RetrofitClient.getInstance().getmRestClient().getAllNotification(map, new retrofit.Callback<NotificatioHistroyResponse>() {
                @Override
                public void success(NotificatioHistroyResponse notificatioHistroyResponse, Response response) {
                    // Status strings are compared case-insensitively, so "Fail" or "FAIL" also
                    // match; a fail status is shown as the empty state, the same as an empty list.
                    if (notificatioHistroyResponse.getStatus().equalsIgnoreCase("fail")) {
                        messageUtil.hideProgressDialog();
                        txt_no_notification.setVisibility(View.VISIBLE);
                        rvNotification.setVisibility(View.GONE);
                        txt_clear_all.setVisibility(View.GONE);
                    } else if (notificatioHistroyResponse.getStatus().equalsIgnoreCase("success")) {
                        messageUtil.hideProgressDialog();
                        // Example: a response with three items shows the list and the clear-all
                        // button, while zero items fall through to the empty-state text.
                        if (notificatioHistroyResponse.getData().size() > 0) {
                            rvNotification.setVisibility(View.VISIBLE);
                            txt_clear_all.setVisibility(View.VISIBLE);
                            txt_no_notification.setVisibility(View.GONE);
                            notificationsAdapter = new NotificationsAdapter(NotificationsActivity.this, notificatioHistroyResponse.getData(), getSupportFragmentManager());
                            rvNotification.setAdapter(notificationsAdapter);
                        } else {
                            txt_no_notification.setVisibility(View.VISIBLE);
                            rvNotification.setVisibility(View.GONE);
                            txt_clear_all.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // On a transport error only the dialog is closed, and the views keep whatever
                    // state they had before.
                    messageUtil.hideProgressDialog();
                }
            });
        } else {
            NoInternetDialog noInternetDialog = new NoInternetDialog(this, this, 1);
            noInternetDialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Clears on the server only; on success the screen switches to the empty state without
     * fetching the list again.
     */
    private void RemoveAllNotification() {
        if (Utility.checkInternetConnection(this)) {
            messageUtil.showProgressDialog(this);
            Map<String, String> map = new HashMap<>();
            map.put("user_id", fastSave.getString("com.cojek_uuser_id"));
            RetrofitClient.getInstance().getmRestClient().RemoveAllNotification(map, new retrofit.Callback<SuccessResponse>() {
                @Override
                public void success(SuccessResponse successResponse, Response response) {
                    if (successResponse.getStatus().equalsIgnoreCase("fail")) {
                        messageUtil.hideProgressDialog();
                        // The server's message is shown as a toast and the list stays visible.
                        messageUtil.showErrorToast(successResponse.getMessage());
                    } else if (successResponse.getStatus().equalsIgnoreCase("success")) {
                        messageUtil.hideProgressDialog();
                        txt_no_notification.setVisibility(View.VISIBLE);
                        rvNotification.setVisibility(View.GONE);
                        txt_clear_all.setVisibility(View.GONE);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    messageUtil.hideProgressDialog();
                }
            });
        } else {
            // Action code 2 routes a retry back to this clear request.
            NoInternetDialog noInternetDialog = new NoInternetDialog(this, this, 2);
            noInternetDialog.show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void tryAgain(int action) {
        // The codes match those passed to NoInternetDialog in this class: 1 fetches again and 2
        // clears; any other code does nothing.
        switch (action) {
            case 1:
                getNotification();
                break;
            case 2:
                RemoveAllNotification();
                break;
        }
    }
}
