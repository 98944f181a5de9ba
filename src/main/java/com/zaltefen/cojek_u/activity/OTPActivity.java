/*
 * Takes a one-time code for the user's mobile number. Once the server accepts the code, the user
 * is marked as logged in and sent to the dashboard. Its inputs come from the launching intent:
 * "from", "mobile", "user_id" and an optional "login_type". Opening the screen from login sends a
 * code right away, and the resend link sends another. Both requests disable their button until the
 * callback returns, treat HTTP 201 as a forced logout, and when offline open a NoInternetDialog
 * whose action code tryAgain maps back to submit or resend.
 */
package com.zaltefen.cojek_u.activity;

import android.content.Intent;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.NoInternetDialog;
import com.zaltefen.cojek_u.interfaces.tryAgain;
import com.zaltefen.cojek_u.model.ReceiveOtpResponse;
import com.zaltefen.cojek_u.model.SuccessResponse;
import com.zaltefen.cojek_u.net.RetrofitClient;
import com.zaltefen.cojek_u.utills.Utility;
import com.chaos.view.PinView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;
import retrofit.client.Response;

@EActivity(R.layout.activity_otp)
public class OTPActivity extends BaseActivity implements tryAgain {

    @ViewById(R.id.imgBack)
    ImageView imgBack;
    @ViewById(R.id.txtTitle)
    CustomBoldTextView txtTitle;
    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.txtCancel)
    CustomBoldTextView txtCancel;
    @ViewById(R.id.txtSubmit)
    CustomBoldTextView txtSubmit;
    @ViewById(R.id.pinView)
    PinView pinView;
    @ViewById(R.id.txtResendOtp)
    CustomBoldTextView txtResendOtp;
    /**
     * Saved along with the login state after a successful verification; it stays "normal" unless
     * the intent supplies login_type.
     */
    public String login_type = "normal";


    @AfterViews
    public void init() {
        setupToolbar(getResources().getString(R.string.otp));
        if (getIntent() != null) {
            // The comparison is case-insensitive, so "Login" also triggers the automatic send; any
            // other origin waits for the user to tap resend.
            if (getIntent().getStringExtra("from").equalsIgnoreCase("login")) {
                ResendOTP();
            }
        }
        if (getIntent().getStringExtra("login_type") != null) {
            login_type = getIntent().getStringExtra("login_type");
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

    @Click
    public void imgBack() {
        // Opens a fresh login screen and finishes this one, so pressing back does not return to
        // the code entry.
        startActivity(new Intent(OTPActivity.this, LoginActivity_.class));
        finish();
    }

    @Click
    public void txtCancel() {
        startActivity(new Intent(OTPActivity.this, LoginActivity_.class));
        finish();
    }

    @Click
    public void txtResendOtp() {
        ResendOTP();
    }

    private void ResendOTP() {
        if (Utility.checkInternetConnection(OTPActivity.this)) {
            // Disabled until the callback runs, so repeated taps cannot start overlapping send
            // requests; both success and failure enable it again.
            txtResendOtp.setEnabled(false);
            messageUtil.showProgressDialog(OTPActivity.this);
            Map<String, String> map = new HashMap<>();
            map.put("mobile", getIntent().getStringExtra("mobile"));
            RetrofitClient.getInstance().getmRestClient().RecieveOTP(map, new retrofit.Callback<ReceiveOtpResponse>() {
                @Override
                public void success(ReceiveOtpResponse receiveOtpResponse, Response response) {
                    txtResendOtp.setEnabled(true);
                    // HTTP 201 is checked before the body status and ends the session through
                    // Utility.doLogout instead of showing a message.
                    if (response.getStatus() == 201) {
                        messageUtil.hideProgressDialog();
                        Utility.doLogout(OTPActivity.this);
                    } else {
                        if (receiveOtpResponse.getStatus().equalsIgnoreCase("fail")) {
                            messageUtil.hideProgressDialog();
                            messageUtil.showErrorToast(receiveOtpResponse.getMessage());
                        } else if (receiveOtpResponse.getStatus().equalsIgnoreCase("success")) {
                            messageUtil.hideProgressDialog();
                            messageUtil.showSuccessToast(receiveOtpResponse.getMessage());
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    txtResendOtp.setEnabled(true);
                    messageUtil.hideProgressDialog();
                }
            });
        } else {
            // Action 2 makes tryAgain send the code again.
            NoInternetDialog noInternetDialog = new NoInternetDialog(OTPActivity.this, OTPActivity.this, 2);
            noInternetDialog.show(getSupportFragmentManager(), "");
        }
    }

    @Click
    public void txtSubmit() {
        // An empty pin shows a toast and sends nothing; the pin's length is not checked here.
        if (pinView.getText().toString().isEmpty()) {
            messageUtil.showErrorToast(getResources().getString(R.string.please_enter_otp));
        } else {
            if (Utility.checkInternetConnection(OTPActivity.this)) {
                txtSubmit.setEnabled(false);
                messageUtil.showProgressDialog(OTPActivity.this);
                Map<String, String> map = new HashMap<>();
                map.put("otp", pinView.getText().toString());
                // user_id comes from the launching intent, not from stored preferences.
                map.put("user_id", getIntent().getStringExtra("user_id"));
                RetrofitClient.getInstance().getmRestClient().OPTVerfication(map, new retrofit.Callback<SuccessResponse>() {
                    @Override
                    public void success(SuccessResponse successResponse, Response response) {
                        txtSubmit.setEnabled(true);
                        if (response.getStatus() == 201) {
                            messageUtil.hideProgressDialog();
                            Utility.doLogout(OTPActivity.this);
                        } else {
                            if (successResponse.getStatus().equalsIgnoreCase("fail")) {
                                messageUtil.hideProgressDialog();
                                messageUtil.showErrorToast(successResponse.getMessage());
                            } else if (successResponse.getStatus().equalsIgnoreCase("success")) {
                                messageUtil.hideProgressDialog();
                                // The login flag and type are saved before the dashboard starts,
                                // and finish then removes this screen from the back stack.
                                fastSave.saveBoolean("com.cojek_uis_login", true);
                                fastSave.saveString("com.cojek_ulogin_type", login_type);
                                startActivity(new Intent(OTPActivity.this, DashboardActivity_.class));
                                finish();
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        txtSubmit.setEnabled(true);
                        messageUtil.hideProgressDialog();
                    }
                });
            } else {
                txtSubmit.setEnabled(true);
                // Action 1 makes tryAgain call txtSubmit again, which rereads the pin and checks
                // connectivity once more.
                NoInternetDialog noInternetDialog = new NoInternetDialog(OTPActivity.this, OTPActivity.this, 1);
                noInternetDialog.show(getSupportFragmentManager(), "");
            }
        }
    }

    @Override
    public void tryAgain(int action) {
        // 1 submits the entered code again and 2 sends a new code; any other code is ignored.
        switch (action) {
            case 1:
                txtSubmit();
                break;
            case 2:
                ResendOTP();
                break;
        }
    }
}
