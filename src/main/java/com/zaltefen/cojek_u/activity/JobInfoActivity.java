/*
 * Shows one booking's details and keeps them current by polling the job-detail service, and lets
 * the user cancel the booking, open chat, or open the route and vendor-tracking screens. init
 * reads the booking id from the launching intent and loads once. onResume then starts a runnable
 * on a WeakHandler that reloads every TIME_TO_UPDATE_LOCATION milliseconds until onStop removes
 * it. Each successful load goes through setupData, which copies the first data entry into fields
 * read by the click handlers and decides which controls are visible, then through setSteps, which
 * fills up to six progress rows from the log list. Cancelling passes through a confirm dialog to
 * CancelJob, and when offline either network call shows a NoInternetDialog whose index tells
 * tryAgain which call to repeat.
 */
package com.zaltefen.cojek_u.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.CustomEditText;
import com.zaltefen.cojek_u.custom.CustomTextView;
import com.zaltefen.cojek_u.custom.NoInternetDialog;
import com.zaltefen.cojek_u.interfaces.tryAgain;
import com.zaltefen.cojek_u.model.JobDetail.Datum;
import com.zaltefen.cojek_u.model.JobDetail.GetJobDetailResponse;
import com.zaltefen.cojek_u.model.SuccessResponse;
import com.zaltefen.cojek_u.net.RetrofitClient;
import com.zaltefen.cojek_u.utills.Utility;
import com.zaltefen.cojek_u.utills.WeakHandler;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;
import retrofit.client.Response;

@EActivity(R.layout.activity_job_info)
public class JobInfoActivity extends BaseActivity implements OnMapReadyCallback, tryAgain {
    /**
     * Set true in onStart and false in onStop, so other code can test whether this screen is
     * currently started.
     */
    public static boolean active;
    /**
     * Milliseconds between the periodic detail reloads run by getJobDetailThread.
     */
    public int TIME_TO_UPDATE_LOCATION = 5000;
    WeakHandler jobDetailHandler = new WeakHandler();
    // Refreshes the job details periodically while the screen is visible.
    Runnable getJobDetailThread = new Runnable() {
        @Override
        public void run() {
            Log.d("TAG", "run: call Thread");
            getJobDetail();
            // Reposting after the call keeps the loop going until onStop removes the callback, so
            // a new load starts about every five seconds even if the previous response has not
            // arrived.
            jobDetailHandler.postDelayed(getJobDetailThread, TIME_TO_UPDATE_LOCATION);
        }
    };
    @ViewById(R.id.txtBookingIdData)
    CustomTextView txtBookingIdData;
    @ViewById(R.id.txtTitle)
    CustomBoldTextView txtTitle;
    @ViewById(R.id.txtBillingName)
    CustomTextView txtBillingName;
    @ViewById(R.id.txtAddressData)
    CustomTextView txtAddressData;
    @ViewById(R.id.txtDateTime)
    CustomTextView txtDateTime;
    @ViewById(R.id.txtStep1)
    CustomTextView txtStep1;
    @ViewById(R.id.txtStep4)
    CustomTextView txtStep4;
    @ViewById(R.id.txtStep5)
    CustomTextView txtStep5;
    @ViewById(R.id.txtStep6)
    CustomTextView txtStep6;
    @ViewById(R.id.txtStep3)
    CustomTextView txtStep3;
    @ViewById(R.id.txtStep2)
    CustomTextView txtStep2;
    @ViewById(R.id.imgStep1)
    ImageView imgStep1;
    @ViewById(R.id.imgStep2)
    ImageView imgStep2;
    @ViewById(R.id.imgStep3)
    ImageView imgStep3;
    @ViewById(R.id.imgStep4)
    ImageView imgStep4;
    @ViewById(R.id.imgStep5)
    ImageView imgStep5;
    @ViewById(R.id.imgStep6)
    ImageView imgStep6;
    @ViewById(R.id.txtCancelJob)
    CustomTextView txtCancelJob;
    @ViewById(R.id.txtGetDirection)
    CustomBoldTextView txtGetDirection;
    @ViewById(R.id.txtCancel)
    CustomBoldTextView txtCancel;
    @ViewById(R.id.txtStartJob)
    CustomBoldTextView txtStartJob;
    @ViewById(R.id.txtTrackVendor)
    CustomTextView txtTrackVendor;
    @ViewById(R.id.rlAddress)
    RelativeLayout rlAddress;
    @ViewById(R.id.imgChat)
    ImageView imgChat;
    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.imgBack)
    ImageView imgBack;
    /**
     * format parses the server time, and formatter re-formats and re-parses it in the 30-minute
     * helpers. Both are static and shared by every caller. parse reads only the leading
     * "yyyy-MM-dd HH:mm" part, so a trailing ":ss" is ignored.
     */
    static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    static DateFormat formatter =new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private static final int DEFAULT_ZOOM = 15;
    /**
     * Set to this in init so other classes can reach the running instance; being static, it keeps
     * pointing at the last initialised instance.
     */
    public static Activity activity;
    /**
     * billing_id comes from the intent. The vendor, location, booking and status values are
     * overwritten by setupData on each successful load and are null before the first one.
     */
    private String billing_id, str_user_id, is_started, username, billing_address, billing_date, billing_time, billing_date_time, billing_U_lat, billing_u_lng, billing_user_id, vendor_id, category_id, timeline, timeline2, timeline3, which_status;
    private double u_lat = 0.0, u_lng = 0.0;
    private GoogleMap mMap;
    private CustomEditText edtAdditionalInfo, edtAdditionalAmount;
    private CustomBoldTextView txtSkip, txtFinish;
    private Date date;

    @AfterViews
    public void init() {
        activity = this;
        setupToolbar(getResources().getString(R.string.job_details));
        if (getIntent() != null) {

            billing_id = getIntent().getStringExtra("BILLING_ID");
            Log.d("TAG", "init: "+billing_id);

            getJobDetail();


        }
    }

    @Click
    public void txtGetDirection() {
        txtGetDirection.setEnabled(false);
        // The extras are strings taken from the last detail load, and they stay null until the
        // first successful load; until then the route, which needs them, is not opened.
        Intent intent = new Intent(JobInfoActivity.this, DirectionActivity_.class);
        intent.putExtra("U_LAT", billing_U_lat);
        intent.putExtra("U_LNG", billing_u_lng);
        intent.putExtra("VENDOR_ID", vendor_id);
        intent.putExtra("CATEGORY_ID", category_id);
        if (billing_U_lat != null) {
            startActivity(intent);
        }
        txtGetDirection.setEnabled(true);

    }

    @Click
    public void txtTrackVendor() {
        txtTrackVendor.setEnabled(false);
        Log.d("TAG", "txtTrackVendor: " + billing_U_lat + "..." + billing_u_lng);
        Intent intent = new Intent(JobInfoActivity.this, DirectionActivity_.class);
        intent.putExtra("U_LAT", billing_U_lat);
        intent.putExtra("U_LNG", billing_u_lng);
        intent.putExtra("VENDOR_ID", vendor_id);
        intent.putExtra("CATEGORY_ID", category_id);
        startActivity(intent);
        txtTrackVendor.setEnabled(true);

    }

    @Click
    public void txtCancelJob() {
        showCancelJobPoupup();
    }

    /**
     * The custom txtTitle and imgBack take the place of the action bar's own title and home
     * button, which are blanked and turned off.
     */
    private void setupToolbar(String currentpager) {

        setSupportActionBar(toolbar);
        txtTitle.setText(currentpager);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    @Override
    protected void onResume() {
        super.onResume();
        // The first refresh comes 5 seconds after resume because the runnable is posted with a
        // delay. A later resume posts it again, in place of any still queued.
        jobDetailHandler.removeCallbacks(getJobDetailThread);
        jobDetailHandler.postDelayed(getJobDetailThread, TIME_TO_UPDATE_LOCATION);


        // Click handlers may have disabled these three buttons, so each return to the screen
        // enables them again.
        txtCancel.setEnabled(true);
        txtGetDirection.setEnabled(true);
        txtStartJob.setEnabled(true);

    }

    @Click
    public void imgChat() {
        Intent intent = new Intent(JobInfoActivity.this, ChatActivity_.class);
        intent.putExtra("VENDOR_ID", vendor_id);
        intent.putExtra("VENDOR_NAME", username);
        intent.putExtra("booking_id", billing_id);
        startActivity(intent);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void tryAgain(int selectedIndex) {
        switch (selectedIndex) {

            case 1:
                CancelJob();
                break;
            case 2:
                getJobDetail();
                break;
        }
    }

    /**
     * Touching outside does not close the dialog. Cancel only closes it, while OK closes it and
     * then calls CancelJob.
     */
    public void showCancelJobPoupup() {

        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_confirm, true)
                .canceledOnTouchOutside(false)
                .show();


        CustomTextView txtMessage = dialog.getCustomView().findViewById(R.id.txtMessage);
        CustomBoldTextView txtCancelDialog = dialog.getCustomView().findViewById(R.id.txtCancel);
        CustomBoldTextView txtOkDialog = dialog.getCustomView().findViewById(R.id.txtOk1);

        txtMessage.setText(getResources().getString(R.string.cancel_job_confirm_msg));

        txtCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();


            }
        });
        txtOkDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                CancelJob();


            }
        });


    }

    /**
     * Sends the booking id to CancelBooking while a progress dialog is shown. A "success" body
     * sets result code 1 and finishes, so the calling screen can react. A "fail" body shows the
     * server message, and a network failure only hides the progress dialog. Offline, a
     * NoInternetDialog with index 1 lets tryAgain retry.
     */
    private void CancelJob() {

        if (Utility.checkInternetConnection(JobInfoActivity.this)) {
            messageUtil.showProgressDialog(JobInfoActivity.this);

            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("booking_id", billing_id);
            RetrofitClient.getInstance().getmRestClient().CancelBooking(stringMap, new retrofit.Callback<SuccessResponse>() {
                @Override
                public void success(SuccessResponse successResponse, Response response) {
                    // HTTP 201 is handled as a logout signal before the body is read, the same
                    // rule getJobDetail uses.
                    if (response.getStatus() == 201) {
                        Utility.doLogout(JobInfoActivity.this);
                    } else {
                        if (successResponse.getStatus().equalsIgnoreCase("fail")) {
                            messageUtil.hideProgressDialog();
                            messageUtil.showErrorToast(successResponse.getMessage());
                        } else if (successResponse.getStatus().equalsIgnoreCase("success")) {
                            messageUtil.hideProgressDialog();
                            setResult(1);
                            finish();
                        }

                    }

                }

                @Override
                public void failure(RetrofitError error) {
                    messageUtil.hideProgressDialog();
                }
            });
        } else {
            NoInternetDialog noInternetDialog = new NoInternetDialog(JobInfoActivity.this, JobInfoActivity.this, 1);
            noInternetDialog.show(getSupportFragmentManager(), "");
        }


    }
  /**
   * Returns serverDateTime minus 30 minutes in "yyyy-MM-dd HH:mm", or null when it cannot be
   * parsed. Calendar.add carries across the day boundary, so a time of 00:10 gives 23:40 on the
   * previous date.
   */
  public static String getTimeBefore30minutes(String serverDateTime){

        try {
             Calendar calendar2 = new GregorianCalendar(TimeZone.getDefault());
             calendar2.setTime(format.parse(serverDateTime));
            calendar2.add(Calendar.MINUTE, -30);
            formatter.setTimeZone(TimeZone.getDefault());
            return formatter.format(calendar2.getTime());

        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }


    }

    // True when the current time is within 30 minutes of (start time - 30 minutes).
    public static boolean checkRemaingTimeIn30Minutes(String serverDateTime) {
        try {

        Calendar calendar = new GregorianCalendar(TimeZone.getDefault());


            calendar.setTimeInMillis(System.currentTimeMillis());
            formatter.setTimeZone(TimeZone.getDefault());

            Calendar calendar2 = new GregorianCalendar(TimeZone.getDefault());
            String timeBefore30minutes = getTimeBefore30minutes(serverDateTime);
            // A null here means the server time did not parse; returning false makes setupData
            // hide the tracker rather than throw.
            if (timeBefore30minutes == null) {
                return false;
            }
            // The round trip through formatter drops seconds, so the threshold sits on a whole
            // minute while the current time keeps its seconds.
            calendar2.setTime(formatter.parse(timeBefore30minutes));

            Log.d("TAG", "checkRemaingTimeIn30Minutes: "+calendar.getTimeInMillis()+"...."+calendar2.getTimeInMillis()+"..."+calendar.getTime().after(calendar2.getTime())+".."+formatter.format(calendar.getTime())+"..."+formatter.format(calendar2.getTime()));

            // Example with a track start of 10:00, so the threshold is 09:30. At 09:50 this branch
            // gives 20 minutes and returns true. At 09:00 the other branch gives 30 and returns
            // true. At 08:58 and at 10:02 both give 32 and return false. Minutes truncate whole
            // seconds divided by 60, so up to 59 extra seconds still counts as 30.
            if (calendar.getTime().after(calendar2.getTime()))
            {
                long diff =( calendar.getTimeInMillis() - calendar2.getTimeInMillis())/1000;
                long minutes = diff / 60;
                long seconds = diff % 60;

                if (minutes <= 30) {
                    return true;
                }else {
                    Log.d("TAG", "checkRemaingTimeIn30Minutes: curr after "+minutes);
                    return false;
                }
            }
            else
            {
                 long diff =( calendar2.getTimeInMillis() - calendar.getTimeInMillis())/1000;
                long minutes = diff / 60;
                long seconds = diff % 60;

                if (minutes <= 30) {
                    return true;
                }

                Log.d("TAG", "checkRemaingTimeIn30Minutes: "+minutes);
            }





        } catch(ParseException e) {

            e.printStackTrace();
        }
        // Reached when the current time is more than 30 minutes before the threshold, or when
        // formatter.parse fails.
        return  false;

    }

    /**
     * Fetches by billing_id without a progress dialog, since this also runs on every refresh. A
     * "success" body goes to setupData, and a "fail" body shows its message each time it arrives.
     * A network failure is ignored, so the next periodic run simply tries again.
     */
    public void getJobDetail() {
        if (Utility.checkInternetConnection(JobInfoActivity.this)) {

            RetrofitClient.getInstance().getmRestClient().getJobDetails(billing_id, new retrofit.Callback<GetJobDetailResponse>() {
                @Override
                public void success(GetJobDetailResponse jobDetailResponse, Response response) {

                    if (response.getStatus() == 201) {
                        Utility.doLogout(JobInfoActivity.this);
                    } else {
                        if (jobDetailResponse.getStatus().equalsIgnoreCase("fail")) {
                            messageUtil.showErrorToast(jobDetailResponse.getMessage());
                        } else if (jobDetailResponse.getStatus().equalsIgnoreCase("success")) {
                            setupData(jobDetailResponse);
                        }

                    }

                }

                @Override
                public void failure(RetrofitError error) {

                }
            });

        } else if (getSupportFragmentManager().findFragmentByTag("") == null) {
            // Index 2 makes tryAgain reload the details. While a no-internet dialog is still
            // shown, later refreshes add no other.
            NoInternetDialog noInternetDialog = new NoInternetDialog(JobInfoActivity.this, JobInfoActivity.this, 2);
            noInternetDialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Reads only the first entry of the data list, so the response must carry at least one. Values
     * used by the click handlers are stored first, then text and visibility are set. Later checks
     * override earlier ones, and the final cancelled/finished check hides cancel, chat and
     * tracking whatever was chosen above.
     */
    private void setupData(GetJobDetailResponse responce) {
        username = responce.getData().get(0).getVendorName();
        vendor_id = responce.getData().get(0).getVendorId();
        category_id = responce.getData().get(0).getCategoryId();
        billing_date = responce.getData().get(0).getBookingDate();

        billing_address = responce.getData().get(0).getVendorAddress();
        billing_U_lat = responce.getData().get(0).getLatitude();
        billing_u_lng = responce.getData().get(0).getLongitude();
        billing_time = responce.getData().get(0).getBookingTimeSlot();
        billing_date_time = responce.getData().get(0).getBookingDate() + " (" + responce.getData().get(0).getBookingTime() + ")";
        // "in-house" is compared case-insensitively. The same status also hides the tracker below,
        // so an in-house vendor shows the address row and never the tracker.
        if (responce.getData().get(0).getVendorStatus().equalsIgnoreCase("in-house")) {
            rlAddress.setVisibility(View.VISIBLE);
        } else {
            rlAddress.setVisibility(View.GONE);
        }

        // Only the first, second and fourth log entries are kept. Each field is set only when the
        // list is long enough, so a shorter list on a later load leaves the earlier value in
        // place. For example, two logs fill timeline and timeline2 and leave timeline3 as it was.
        if (responce.getData().get(0).getLogs().size() > 0) {
            timeline = responce.getData().get(0).getLogs().get(0).getDescription() + " " + responce.getData().get(0).getLogs().get(0).getDate();
        }
        if (responce.getData().get(0).getLogs().size() > 1) {
            timeline2 = responce.getData().get(0).getLogs().get(1).getDescription() + " " + responce.getData().get(0).getLogs().get(1).getDate();
        }
        if (responce.getData().get(0).getLogs().size() > 3) {
            timeline3 = responce.getData().get(0).getLogs().get(3).getDescription() + " at " + responce.getData().get(0).getLogs().get(3).getDate();
        }

        which_status = responce.getData().get(0).getBookingStatus();
        is_started = responce.getData().get(0).getIsStarted();
        Log.d("TAG", "init: " + is_started);

        if (responce.getData().get(0).getVendorStatus().equalsIgnoreCase("In-House")) {
            txtTrackVendor.setVisibility(View.GONE);
        }else {
            // going_at "1" with reach_at "0" shows the tracker straight away, without the
            // time-window check below.
            if (responce.getData().get(0).getGoing_at().equalsIgnoreCase("1") && responce.getData().get(0).getReach_at().equalsIgnoreCase("0")) {
                txtTrackVendor.setVisibility(View.VISIBLE);
            } else {
                // Once reach_at is "1", an open DirectionActivity is closed through its static
                // reference, and both tracking and cancelling are hidden.
                if (responce.getData().get(0).getReach_at().equalsIgnoreCase("1")) {
                    if (DirectionActivity.isActive) {
                        DirectionActivity.activity.finish();
                        Log.d("TAG", "setupData: from reach at");
                    }

                    txtTrackVendor.setVisibility(View.GONE);
                    txtCancelJob.setVisibility(View.GONE);             } else {
                    // Otherwise tracking is offered only when a track start time exists and
                    // checkRemaingTimeIn30Minutes puts now inside its window; an empty or
                    // unparsable time hides it.
                    if (responce.getData().get(0).getTrackStartTime() != null && !responce.getData().get(0).getTrackStartTime().equalsIgnoreCase("")) {
                        if (checkRemaingTimeIn30Minutes(responce.getData().get(0).getTrackStartTime())) {
                            txtTrackVendor.setVisibility(View.VISIBLE);
                        } else {
                            txtTrackVendor.setVisibility(View.GONE);
                        }
                    } else {
                        txtTrackVendor.setVisibility(View.GONE);
                    }
                }
            }

        }


        txtBillingName.setText(username);
        txtBookingIdData.setText(billing_id);
        txtDateTime.setText(billing_date_time);
        txtAddressData.setText(billing_address);

        txtBillingName.setText(username);
        // setSteps runs after the timeline strings are built, so they use the log text as it was
        // before setSteps rewrites the started entry.
        setSteps(responce.getData().get(0).getLogs().size(), responce);
        // txtCancelJob is only ever hidden in this class, so once a load hides it, later loads do
        // not bring it back.
        if (is_started.equalsIgnoreCase("1")) {
            txtCancelJob.setVisibility(View.GONE);
        }

        // Runs last so that a cancelled or finished booking overrides any tracking visibility
        // chosen above; an open DirectionActivity is closed as well.
        if (responce.getData().get(0).getBookingStatus().equalsIgnoreCase("cancelled") || responce.getData().get(0).getBookingStatus().equalsIgnoreCase("finished")) {
            txtCancelJob.setVisibility(View.GONE);
            imgChat.setVisibility(View.GONE);
            txtTrackVendor.setVisibility(View.GONE);
            if (DirectionActivity.isActive) {
                DirectionActivity.activity.finish();
                Log.d("TAG", "setupData: from cancell or finished");
            }          }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        active = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        active = false;
        // Removing the runnable here stops polling while the screen is not visible, and onResume
        // starts it again.
        jobDetailHandler.removeCallbacks(getJobDetailThread);
    }

    /**
     * size is the log count passed by setupData. When the job is started and the last log reads
     * "service is started", that entry's description is replaced in the response object. The new
     * text is the localized started text plus the start time, or a shorter text when the start
     * time is the zero timestamp.
     */
    public void setSteps(int size, GetJobDetailResponse response) {
        Log.d("TAG", "setSteps: " + response.getData().get(0).getLogs());
        if (size > 0) {
            if (is_started.equalsIgnoreCase("1")) {
                if (response.getData().get(0).getLogs().get(size - 1).getDescription().equalsIgnoreCase("service is started")) {
                    if (!response.getData().get(0).getStartTime().equalsIgnoreCase("0000-00-00 00:00:00")) {
                        response.getData().get(0).getLogs().get(size - 1).setDescription(getResources().getString(R.string.service_is_started) + " " + response.getData().get(0).getStartTime());
                    } else {
                        response.getData().get(0).getLogs().get(size - 1).setDescription(getResources().getString(R.string.service_started_few));
                    }

                }
            }

            // Rows 1 to size get the log text and a green check, and rows above size keep what
            // they had. A size over 6 matches no case and fills nothing. Rows are never cleared,
            // so text from an earlier load stays.
            switch (size) {
                case 1:
                    txtStep1.setText(response.getData().get(0).getLogs().get(0).getDescription());
                    imgStep1.setImageResource(R.drawable.ic_check_green);
                    break;
                case 2:
                    txtStep1.setText(response.getData().get(0).getLogs().get(0).getDescription());
                    imgStep1.setImageResource(R.drawable.ic_check_green);
                    txtStep2.setText(response.getData().get(0).getLogs().get(1).getDescription());
                    imgStep2.setImageResource(R.drawable.ic_check_green);
                    break;
                case 3:
                    txtStep1.setText(response.getData().get(0).getLogs().get(0).getDescription());
                    imgStep1.setImageResource(R.drawable.ic_check_green);
                    txtStep2.setText(response.getData().get(0).getLogs().get(1).getDescription());
                    imgStep2.setImageResource(R.drawable.ic_check_green);
                    txtStep3.setText(response.getData().get(0).getLogs().get(2).getDescription());
                    imgStep3.setImageResource(R.drawable.ic_check_green);
                    break;
                case 4:
                    txtStep1.setText(response.getData().get(0).getLogs().get(0).getDescription());
                    imgStep1.setImageResource(R.drawable.ic_check_green);
                    txtStep2.setText(response.getData().get(0).getLogs().get(1).getDescription());
                    imgStep2.setImageResource(R.drawable.ic_check_green);
                    txtStep3.setText(response.getData().get(0).getLogs().get(2).getDescription());
                    imgStep3.setImageResource(R.drawable.ic_check_green);
                    txtStep4.setText(response.getData().get(0).getLogs().get(3).getDescription());
                    imgStep4.setImageResource(R.drawable.ic_check_green);
                    break;
                case 5:
                    txtStep1.setText(response.getData().get(0).getLogs().get(0).getDescription());
                    imgStep1.setImageResource(R.drawable.ic_check_green);
                    txtStep2.setText(response.getData().get(0).getLogs().get(1).getDescription());
                    imgStep2.setImageResource(R.drawable.ic_check_green);
                    txtStep3.setText(response.getData().get(0).getLogs().get(2).getDescription());
                    imgStep3.setImageResource(R.drawable.ic_check_green);
                    txtStep4.setText(response.getData().get(0).getLogs().get(3).getDescription());
                    imgStep4.setImageResource(R.drawable.ic_check_green);
                    txtStep5.setText(response.getData().get(0).getLogs().get(4).getDescription());
                    imgStep5.setImageResource(R.drawable.ic_check_green);
                    break;
                case 6:
                    txtStep1.setText(response.getData().get(0).getLogs().get(0).getDescription());
                    imgStep1.setImageResource(R.drawable.ic_check_green);
                    txtStep2.setText(response.getData().get(0).getLogs().get(1).getDescription());
                    imgStep2.setImageResource(R.drawable.ic_check_green);
                    txtStep3.setText(response.getData().get(0).getLogs().get(2).getDescription());
                    imgStep3.setImageResource(R.drawable.ic_check_green);
                    txtStep4.setText(response.getData().get(0).getLogs().get(3).getDescription());
                    imgStep4.setImageResource(R.drawable.ic_check_green);
                    txtStep5.setText(response.getData().get(0).getLogs().get(4).getDescription());
                    imgStep5.setImageResource(R.drawable.ic_check_green);
                    txtStep6.setText(response.getData().get(0).getLogs().get(5).getDescription());
                    imgStep6.setImageResource(R.drawable.ic_check_green);
                    break;
            }


        }

    }


}
