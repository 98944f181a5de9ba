/*
 * Lets the user set a new password by sending the text of edtOldPassword under the otp key,
 * together with the new password and its confirmation. A tap on txtChangePass runs resetPassword,
 * which first validates the three fields, then disables the button while the request is in flight
 * and re-enables it on each outcome. A success status opens the login screen as a fresh task,
 * while HTTP 201 logs the user out instead. When offline, a NoInternetDialog with request type 1
 * lets tryAgain rerun the whole flow, validation included.
 */
package com.zaltefen.cojek_u.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.custom.NoInternetDialog;
import com.zaltefen.cojek_u.interfaces.tryAgain;
import com.zaltefen.cojek_u.model.SuccessResponse;
import com.zaltefen.cojek_u.net.RetrofitClient;
import com.zaltefen.cojek_u.utills.Utility;
import com.zaltefen.cojek_u.utills.Validator;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@EActivity(R.layout.activity_reset_pass)
public class ResetPassActivity extends BaseActivity implements tryAgain {


    // Edittext
    @ViewById(R.id.edtOldPassword) EditText edtOldPassword;
    @ViewById(R.id.edtNewPassword) EditText edtNewPassword;
    @ViewById(R.id.edtConfirmPassword) EditText edtConfirmPassword;

    // Button
    @ViewById(R.id.txtChangePass) TextView txtChangePass;

    /**
     * Nothing to set up here; ResetPassActivity_ attaches the click listener for txtChangePass
     * before calling this.
     */
    @AfterViews
    public void init() {
    }

    

    @Click
    public void txtChangePass() {
        resetPassword();
    }

    public void resetPassword() {
        if (validateInput()) {

            // Disabled only after validation passes, so invalid input never locks the button; each
            // branch below turns it back on.
            txtChangePass.setEnabled(false);

            if (Utility.checkInternetConnection(this)) {

                messageUtil.showProgressDialog(this);

                Map<String, String> mMap = new HashMap<>();
                // Key names are sent exactly as written here, including confrimpassword.
                mMap.put("otp",edtOldPassword.getText().toString());
                mMap.put("password", edtNewPassword.getText().toString());
                mMap.put("confrimpassword",edtConfirmPassword.getText().toString());

                RetrofitClient.getInstance().getmRestClient().resetPassword(mMap, new Callback<SuccessResponse>() {
                    @Override
                    public void success(SuccessResponse successResponse, Response response) {

                        txtChangePass.setEnabled(true);

                        // The HTTP status 201 is checked before the body status and leads straight
                        // to logout, skipping both toasts.
                        if (response.getStatus() == 201) {
                            Utility.doLogout(ResetPassActivity.this);
                        } else {
                            // The body status is matched ignoring case; any value other than fail
                            // or success only re-enables the button.
                            if(successResponse.getStatus().equalsIgnoreCase("fail")) {
                                messageUtil.hideProgressDialog();
                                messageUtil.showErrorToast(successResponse.getMessage());
                            } else if(successResponse.getStatus().equalsIgnoreCase("success")) {
                                messageUtil.hideProgressDialog();
                                messageUtil.showSuccessToast(successResponse.getMessage());
                                Intent intent = new Intent(ResetPassActivity.this, LoginActivity_.class);
                                // NEW_TASK with CLEAR_TASK removes every activity of the current
                                // task, so Back from the login screen cannot return here, and
                                // finish() ends this one.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }

                    // Network and conversion errors re-enable the button and show the error's
                    // localized message.
                    @Override
                    public void failure(RetrofitError error) {
                        txtChangePass.setEnabled(true);
                        messageUtil.hideProgressDialog();
                        messageUtil.showErrorToast(error.getLocalizedMessage());
                    }
                });
            } else {
                // Re-enabled before the dialog is shown, so the user can also retry by tapping the
                // button again.
                txtChangePass.setEnabled(true);
                NoInternetDialog alert = new NoInternetDialog(ResetPassActivity.this, ResetPassActivity.this, 1);
                alert.show(getSupportFragmentManager(), "");
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, which flags only that field. The first
     * field and the new password are compared ignoring case, so "Abc123" and "abc123" count as
     * equal; the confirmation must match the new password exactly.
     */
    public boolean validateInput() {
        if (Validator.validateString(edtOldPassword.getText().toString())) {
            if (Validator.validateString(edtNewPassword.getText().toString())) {
                // Counts the characters of the new password: "abc12" has 5 and fails, "abc123" has
                // 6 and passes.
                if (edtNewPassword.getText().length() >= 6) {
                    if (Validator.validateString(edtConfirmPassword.getText().toString())) {
                        if (!edtOldPassword.getText().toString().equalsIgnoreCase(edtNewPassword.getText().toString())) {
                            if(edtConfirmPassword.getText().toString().equals(edtNewPassword.getText().toString())) {
                                return true;
                            } else {
                                edtConfirmPassword.setError(getResources().getString(R.string.con_new_must_be_same));
                            }
                        } else {
                            edtNewPassword.setError(getResources().getString(R.string.con_new_smae));
                        }

                    } else {
                        edtConfirmPassword.setError(getResources().getString(R.string.con_pass_required));
                    }
                } else {
                    edtNewPassword.setError(getResources().getString(R.string.valid_pass_required));
                }
            } else {
                edtNewPassword.setError(getResources().getString(R.string.new_password_required));
            }
        } else {
            // Only this first check reports by toast; each later failure marks its own field with
            // setError.
            messageUtil.showErrorToast(getResources().getString(R.string.please_enter_otp));
        }
        return false;
    }

 

    /**
     * Request type 1 is the only one this screen gives NoInternetDialog; rerunning resetPassword
     * repeats validation with the fields' current text.
     */
    @Override
    public void tryAgain(int mRequestType) {
        switch (mRequestType) {
            case 1:
                resetPassword();
                break;
        }
    }
}
