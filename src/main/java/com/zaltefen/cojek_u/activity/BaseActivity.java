/*
 * A base activity for the app's screens. At creation it builds shared helpers, reads the device
 * location once into string fields, and picks a slide animation. It also builds a local broadcast
 * receiver that is registered in onResume and removed in onPause. For the "registrationComplete"
 * and "pushNotification" actions, the receiver copies booking extras into shared fields. Then, by
 * the "type" extra, it shows dialogs that refresh booking lists or open job info, chat, QR code,
 * payment or feedback screens. Feedback and additional-charge answers go to the server through the
 * Retrofit client, using the user id kept in FastSave.
 */
package com.zaltefen.cojek_u.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.custom.FastSave;
import com.zaltefen.cojek_u.custom.GPSTracker;
import com.zaltefen.cojek_u.model.ModelPayment;
import com.zaltefen.cojek_u.model.SuccessResponse;
import com.zaltefen.cojek_u.net.RetrofitClient;
import com.zaltefen.cojek_u.utills.MessageUtil;
import com.zaltefen.cojek_u.utills.Utility;
import com.zaltefen.cojek_u.utills.VPreferences;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * An instance reacts to broadcasts only while it is resumed, as long as subclasses call through to
 * onResume and onPause. Subclasses get the helpers, location strings and dialog methods through
 * the public fields and methods.
 */
public class BaseActivity extends AppCompatActivity {
    public ProgressDialog mDialog;
    public MessageUtil messageUtil;
    public VPreferences preferences;
    public FastSave fastSave;
    public GPSTracker gpsTracker;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Set once in onCreate from the GPS tracker, or "0.0" for both when no location can be had.
     * Nothing in this class refreshes them later.
     */
    public String currentLat, currentLng;
    /**
     * onCreate and onStart share this counter to choose transitions. On a fresh creation, onCreate
     * sets 1 and plays the left slide, and the first onStart raises it to 2 without animating. Any
     * later onStart, such as returning from another screen, sees 2 and plays the right slide. On
     * recreation from saved state, onCreate sets 2 directly, so the first onStart already plays
     * the right slide.
     */
    public int onStartCount = 0;
    /**
     * Overwritten by every broadcast the receiver handles. paymentDialog reads description,
     * payment_amount and vendor_name from here. The qrcode branch and the plain feedback branch
     * read bookingID and vendor_id from here.
     */
    String payment_amount, description, bookingID, vendor_name, vendor_id;
    /**
     * Reassigned each time paymentDialog runs, so they always point at the views of the most
     * recent payment dialog.
     */
    private TextView txtVendorName, txtAmount, txtServiceName;

    /**
     * Reassigned each time feedbackDialog runs, so the OK click reads whichever feedback dialog
     * was built last.
     */
    private RatingBar rateBarService;
    private EditText edtFeedback;
    /**
     * Filled by the feedback dialog's OK click just before feedback() reads them, because
     * feedback() takes these two values from the fields rather than from parameters.
     */
    private String feedback, rating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helpers are created before the location lookup and before the receiver exists, since
        // the receiver's branches use messageUtil and fastSave.
        preferences = new VPreferences(BaseActivity.this);
        messageUtil = new MessageUtil(BaseActivity.this);
        fastSave = FastSave.getInstance();
        gpsTracker = new GPSTracker(BaseActivity.this, BaseActivity.this);
        // The location is read only here. When the tracker cannot supply one, the fallback strings
        // keep currentLat and currentLng non-null and the user is shown the settings prompt.
        if (gpsTracker.canGetLocation()) {
            currentLat = String.valueOf(gpsTracker.getLatitude());
            currentLng = String.valueOf(gpsTracker.getLongitude());
        } else {
            currentLat = "0.0";
            currentLng = "0.0";
            gpsTracker.showSettingsAlert();
        }
        onStartCount = 1;
        // A null bundle means a fresh start rather than a recreation, and only then does the entry
        // play the left slide animation.
        if (savedInstanceState == null) {
            this.overridePendingTransition(R.anim.anim_slide_in_left,
                    R.anim.anim_slide_out_left);
        } else {
            onStartCount = 2;
        }
        // Each broadcast overwrites the shared payment and booking fields. Dialog callbacks read
        // the booking and vendor from their own broadcast's intent, so a second broadcast arriving
        // before the click does not change what the click opens.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // registration completed
                    // now subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                    Utility.displayFirebaseRegId(BaseActivity.this);
                    try {
                        // getStringExtra returns null for any extra the sender left out. A missing
                        // type makes type.equals throw, and the inner catch prints that exception.
                        // In this branch the type match is case-sensitive, unlike in the push
                        // branch.
                        String type = intent.getStringExtra("type");
                        payment_amount = intent.getStringExtra("payment_amount");
                        description = intent.getStringExtra("description");
                        bookingID = intent.getStringExtra("booking_id");
                        vendor_name = intent.getStringExtra("vendor_name");
                        vendor_id = intent.getStringExtra("vendor_id");
                        try {
                            if (type.equals("payment")) {
                                paymentDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                    }
                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                    try {
                        // The message text is used as dialog content by most branches below.
                        // declined_user instead reads it again from the intent.
                        String message = intent.getStringExtra("message");
                        String type = intent.getStringExtra("type");
                        payment_amount = intent.getStringExtra("payment_amount");
                        description = intent.getStringExtra("description");
                        bookingID = intent.getStringExtra("booking_id");
                        vendor_name = intent.getStringExtra("vendor_name");
                        vendor_id = intent.getStringExtra("vendor_id");
                        // Logs the extras of the intent that started this activity, not the extras
                        // of the broadcast being handled.
                        Log.e("TAG", "onReceive: " + getIntent().getExtras());
                        try {
                            // Types are matched case-insensitively, one branch per value. A type
                            // that matches none of them is ignored without any dialog.
                            if (type.equalsIgnoreCase("payment")) {
                                paymentDialog();
                            } else if (type.equalsIgnoreCase("cancelled")) {

                                // A status change first refreshes the booking history screen if it
                                // is open: the booked list if that tab is active, otherwise the
                                // schedule list if that one is. Then the message dialog is shown.
                                if (BookAppointmentActivity.active) {
                                    if (BookAppointmentActivity.bookedActive) {
                                        BookAppointmentActivity.refreshBookedHistory(BaseActivity.this);
                                    } else if (BookAppointmentActivity.scheduleActive) {
                                        BookAppointmentActivity.refreshScheduleHistory(BaseActivity.this);
                                    }
                                }
                                // Pressing OK opens job info for this broadcast's booking, unless
                                // a job info screen is already active, which avoids stacking a
                                // second one.
                                new MaterialDialog.Builder(BaseActivity.this)
                                        .title(R.string.title)
                                        .content(message)
                                        .positiveText("OK")
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                if (!JobInfoActivity.active) {
                                                    startActivity(new Intent(BaseActivity.this, JobInfoActivity_.class).putExtra("BILLING_ID", intent.getStringExtra("booking_id")));
                                                }
                                            }
                                        })
                                        .show();
                            } else if (type.equalsIgnoreCase("is_started")) {

                                // The started status follows the same steps as cancelled: refresh
                                // an open booking history list, then show the message with a job
                                // info shortcut.
                                if (BookAppointmentActivity.active) {
                                    if (BookAppointmentActivity.bookedActive) {
                                        BookAppointmentActivity.refreshBookedHistory(BaseActivity.this);
                                    } else if (BookAppointmentActivity.scheduleActive) {
                                        BookAppointmentActivity.refreshScheduleHistory(BaseActivity.this);
                                    }
                                }
                                new MaterialDialog.Builder(BaseActivity.this)
                                        .title(R.string.title)
                                        .content(message)
                                        .positiveText("OK")
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                if (!JobInfoActivity.active) {
                                                    startActivity(new Intent(BaseActivity.this, JobInfoActivity_.class).putExtra("BILLING_ID", intent.getStringExtra("booking_id")));
                                                }
                                            }
                                        })
                                        .show();
                            } else if (type.equalsIgnoreCase("confirmed")) {

                                // A confirmed booking takes the same refresh-then-dialog path as
                                // cancelled and is_started.
                                if (BookAppointmentActivity.active) {
                                    if (BookAppointmentActivity.bookedActive) {
                                        BookAppointmentActivity.refreshBookedHistory(BaseActivity.this);
                                    } else if (BookAppointmentActivity.scheduleActive) {
                                        BookAppointmentActivity.refreshScheduleHistory(BaseActivity.this);
                                    }
                                }
                                new MaterialDialog.Builder(BaseActivity.this)
                                        .title(R.string.title)
                                        .content(message)
                                        .positiveText("OK")
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                if (!JobInfoActivity.active) {
                                                    startActivity(new Intent(BaseActivity.this, JobInfoActivity_.class).putExtra("BILLING_ID", intent.getStringExtra("booking_id")));
                                                }
                                            }
                                        })
                                        .show();
                            } else if (type.equalsIgnoreCase("befor_time")) {

                                // Reminder-style types such as this one and the two below skip the
                                // list refresh and only show the message with the job info
                                // shortcut.
                                new MaterialDialog.Builder(BaseActivity.this)
                                        .title(R.string.title)
                                        .content(message)
                                        .positiveText("OK")
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                if (!JobInfoActivity.active) {
                                                    startActivity(new Intent(BaseActivity.this, JobInfoActivity_.class).putExtra("BILLING_ID", intent.getStringExtra("booking_id")));
                                                }
                                            }
                                        })
                                        .show();
                            } else if (type.equalsIgnoreCase("reachat_notification")) {

                                // Same message dialog as befor_time. OK opens job info for the
                                // booking named in this intent.
                                new MaterialDialog.Builder(BaseActivity.this)
                                        .title(R.string.title)
                                        .content(message)
                                        .positiveText("OK")
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                if (!JobInfoActivity.active) {
                                                    startActivity(new Intent(BaseActivity.this, JobInfoActivity_.class).putExtra("BILLING_ID", intent.getStringExtra("booking_id")));
                                                }
                                            }
                                        })
                                        .show();
                            } else if (type.equalsIgnoreCase("going_notification")) {
                                // Same message dialog as befor_time, with no history refresh.
                                new MaterialDialog.Builder(BaseActivity.this)
                                        .title(R.string.title)
                                        .content(message)
                                        .positiveText("OK")
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                if (!JobInfoActivity.active) {
                                                    startActivity(new Intent(BaseActivity.this, JobInfoActivity_.class).putExtra("BILLING_ID", intent.getStringExtra("booking_id")));
                                                }
                                            }
                                        })
                                        .show();
                            } else if (type.equalsIgnoreCase("completed")) {

                                // A completed booking refreshes an open history list like the
                                // other status changes before showing its message.
                                if (BookAppointmentActivity.active) {
                                    if (BookAppointmentActivity.bookedActive) {
                                        BookAppointmentActivity.refreshBookedHistory(BaseActivity.this);
                                    } else if (BookAppointmentActivity.scheduleActive) {
                                        BookAppointmentActivity.refreshScheduleHistory(BaseActivity.this);
                                    }
                                }
                                new MaterialDialog.Builder(BaseActivity.this)
                                        .title(R.string.title)
                                        .content(message)
                                        .positiveText("OK")
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                if (!JobInfoActivity.active) {
                                                    startActivity(new Intent(BaseActivity.this, JobInfoActivity_.class).putExtra("BILLING_ID", intent.getStringExtra("booking_id")));
                                                }
                                            }
                                        })
                                        .show();
                            } else if (type.equalsIgnoreCase("qrcode")) {

                                // When the "additional_amount" flag is set, the user is asked to
                                // approve an extra charge. YES sends "accept" and NO sends
                                // "reject", both with this intent's vendor and booking ids.
                                // Without the flag, the QR screen opens at once.
                                if (intent.getBooleanExtra("additional_amount", false)) {

                                    new MaterialDialog.Builder(BaseActivity.this)
                                            .title(R.string.title)
                                            .content(intent.getStringExtra("aditional_amount_msg"))
                                            .positiveText("YES")
                                            .negativeText("NO")
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    acceptAdditionalCharge(intent.getStringExtra("vendor_id"), intent.getStringExtra("booking_id"), "accept");

                                                }
                                            })
                                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    acceptAdditionalCharge(intent.getStringExtra("vendor_id"), intent.getStringExtra("booking_id"), "reject");
                                                }
                                            })
                                            .show();

                                } else {
                                    // The booking code goes through FastSave under the same key
                                    // that acceptAdditionalCharge writes before opening the same
                                    // screen, rather than as an intent extra.
                                    fastSave.saveString("com.cojek_uMY_JOB_BOOKING_CODE", bookingID);
                                    startActivity(new Intent(BaseActivity.this, MyQRCodeViewActivity_.class));
                                }
                            } else if (type.equalsIgnoreCase("feedback")) {
                                Log.d("TAG", "onReceive: " + intent.getBooleanExtra("aditional_amount", false));
                                // This branch reads its flag under the key "aditional_amount" and
                                // its text under "additional_message". When the flag is set, an
                                // information dialog comes first, and its OK opens the feedback
                                // dialog with this intent's ids.
                                if (intent.getBooleanExtra("aditional_amount", false)) {
                                    new MaterialDialog.Builder(BaseActivity.this)
                                            .title(R.string.title)
                                            .content(intent.getStringExtra("additional_message"))
                                            .positiveText("OK")
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    feedbackDialoge(intent.getStringExtra("vendor_id"), intent.getStringExtra("booking_id"));
                                                }
                                            })
                                            .show();
                                } else {
                                    // Without the flag, the feedback dialog opens immediately
                                    // using the shared fields, which this same broadcast has just
                                    // filled.
                                    feedbackDialoge(vendor_id, bookingID);
                                }
                            } else if (type.equalsIgnoreCase("declined_user")) {

                                // The decline notice only shows the message, and its OK button
                                // does nothing beyond closing the dialog.
                                new MaterialDialog.Builder(BaseActivity.this)
                                        .title(R.string.title)
                                        .content(intent.getStringExtra("message"))
                                        .positiveText(R.string.ok)
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                            }
                                        })
                                        .show();
                            } else if (type.equalsIgnoreCase("chat")) {
                                // No dialog appears if a chat screen is already active. The check
                                // is repeated at click time because a chat may have been opened
                                // while the dialog was showing.
                                if (!ChatActivity.active) {
                                    new MaterialDialog.Builder(BaseActivity.this)
                                            .title(R.string.title)
                                            .content(message)
                                            .positiveText("OK")
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    if (!ChatActivity.active) {
                                                        if (!JobInfoActivity.active) {
                                                            startActivity(new Intent(BaseActivity.this, JobInfoActivity_.class).putExtra("BILLING_ID", intent.getStringExtra("booking_id")));
                                                        }
                                                        Log.d("TAG", "onClick: base" + vendor_id);
                                                        Log.d("TAG", "onClick: base" + intent.getStringExtra("vendor_id"));

                                                        // Job info is started first and chat second, so chat
                                                        // ends up on top. The ids and name come from this
                                                        // broadcast's intent rather than the shared fields,
                                                        // which a later broadcast may have overwritten.
                                                        startActivity(new Intent(BaseActivity.this, ChatActivity_.class).putExtra("VENDOR_ID", intent.getStringExtra("vendor_id")).putExtra("VENDOR_NAME", intent.getStringExtra("vendor_name")).putExtra("booking_id", intent.getStringExtra("booking_id")));
                                                    }
                                                }
                                            })
                                            .show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        };

        // The registration id is shown once at creation, in addition to after each registration
        // broadcast.
        Utility.displayFirebaseRegId(BaseActivity.this);
    }

    /**
     * Forwards unchanged to feedbackDialog. Both the feedback branch and its information dialog
     * call it.
     */
    private void feedbackDialoge(String vendor_id, String bookingID) {
        feedbackDialog(vendor_id, bookingID);

    }

    /**
     * Shows the payment summary using the shared fields set by the latest broadcast. The amount is
     * prefixed with a dollar sign and a space, so a payment_amount of "25" displays as "$ 25".
     * Touching outside does not cancel the dialog. The pay button only dismisses it and sends no
     * request.
     */
    public void paymentDialog() {

        final MaterialDialog dialog = new MaterialDialog.Builder(BaseActivity.this)
                .customView(R.layout.dialog_payment, true)
                .canceledOnTouchOutside(false)
                .show();
        TextView txtPay = (TextView) dialog.getCustomView().findViewById(R.id.txtPay);
        txtServiceName = (TextView) dialog.getCustomView().findViewById(R.id.txtServiceName);
        txtAmount = (TextView) dialog.getCustomView().findViewById(R.id.txtAmount);

        txtVendorName = (TextView) dialog.getCustomView().findViewById(R.id.txtVendorName);
        txtServiceName.setText(description);
        txtAmount.setText("$ " + payment_amount);
        txtVendorName.setText(vendor_name);

        txtPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Builds the rating dialog for one vendor and booking, which are captured as finals for the OK
     * click. OK only proceeds with non-blank feedback text. "Later" dismisses the dialog and also
     * finishes the current activity.
     */
    public void feedbackDialog(final String vendor_id, final String bookingID) {
        final MaterialDialog dialog = new MaterialDialog.Builder(BaseActivity.this)
                .customView(R.layout.dialog_feedback, true)
                .canceledOnTouchOutside(false)
                .show();
        TextView txtOk = (TextView) dialog.getCustomView().findViewById(R.id.txtOk);
        TextView txtLater = (TextView) dialog.getCustomView().findViewById(R.id.txtLater);
        edtFeedback = (EditText) dialog.getCustomView().findViewById(R.id.edtFeedback);
        rateBarService = (RatingBar) dialog.getCustomView().findViewById(R.id.rateBarService);

        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text and rating are saved into the fields that feedback() reads. The rating
                // bar's float becomes a string, so three and a half stars is sent as "3.5".
                feedback = edtFeedback.getText().toString();
                rating = String.valueOf(rateBarService.getRating());

                // Only text that is non-empty after trimming counts. Input of "   " trims to
                // length 0, so the toast is shown and the dialog stays open.
                if (edtFeedback.getText().toString().trim().length() > 0) {
                    feedback(vendor_id, bookingID);
                    dialog.dismiss();
                } else {
                    messageUtil.showErrorToast("Please give feedback");
                }

            }
        });
        txtLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // finish closes the whole screen hosting the dialog, not only the dialog.
                finish();
            }
        });
    }

    /**
     * Sends the rating in the map passed to RatingVendor. It must run after the OK click has
     * filled rating and feedback, since they are read from the fields. The user id comes from
     * FastSave under the same key that acceptAdditionalCharge uses.
     */
    public void feedback(String vendor_id, String bookingID) {
        Map<String, String> header = new HashMap<>();
        header.put("user_id", fastSave.getString("com.cojek_uuser_id"));
        header.put("vendor_id", vendor_id);
        header.put("rating", rating);
        header.put("feedback", feedback);
        header.put("booking_id", bookingID);
        // The dialog has already been dismissed by now. A network failure shows a toast.
        RetrofitClient.getInstance().getmRestClient().RatingVendor(header, new Callback<ModelPayment>() {
            @Override
            public void success(ModelPayment modelPayment, Response response) {
                // Status strings are compared case-insensitively. "fail" shows the server message
                // as an error, and "success" shows it as information and finishes the screen. Any
                // other status produces no visible result.
                if (modelPayment.getStatus().equalsIgnoreCase("fail")) {
                    messageUtil.showErrorToast(modelPayment.getMessage());
                } else if (modelPayment.getStatus().equalsIgnoreCase("success")) {
                    messageUtil.showInformationToast(modelPayment.getMessage());
                    finish();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                messageUtil.showErrorToast(error.getLocalizedMessage());
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The same receiver is registered under two separate filters. The single unregister call
        // in onPause removes both registrations.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter(
                "pushNotification"));
    }

    @Override
    protected void onPause() {
        // The receiver is removed before super.onPause, so no broadcast handled by this instance
        // can open a dialog once the activity is leaving the foreground.
        LocalBroadcastManager.getInstance(this).
                unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Counts above one mean this is a return to the screen or a recreation, so the right slide
        // plays. The first start after a fresh creation only raises the count.
        if (onStartCount > 1) {
            this.overridePendingTransition(R.anim.anim_slide_in_right,
                    R.anim.anim_slide_out_right);
        } else if (onStartCount == 1) {
            onStartCount++;
        }
    }

    /**
     * Reports the user's answer to an extra charge, where status is "accept" or "reject" from the
     * qrcode dialog. On a "success" response the QR screen opens for either answer, after the
     * booking code is stored under the same key the qrcode branch uses.
     */
    public void acceptAdditionalCharge(String vendor_id, final String bookingID, String status) {
        Map<String, String> header = new HashMap<>();
        header.put("user_id", fastSave.getString("com.cojek_uuser_id"));
        header.put("vendor_id", vendor_id);
        header.put("booking_id", bookingID);
        header.put("additional_amount_status", status);
        // A network failure shows a toast. Only a success response moves on to the QR screen.
        RetrofitClient.getInstance().getmRestClient().acceptAdditionalCharge(header, new Callback<SuccessResponse>() {
            @Override
            public void success(SuccessResponse successResponse, Response response) {
                // Matching is case-insensitive, as in feedback(). A status other than "fail" or
                // "success" shows nothing and does not open the QR screen.
                if (successResponse.getStatus().equalsIgnoreCase("fail")) {
                    messageUtil.showErrorToast(successResponse.getMessage());
                } else if (successResponse.getStatus().equalsIgnoreCase("success")) {
                    messageUtil.showInformationToast(successResponse.getMessage());
                    fastSave.saveString("com.cojek_uMY_JOB_BOOKING_CODE", bookingID);
                    startActivity(new Intent(BaseActivity.this, MyQRCodeViewActivity_.class));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                messageUtil.showErrorToast(error.getLocalizedMessage());
            }
        });
    }
}
