/*
 * Lists the user's past services in a RecyclerView, fetched with getUserHistory using a user_id
 * read from fastSave. init calls getHistory, which shows a progress dialog and offers a retry
 * dialog when offline. onResume calls getHistoryBakend, which sends the same request without a
 * dialog and shows a toast when offline. Because init runs during onCreate and onResume follows, a
 * fresh launch sends two requests. A successful non-empty reply replaces the adapter with a new
 * HistoryAdapter, and an empty list reveals txtNoItem.
 */
package com.zaltefen.cojek_u.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.adapter.HistoryAdapter;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.NoInternetDialog;
import com.zaltefen.cojek_u.interfaces.tryAgain;
import com.zaltefen.cojek_u.model.ModelGetHistory.Finished;
import com.zaltefen.cojek_u.model.UserHistoryResponse.UserHistoryData;
import com.zaltefen.cojek_u.model.UserHistoryResponse.UserHistoryResponse;
import com.zaltefen.cojek_u.net.RetrofitClient;
import com.zaltefen.cojek_u.utills.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@EActivity(R.layout.activity_history)
public class HistoryActivity extends BaseActivity implements tryAgain {

    @ViewById(R.id.rvHistory)
    RecyclerView rvHistory;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.imgBack)
    ImageView imgBack;

    @ViewById(R.id.txtTitle)
    CustomBoldTextView txtTitle;

    @ViewById(R.id.txtNoItem)
    CustomBoldTextView txtNoItem;

    /**
     * Replaced by the server's list on each non-empty success rather than appended to, so it
     * always mirrors the latest reply.
     */
    private ArrayList<UserHistoryData> finishedList = new ArrayList<>();

    private HistoryAdapter historyAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private Finished finished;

    @AfterViews
    public void init() {
        setupToolbar(this.getResources().getString(R.string.history));
        // The request is sent before the layout manager is configured below; the adapter is
        // attached only when the reply arrives.
        getHistory();
        // false lets the list size change with its content.
        rvHistory.setHasFixedSize(false);
        layoutManager = new LinearLayoutManager(this);
        rvHistory.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvHistory.setLayoutManager(layoutManager);

    }

    private void setupToolbar(String title) {
        setSupportActionBar(toolbar);
        txtTitle.setText(title);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryActivity.this.onBackPressed();
            }
        });
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
        }
    }

    public void getHistory() {
        if (Utility.checkInternetConnection(this)) {
            messageUtil.showProgressDialog(this);
            Map<String, String> map_ = new HashMap<>();
            // The only request parameter is user_id, taken from the string fastSave holds under
            // this key.
            map_.put("user_id", fastSave.getString("com.cojek_uuser_id"));

            RetrofitClient.getInstance()
                    .getmRestClient()
                    .getUserHistory(map_, new Callback<UserHistoryResponse>() {
                        @Override
                        public void success(UserHistoryResponse t, Response response) {
                            messageUtil.hideProgressDialog();
                            // A "fail" status shows a toast and leaves txtNoItem as it was.
                            // Statuses other than fail or success are ignored.
                            if (t.getStatus().equalsIgnoreCase("fail")) {
                                messageUtil.showErrorToast("No Services Found");
                            } else if (t.getStatus().equalsIgnoreCase("success")) {
                                if (t.getData().size() > 0) {
                                    finishedList = t.getData();
                                    // A new adapter is built for each reply instead of updating
                                    // the old one. An empty reply shows txtNoItem but leaves any
                                    // earlier adapter in place.
                                    historyAdapter = new HistoryAdapter(HistoryActivity.this, finishedList);
                                    rvHistory.setAdapter(historyAdapter);
                                    txtNoItem.setVisibility(View.GONE);
                                } else {
                                    txtNoItem.setVisibility(View.VISIBLE);
                                }
                            }

                        }

                        @Override
                        public void failure(RetrofitError error) {
                            messageUtil.hideProgressDialog();
                            // The error text comes straight from Retrofit's localized message.
                            messageUtil.showErrorToast(error.getLocalizedMessage());
                        }
                    });
        } else {
            // Request code 1 makes tryAgain call getHistory again.
            NoInternetDialog dialogFragment = new NoInternetDialog(this, this, 1);
            dialogFragment.show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void tryAgain(int requestCode) {
        if (requestCode == 1) {
            getHistory();
        }
    }

    /**
     * Runs every time the screen returns to the foreground, so the list is refreshed after coming
     * back from another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        getHistoryBakend();
    }

    /**
     * Same request and handling as getHistory, but without a progress dialog. A failed request is
     * ignored silently, and being offline shows a short toast instead of the retry dialog.
     */
    public void getHistoryBakend() {
        if (Utility.checkInternetConnection(this)) {
            Map<String, String> map_ = new HashMap<>();
            map_.put("user_id", fastSave.getString("com.cojek_uuser_id"));
            RetrofitClient.getInstance()
                    .getmRestClient()
                    .getUserHistory(map_, new Callback<UserHistoryResponse>() {
                        @Override
                        public void success(UserHistoryResponse t, Response response) {

                            if (t.getStatus().equalsIgnoreCase("fail")) {
                                // This refresh also shows the "No Services Found" toast, so a
                                // fresh launch with a "fail" reply shows it twice.
                                messageUtil.showErrorToast("No Services Found");

                            } else if (t.getStatus().equalsIgnoreCase("success")) {
                                if (t.getData().size() > 0) {
                                    finishedList = t.getData();

                                    historyAdapter = new HistoryAdapter(HistoryActivity.this, finishedList);
                                    rvHistory.setAdapter(historyAdapter);
                                    txtNoItem.setVisibility(View.GONE);

                                } else {
                                    txtNoItem.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                        }
                    });
        } else
            Toast.makeText(HistoryActivity.this, HistoryActivity.this.getResources().getString(R.string.no_itnernet), Toast.LENGTH_SHORT).show();
    }

}
