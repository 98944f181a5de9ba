/*
 * Collects a one-time code for a profile change and submits it together with the new name and
 * phone details carried in the launching Intent. When opened with the from extra set to profile,
 * init sends a code right away, and txtResendOtp repeats that request. txtSubmit checks that the
 * PIN is non-empty and then calls updateProfile. On success, updateProfile saves the new details
 * to fastSave, sets result 1 and finishes. When there is no connection, a NoInternetDialog is
 * opened whose request code (1 for submit, 2 for resend) tells tryAgain which call to repeat.
 */
package com.zaltefen.cojek_u.activity;

import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.NoInternetDialog;
import com.zaltefen.cojek_u.interfaces.tryAgain;
import com.zaltefen.cojek_u.model.ModelProfileUpdate;
import com.zaltefen.cojek_u.model.OTPResponse.OTPResponse;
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

@EActivity(R.layout.activity_change_mobile_otp)
public class ChangeMobileOTPActivity extends BaseActivity implements tryAgain {

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.txtTitle)
    CustomBoldTextView txtTitle;

    @ViewById(R.id.imgBack)
    ImageView imgBack;

    @ViewById(R.id.txtSubmit)
    CustomBoldTextView txtSubmit;

    @ViewById(R.id.txtCancel)
    CustomBoldTextView txtCancel;

    @ViewById(R.id.txtResendOtp)
    CustomBoldTextView txtResendOtp;

    /**
     * Holds the entered code; before submitting, only its emptiness is checked.
     */
    @ViewById(R.id.pinView)
    PinView pinView;


    /**
     * Expects a from extra; only the value profile, in any letter case, triggers an immediate
     * send.
     */
    @AfterViews
    public void init() {
        setupToolbar(getResources().getString(R.string.otp));

        if (getIntent() != null) {
            if (getIntent().getStringExtra("from").equalsIgnoreCase("profile")) {
                ResendOTP();
            }
        }
    }

    /**
     * Blanks the action bar title and hides home/up so that txtTitle and imgBack stand in for
     * them.
     */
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
        onBackPressed();
    }

    /**
     * Cancel behaves exactly like the back icon; no result is set, so the caller does not receive
     * result 1.
     */
    @Click
    public void txtCancel() {
        onBackPressed();
    }


    @Click
    public void txtResendOtp() {
        ResendOTP();
    }

    /**
     * Posts phone_number (from the mobile extra), country_code and user_id to sendOTP. The resend
     * link stays disabled until a callback runs, which stops duplicate requests.
     */
    private void ResendOTP() {
        if (Utility.checkInternetConnection(this)) {

            txtResendOtp.setEnabled(false);

            messageUtil.showProgressDialog(this);
            Map<String, String> params = new HashMap<>();
            params.put("phone_number", getIntent().getStringExtra("mobile"));
            params.put("country_code", getIntent().getStringExtra("country_code"));
            params.put("user_id", fastSave.getString("com.cojek_uuser_id"));

            RetrofitClient.getInstance().getmRestClient().sendOTP(params, new retrofit.Callback<OTPResponse>() {
                @Override
                public void success(OTPResponse otpResponse, Response response) {
                    txtResendOtp.setEnabled(true);
                    // The link is re-enabled before anything else. An HTTP 201 is then treated as
                    // a logout signal.
                    if (response.getStatus() == 201) {
                        messageUtil.hideProgressDialog();
                        Utility.doLogout(ChangeMobileOTPActivity.this);
                    } else {
                        // Server messages are shown unchanged, as an error toast for fail or a
                        // success toast for success.
                        if (otpResponse.getStatus().equalsIgnoreCase("fail")) {
                            messageUtil.hideProgressDialog();
                            messageUtil.showErrorToast(otpResponse.getMessage());
                        } else if (otpResponse.getStatus().equalsIgnoreCase("success")) {
                            messageUtil.hideProgressDialog();
                            messageUtil.showSuccessToast(otpResponse.getMessage());
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // On failure the link is re-enabled so the user can retry; no message is
                    // shown.
                    txtResendOtp.setEnabled(true);
                    messageUtil.hideProgressDialog();
                }
            });
        } else {
            // Request code 2 makes tryAgain call ResendOTP.
            new NoInternetDialog(this, this, 2).show(getSupportFragmentManager(), "");
        }
    }

    @Click
    public void txtSubmit() {
        // An untouched PinView gives an empty string and shows the please-enter toast. Any
        // non-empty input, even a partial code, is sent.
        if (pinView.getText().toString().isEmpty()) {
            messageUtil.showErrorToast(getResources().getString(R.string.please_enter_otp));
        } else {
            updateProfile();
        }
    }

    /**
     * Code 1 reruns txtSubmit rather than updateProfile, so the empty-PIN check is applied again.
     */
    @Override
    public void tryAgain(int requestCode) {
        switch (requestCode) {
            case 1:
                txtSubmit();
                break;
            case 2:
                ResendOTP();
                break;
            default:
                break;
        }
    }

    /**
     * All profile values come from the launching Intent's extras; only otp comes from this screen.
     * Request code 1 in the offline dialog leads back here through txtSubmit.
     */
    public void updateProfile() {
        if (Utility.checkInternetConnection(this)) {

            messageUtil.showProgressDialog(this);
            Map<String, String> params = new HashMap<>();
            params.put("user_id", fastSave.getString("com.cojek_uuser_id"));
            params.put("first_name", getIntent().getStringExtra("first_name"));
            params.put("last_name", getIntent().getStringExtra("last_name"));
            params.put("phone", getIntent().getStringExtra("phone"));
            params.put("country_code", getIntent().getStringExtra("country_code"));
            params.put("otp", pinView.getText().toString());

            RetrofitClient.getInstance().
                    getmRestClient().profileUpdate(params
                    , new retrofit.Callback<ModelProfileUpdate>() {
                        @Override
                        public void success(ModelProfileUpdate modelProfileUpdate, Response response) {
                            if (response.getStatus() == 201) {
                                messageUtil.hideProgressDialog();
                                Utility.doLogout(ChangeMobileOTPActivity.this);
                            } else {
                                if (modelProfileUpdate.getStatus().equalsIgnoreCase("fail")) {
                                    messageUtil.hideProgressDialog();
                                    messageUtil.showErrorToast(modelProfileUpdate.getMessage());
                                } else if (modelProfileUpdate.getStatus().equalsIgnoreCase("success")) {
                                    messageUtil.hideProgressDialog();
                                    messageUtil.showSuccessToast(modelProfileUpdate.getMessage());

                                    // The local copies in fastSave are updated only after the body
                                    // reports success, so a rejected update leaves them unchanged.
                                    fastSave.saveString("com.cojek_uuser_f_name", getIntent().getStringExtra("first_name"));
                                    fastSave.saveString("com.cojek_uuser_l_name", getIntent().getStringExtra("last_name"));
                                    fastSave.saveString("com.cojek_uuser_mobile", getIntent().getStringExtra("phone"));
                                    fastSave.saveString("com.cojek_uuser_country_code", getIntent().getStringExtra("country_code"));

                                    // Result code 1 tells the caller the update went through. It
                                    // is set before finish so that it is delivered.
                                    setResult(1);
                                    finish();
                                }
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // Transport errors only close the progress dialog; the user can tap
                            // submit again.
                            messageUtil.hideProgressDialog();
                        }
                    });
        } else {
            new NoInternetDialog(this, this, 1).show(getSupportFragmentManager(), "");
        }
    }

}
