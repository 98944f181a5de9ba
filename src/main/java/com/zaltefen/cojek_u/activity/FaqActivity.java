/*
 * Loads the FAQ list from the server and shows it in a RecyclerView, or shows a not-found text
 * when the list is empty. init sets up the toolbar and calls getFaqList. getFaqList checks the
 * connection, shows a progress dialog and sends a fixed country_id; the callback then chooses
 * between an error toast, the list and the empty text. Without a connection it opens
 * NoInternetDialog with request code 1, and tryAgain reruns the load. Two click handlers open the
 * notifications screen or go back.
 */
package com.zaltefen.cojek_u.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.adapter.FAQListAdapter;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.NoInternetDialog;
import com.zaltefen.cojek_u.custom.calender.CustomTextView;
import com.zaltefen.cojek_u.interfaces.tryAgain;
import com.zaltefen.cojek_u.model.faq.FAQHistoryResponse;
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

@EActivity(R.layout.activity_faq)
public class FaqActivity extends BaseActivity implements tryAgain {

    /**
     * Captured when the object is constructed and later passed to the adapter, because inside the
     * callback this refers to the anonymous Callback.
     */
    Context context = this;
    @ViewById(R.id.rvNotification)
    RecyclerView rvNotification;
    /**
     * Set to an empty list in init; the adapter is given the response's list instead.
     */
    ArrayList<FAQHistoryResponse> parentArrayList;
    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.txtTitle)
    CustomBoldTextView txtTitle;
    @ViewById(R.id.imgBack)
    ImageView imgBack;
    public FAQListAdapter expandadapter;
    @ViewById(R.id.txt_not_found)
    public CustomTextView txt_not_found;

    @AfterViews
    public void init() {
        // Unlike DirectionActivity, the back image is not wired here; the imgBack click handler is
        // attached by the subclass.
        setupToolbar(getResources().getString(R.string.faq));
        parentArrayList = new ArrayList<>();
        getFaqList();
    }

    private void getFaqList() {
        if (Utility.checkInternetConnection(FaqActivity.this)) {
            messageUtil.showProgressDialog(this);
            Map<String, String> faqmap = new HashMap<>();
            faqmap.put("country_id", "101");
            RetrofitClient.getInstance().getmRestClient().getFaqHistory(faqmap, new Callback<FAQHistoryResponse>() {
                @Override
                public void success(FAQHistoryResponse faqHistoryResponse, Response response) {
                    // Status is matched ignoring case. On "fail" the server's message is shown as
                    // a toast.
                    if (faqHistoryResponse.getStatus().equalsIgnoreCase("fail")) {
                        messageUtil.hideProgressDialog();
                        messageUtil.showErrorToast(faqHistoryResponse.getMessage());
                    } else if (faqHistoryResponse.getStatus().equalsIgnoreCase("success")) {
                        messageUtil.hideProgressDialog();
                        // An empty list swaps the RecyclerView for the not-found text, so the two
                        // views are never shown together after a successful load.
                        if (faqHistoryResponse.getData().size() > 0) {
                            txt_not_found.setVisibility(View.GONE);
                            rvNotification.setVisibility(View.VISIBLE);
                            // A new adapter is built on every successful load and stored in the
                            // field.
                            expandadapter = new FAQListAdapter(context, faqHistoryResponse.getData());
                            rvNotification.setAdapter(expandadapter);
                        } else {
                            txt_not_found.setVisibility(View.VISIBLE);
                            rvNotification.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // A network failure hides the progress dialog and shows the error.
                    messageUtil.hideProgressDialog();
                    messageUtil.showErrorToast(error.getLocalizedMessage());
                }
            });
        } else {
            // Request code 1 makes the dialog's retry come back to tryAgain, which calls
            // getFaqList again.
            new NoInternetDialog(FaqActivity.this, FaqActivity.this, 1).show(getSupportFragmentManager(), "");
        }
    }

    private void setupToolbar(String title) {
        setSupportActionBar(toolbar);
        txtTitle.setText(title);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
        }
    }

    @Override
    public void tryAgain(int reqCode) {
        if (reqCode == 1) {
            getFaqList();
        }
    }

    /**
     * Bound by the subclass to the view whose id matches the method name, img_Notification.
     */
    @Click
    public void img_Notification() {
        startActivity(new Intent(FaqActivity.this, NotificationsActivity_.class));
    }

    @Click
    public void imgBack() {
        onBackPressed();
    }
}
