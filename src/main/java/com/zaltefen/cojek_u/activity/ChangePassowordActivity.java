/*
 * Lets a signed-in user change their password. The change button's handler validates the three
 * fields. If the device is online, it posts the stored email with the old and new passwords
 * through the shared REST client, and on success it clears the task and opens the login screen.
 * validateInput stops at the first rule that fails and puts the error on that field. When offline,
 * a NoInternetDialog with request code 1 is shown, and tryAgain re-runs the handler for that code.
 * Views are bound and clicks wired by the ChangePassowordActivity_ subclass, so the screen has to
 * be started through that class.
 */
package com.zaltefen.cojek_u.activity;

import android.content.Intent;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.CustomEditText;
import com.zaltefen.cojek_u.custom.NoInternetDialog;
import com.zaltefen.cojek_u.interfaces.tryAgain;
import com.zaltefen.cojek_u.model.ModelChangePass;
import com.zaltefen.cojek_u.net.RetrofitClient;
import com.zaltefen.cojek_u.utills.Utility;
import com.zaltefen.cojek_u.utills.VLogger;
import com.zaltefen.cojek_u.utills.Validator;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;
import retrofit.client.Response;

@EActivity(R.layout.activity_change_pass)
public class ChangePassowordActivity extends BaseActivity implements tryAgain {

    @ViewById(R.id.imgBack)
    ImageView imgBack;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.txtTitle)
    CustomBoldTextView txtTitle;

    @ViewById(R.id.edtOldPassword)
    CustomEditText edtOldPassword;

    @ViewById(R.id.edtNewPassword)
    CustomEditText edtNewPassword;

    @ViewById(R.id.edtConfirmPassword)
    CustomEditText edtConfirmPassword;

    @ViewById(R.id.txtChangePass)
    CustomBoldTextView txtChangePass;

    @AfterViews
    public void init(){

    }

    /**
     * The button is disabled before any network work so repeated taps do not send duplicate
     * requests. The offline branch and both callback paths turn it back on.
     */
    @Click
    public void txtChangePass(){
        VLogger.infoLog("-->Change Password<--");
        if (validateInput()){
            txtChangePass.setEnabled(false);
            if (Utility.checkInternetConnection(this)){
                messageUtil.showProgressDialog(this);
                Map<String,String> map = new HashMap<>();
                // The email is read from fastSave under a fixed key, not from any field on this
                // screen.
                map.put("email",fastSave.getString("com.cojek_uuser_email"));
                map.put("old_password",edtOldPassword.getText().toString());
                map.put("new_password",edtNewPassword.getText().toString());
                // The callback runs asynchronously, so the progress dialog shown above stays up
                // until a callback hides it.
                RetrofitClient.getInstance().getmRestClient().ChangePassword(map, new retrofit.Callback<ModelChangePass>() {
                    @Override
                    public void success(ModelChangePass modelChangePass, Response response) {
                        txtChangePass.setEnabled(true);
                        // Statuses are compared ignoring case, and only "fail" and "success" are
                        // handled.
                        if (modelChangePass.getStatus().equalsIgnoreCase("fail")){
                            messageUtil.hideProgressDialog();
                            messageUtil.showErrorToast(modelChangePass.getMessage());
                        }else if (modelChangePass.getStatus().equalsIgnoreCase("success")){
                            messageUtil.hideProgressDialog();
                            messageUtil.showSuccessToast(modelChangePass.getMessage());
                            Intent intent = new Intent(ChangePassowordActivity.this,LoginActivity_.class);
                            // NEW_TASK together with CLEAR_TASK removes every activity in the
                            // task, so pressing back after the change does not return to the
                            // signed-in screens.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        txtChangePass.setEnabled(true);
                        messageUtil.hideProgressDialog();
                        messageUtil.showErrorToast(error.getLocalizedMessage());
                    }
                });
            }else {
                txtChangePass.setEnabled(true);
                // Request code 1 is the value tryAgain checks before retrying.
                new NoInternetDialog(ChangePassowordActivity.this, ChangePassowordActivity.this, 1).show(getSupportFragmentManager(), "");
            }
        }
    }

    /**
     * Rules run in order and only the first failure is flagged. For example, a new password of
     * "abc" with an empty confirm field shows only the minimum-length error on the new field.
     * Returns true only when every rule passes.
     */
    private boolean validateInput(){

        if (!Validator.validateString(edtOldPassword.getText().toString())) {
            edtOldPassword.setError(getResources().getString(R.string.old_pass_required));
        } else if (!Validator.validateString(edtNewPassword.getText().toString())) {
            edtNewPassword.setError("New password required");
        } else if (edtNewPassword.getText().length() < 6) {
            edtNewPassword.setError("Valid password required(Minimum 6 character)");
        } else if (!Validator.validateString(edtConfirmPassword.getText().toString())) {
            edtConfirmPassword.setError("Confirm password required");
        } else if(edtOldPassword.getText().toString().equalsIgnoreCase(edtNewPassword.getText().toString())){
            edtNewPassword.setError("Your Old Password and New Password are equal. Please make correct it.");
        } else if (!edtConfirmPassword.getText().toString().equals(edtNewPassword.getText().toString())) {
            edtConfirmPassword.setError("New password & Confirm password must be same");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Only request code 1, the code given to the offline dialog, retries the change; any other
     * code does nothing.
     */
    @Override
    public void tryAgain(int requestCode) {
        if (requestCode == 1){
            txtChangePass();
        }
    }

    /**
     * Closes the screen without sending anything; the subclass binds this to the txtCancel view.
     */
    @Click
    public void txtCancel(){
        finish();
    }
}
