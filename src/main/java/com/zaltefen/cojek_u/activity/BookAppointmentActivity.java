/*
 * Shows the user's appointment history as two tabs that share one empty-state label. The booked
 * tab lists the pending entries and the schedule tab lists the confirmed entries, and both come
 * from the same booking-history request keyed by the stored user id. init sets up the toolbar and
 * both lists, then loads the booked tab. The tab click handlers swap the visible list, recolour
 * the labels and reload with a progress dialog. The static refresh methods repeat the loads
 * without a dialog, work through static views, lists and flags, and run from onResume.
 */
package com.zaltefen.cojek_u.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.adapter.AppConfirmedAdapter;
import com.zaltefen.cojek_u.adapter.AppPendingAdapter;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.FastSave;
import com.zaltefen.cojek_u.custom.NoInternetDialog;
import com.zaltefen.cojek_u.interfaces.tryAgain;
import com.zaltefen.cojek_u.model.ModelGetHistory.Confirmed;
import com.zaltefen.cojek_u.model.ModelGetHistory.GetHistory;
import com.zaltefen.cojek_u.model.ModelGetHistory.Pending;
import com.zaltefen.cojek_u.net.RetrofitClient;
import com.zaltefen.cojek_u.utills.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@EActivity(R.layout.activity_book_appointment)
public class BookAppointmentActivity extends BaseActivity implements tryAgain {
    /**
     * Static so the static refresh methods can replace them; every load builds a fresh adapter
     * around the new list instead of updating the existing one.
     */
    public static AppConfirmedAdapter appConfirmedAdapter;
    public static AppPendingAdapter appPendingAdapter;
    /**
     * These start empty and are replaced by the list object from each successful response, so the
     * initial ArrayList is only shown until the first load.
     */
    public static List<Confirmed> confirmedList = new ArrayList<>();
    public static List<Pending> pendingList = new ArrayList<>();
    /**
     * A single label serves both tabs and is static so the refresh methods can reach it; whichever
     * tab's load last changes it decides whether it shows.
     */
    @ViewById(R.id.txtNoItem)
    static CustomBoldTextView txtNoItem;
    /**
     * True only between onStart and onStop.
     */
    static boolean active = false;
    /**
     * Record which tab is on screen; the refresh methods change txtNoItem only for the tab marked
     * here, so refreshing the hidden tab cannot hide or show the label under the visible one.
     */
    static boolean scheduleActive = false;
    static boolean bookedActive = true;
    /**
     * Static so refreshBookedHistory and refreshScheduleHistory can set adapters from any Context.
     */
    @ViewById(R.id.rvBookedHistory)
    public static RecyclerView rvBookedHistory;
    @ViewById(R.id.rvScheduleHistory)
    public static RecyclerView rvScheduleHistory;
    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.imgBack)
    ImageView imgBack;
    @ViewById(R.id.txtTitle)
    CustomBoldTextView txtTitle;
    @ViewById(R.id.txtBooked)
    CustomBoldTextView txtBooked;
    @ViewById(R.id.txtSchedule)
    CustomBoldTextView txtSchedule;
    private Confirmed confirmed;
    private Pending pending;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Runs once the views are bound, so every field below is non-null here.
     */
    @AfterViews
    public void init() {
        setupToolbar(getResources().getString(R.string.book_appointments_title));
        // The request is asynchronous and its callback runs after init returns, so the layout
        // managers set below are in place before an adapter is attached.
        getBookedHistory();
        txtBooked.setBackgroundResource(R.color.app_black);
        txtSchedule.setBackgroundResource(R.color.app_color_light_dark_gray);
        rvBookedHistory.setVisibility(View.VISIBLE);
        rvBookedHistory.setHasFixedSize(false);
        layoutManager = new LinearLayoutManager(BookAppointmentActivity.this);
        rvBookedHistory.setLayoutManager(layoutManager);
        rvScheduleHistory.setHasFixedSize(false);
        // A second instance is needed because a RecyclerView rejects a LayoutManager already
        // attached to another RecyclerView.
        layoutManager = new LinearLayoutManager(BookAppointmentActivity.this);
        rvScheduleHistory.setLayoutManager(layoutManager);
        bookedActive = true;
        scheduleActive = false;

    }

    /**
     * Handles taps on txtSchedule: shows the confirmed list, hides the pending one and darkens the
     * schedule label.
     */
    @Click
    public void txtSchedule() {
        rvScheduleHistory.setVisibility(View.VISIBLE);
        rvBookedHistory.setVisibility(View.GONE);
        txtBooked.setBackgroundResource(R.color.app_color_light_dark_gray);
        txtSchedule.setBackgroundResource(R.color.app_black);
        // Reloads on every tap, so switching tabs always refetches instead of reusing the last
        // result.
        getScheduleHistory();
        scheduleActive = true;
        bookedActive = false;

    }

    @Click
    public void txtBooked() {
        rvBookedHistory.setVisibility(View.VISIBLE);
        rvScheduleHistory.setVisibility(View.GONE);
        txtBooked.setBackgroundResource(R.color.app_black);
        txtSchedule.setBackgroundResource(R.color.app_color_light_dark_gray);
        getBookedHistory();
        scheduleActive = false;
        bookedActive = true;
    }

    /**
     * Puts the title in the custom txtTitle view and wires imgBack to the back action; the
     * ActionBar title is blanked and its home button disabled so only the custom views show.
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
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
        }
    }

    /**
     * Loads the booked tab: fetches history with a progress dialog and shows the pending entries
     * in rvBookedHistory.
     */
    public void getBookedHistory() {
        if (Utility.checkInternetConnection(this)) {
            messageUtil.showProgressDialog(BookAppointmentActivity.this);
            Map<String, String> map = new HashMap<>();
            map.put("user_id", fastSave.getString("com.cojek_uuser_id"));
            RetrofitClient.getInstance().getmRestClient().getBookingHistory(map, new Callback<GetHistory>() {
                @Override
                public void success(GetHistory getHistory, Response response) {
                    messageUtil.hideProgressDialog();
                    // HTTP 201 is treated as a signed-out session and logs the user out without
                    // reading the body.
                    if (response.getStatus() == 201) {
                        Utility.doLogout(BookAppointmentActivity.this);
                    } else {
                        // A status of "fail" only shows a toast and leaves the current list; any
                        // status other than "fail" or "success" changes nothing.
                        if (getHistory.getStatus().equalsIgnoreCase("fail")) {
                            messageUtil.showErrorToast(getResources().getString(R.string.no_services_found));
                        } else if (getHistory.getStatus().equalsIgnoreCase("success")) {
                            // With, say, 3 pending entries the label is hidden and a 3-row adapter
                            // is attached; with 0 the label shows and an empty adapter replaces
                            // whatever was listed before.
                            if (getHistory.getData().getPending().size() != 0) {
                                txtNoItem.setVisibility(View.GONE);
                                pendingList.clear();
                                pendingList = getHistory.getData().getPending();
                                appPendingAdapter = new AppPendingAdapter(BookAppointmentActivity.this, pendingList);
                                rvBookedHistory.setAdapter(appPendingAdapter);
                            } else {
                                txtNoItem.setVisibility(View.VISIBLE);
                                pendingList = new ArrayList<>();
                                appPendingAdapter = new AppPendingAdapter(BookAppointmentActivity.this, pendingList);
                                rvBookedHistory.setAdapter(appPendingAdapter);
                            }
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // A network or parse error only closes the dialog; the list on screen stays as
                    // it was.
                    messageUtil.hideProgressDialog();
                }
            });
        } else {
            // Dialog type 1 comes back through tryAgain, which calls getBookedHistory again.
            new NoInternetDialog(BookAppointmentActivity.this, BookAppointmentActivity.this, 1).show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Same load as getBookedHistory but static, without dialog or toast. The offline branch casts
     * the context, so it must be a FragmentActivity implementing tryAgain.
     */
    public static void refreshBookedHistory(final Context context) {
        if (Utility.checkInternetConnection(context)) {
            Map<String, String> map = new HashMap<>();
            map.put("user_id", FastSave.getInstance().getString("com.cojek_uuser_id"));
            RetrofitClient.getInstance().getmRestClient().getBookingHistory(map, new Callback<GetHistory>() {
                @Override
                public void success(GetHistory getHistory, Response response) {
                    if (response.getStatus() == 201) {
                        Utility.doLogout(context);
                    } else {
                        if (getHistory.getStatus().equalsIgnoreCase("fail")) {
                            // Unlike refreshScheduleHistory, a "fail" status leaves the pending
                            // list untouched.
                            return;
                        } else if (getHistory.getStatus().equalsIgnoreCase("success")) {
                            if (getHistory.getData().getPending().size() != 0) {
                                // The list is always replaced, but the shared label is changed
                                // only while the booked tab is showing.
                                if (bookedActive) {
                                    txtNoItem.setVisibility(View.GONE);
                                }
                                pendingList.clear();
                                pendingList = getHistory.getData().getPending();
                                appPendingAdapter = new AppPendingAdapter(context, pendingList);
                                rvBookedHistory.setAdapter(appPendingAdapter);
                            } else {
                                if (bookedActive) {
                                    txtNoItem.setVisibility(View.VISIBLE);
                                }

                                pendingList = new ArrayList<>();
                                appPendingAdapter = new AppPendingAdapter(context, pendingList);
                                rvBookedHistory.setAdapter(appPendingAdapter);
                            }
                        }
                    }
                }

                // Errors are ignored silently since no dialog was opened.
                @Override
                public void failure(RetrofitError error) {
                }
            });
        } else {
            new NoInternetDialog(context, (tryAgain) context, 1).show(((FragmentActivity) context).getSupportFragmentManager(), "");
        }
    }

    /**
     * Mirror of getBookedHistory for the schedule tab, taking the confirmed entries from the same
     * response and filling rvScheduleHistory.
     */
    public void getScheduleHistory() {
        if (Utility.checkInternetConnection(this)) {
            messageUtil.showProgressDialog(BookAppointmentActivity.this);
            Map<String, String> map = new HashMap<>();
            map.put("user_id", fastSave.getString("com.cojek_uuser_id"));
            RetrofitClient.getInstance().getmRestClient().getBookingHistory(map, new Callback<GetHistory>() {
                @Override
                public void success(GetHistory getHistory, Response response) {
                    messageUtil.hideProgressDialog();
                    if (response.getStatus() == 201) {
                        Utility.doLogout(BookAppointmentActivity.this);
                    } else {
                        if (getHistory.getStatus().equalsIgnoreCase("fail")) {
                            messageUtil.showErrorToast(getResources().getString(R.string.no_services_found));
                        } else if (getHistory.getStatus().equalsIgnoreCase("success")) {
                            if (getHistory.getData().getConfirmed().size() != 0) {
                                txtNoItem.setVisibility(View.GONE);
                                confirmedList.clear();
                                confirmedList = getHistory.getData().getConfirmed();
                                appConfirmedAdapter = new AppConfirmedAdapter(BookAppointmentActivity.this, confirmedList);
                                rvScheduleHistory.setAdapter(appConfirmedAdapter);
                            } else {
                                txtNoItem.setVisibility(View.VISIBLE);
                                confirmedList = new ArrayList<>();
                                appConfirmedAdapter = new AppConfirmedAdapter(BookAppointmentActivity.this, confirmedList);
                                rvScheduleHistory.setAdapter(appConfirmedAdapter);
                            }
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    messageUtil.hideProgressDialog();
                }
            });
        } else {
            // Dialog type 2 makes tryAgain call getScheduleHistory.
            new NoInternetDialog(BookAppointmentActivity.this, this, 2).show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Static, dialog-free reload of the confirmed list. A "fail" status clears it to an empty
     * adapter without touching txtNoItem.
     */
    public static void refreshScheduleHistory(final Context mContext) {
        if (Utility.checkInternetConnection(mContext)) {
            Map<String, String> map = new HashMap<>();
            map.put("user_id", FastSave.getInstance().getString("com.cojek_uuser_id"));
            RetrofitClient.getInstance().getmRestClient().getBookingHistory(map, new Callback<GetHistory>() {
                @Override
                public void success(GetHistory getHistory, Response response) {
                    if (response.getStatus() == 201) {
                        Utility.doLogout(mContext);
                    } else {
                        if (getHistory.getStatus().equalsIgnoreCase("fail")) {
                            confirmedList = new ArrayList<>();
                            appConfirmedAdapter = new AppConfirmedAdapter(mContext, confirmedList);
                            rvScheduleHistory.setAdapter(appConfirmedAdapter);
                        } else if (getHistory.getStatus().equalsIgnoreCase("success")) {
                            // Both branches only choose the list; the adapter is built once after
                            // them, and the label changes only while the schedule tab shows.
                            if (getHistory.getData().getConfirmed().size() == 0) {
                                confirmedList = new ArrayList<>();

                                if (scheduleActive) {
                                    txtNoItem.setVisibility(View.VISIBLE);
                                }

                            } else {
                                if (scheduleActive) {
                                    txtNoItem.setVisibility(View.GONE);
                                }
                                confirmedList.clear();
                                confirmedList = getHistory.getData().getConfirmed();
                            }

                            appConfirmedAdapter = new AppConfirmedAdapter(mContext, confirmedList);
                            rvScheduleHistory.setAdapter(appConfirmedAdapter);
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });
        } else {
            new NoInternetDialog(mContext, (tryAgain) mContext, 2).show(((FragmentActivity) mContext).getSupportFragmentManager(), "");
        }
    }


    /**
     * Called by NoInternetDialog: type 1 retries the booked load and type 2 the schedule load; any
     * other value does nothing.
     */
    @Override
    public void tryAgain(int dialogtype) {
        switch (dialogtype) {
            case 1:
                getBookedHistory();

                break;
            case 2:
                getScheduleHistory();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshBookedHistory(this);
        refreshScheduleHistory(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked: a result of 1 from any started activity reloads the
        // schedule tab with a progress dialog.
        if (resultCode == 1) {
            getScheduleHistory();
        }
    }

    /**
     * Sets active for the span in which the activity is visible; onStop clears it.
     */
    @Override
    public void onStart() {
        super.onStart();
        active = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        active = false;
    }
}
