/*
 * Collects and checks the form, posts it through the shared REST client, and on success saves the
 * returned account and opens OTPActivity_ with the returned OTP, user id and mobile. init runs
 * only after SignUpActivity_ has bound the views. It takes login_type from the intent, and that
 * value decides whether the password is checked and sent or the social id is sent instead.
 * validateInput stops at the first bad field. Without a connection, NoInternetDialog with request
 * code 1 calls back into tryAgain, which reruns txtSignUp.
 */
package com.zaltefen.cojek_u.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.hbb20.CountryCodePicker;
import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.CustomEditText;
import com.zaltefen.cojek_u.custom.NoInternetDialog;
import com.zaltefen.cojek_u.interfaces.tryAgain;
import com.zaltefen.cojek_u.model.ModelSignUp;
import com.zaltefen.cojek_u.net.RetrofitClient;
import com.zaltefen.cojek_u.utills.Constant;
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

/**
 * Sign-up screen: names, e-mail, mobile with country code and password, then the mobile number is
 * verified on OTPActivity_. Opened from the login screen, also with the extras first_name, email,
 * social_id and login_type for a Facebook / Google account that the server does not know yet
 * (such an account needs no password). SignUpActivity_ binds the views, so it is the class to start.
 */
@EActivity(R.layout.activity_sign_up)
public class SignUpActivity extends BaseActivity implements tryAgain {

    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.imgBack)
    ImageView imgBack;
    @ViewById(R.id.txtTitle)
    CustomBoldTextView txtTitle;
    @ViewById(R.id.edtFname)
    CustomEditText edtFname;
    @ViewById(R.id.edtLname)
    CustomEditText edtLname;
    @ViewById(R.id.edtEmail)
    CustomEditText edtEmail;
    @ViewById(R.id.country_picker)
    CountryCodePicker country_picker;
    @ViewById(R.id.edtMobile)
    CustomEditText edtMobile;
    @ViewById(R.id.edtPassword)
    CustomEditText edtPassword;
    @ViewById(R.id.txtSignUp)
    CustomBoldTextView txtSignUp;
    @ViewById(R.id.txtLogin)
    CustomBoldTextView txtLogin;
    /**
     * "normal" is the default and any login_type extra replaces it; every check in this class
     * compares against "normal", so any other value is handled as a social sign-up.
     */
    private String login_type = "normal";

    @AfterViews
    public void init() {
        setSupportActionBar(toolbar);
        txtTitle.setText(getResources().getString(R.string.lbl_sign_up));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
        }
        // Preselects the country with dialing code 91; the user can change it, and
        // getSelectedCountryCode supplies the value that is sent.
        country_picker.setCountryForPhoneCode(91);
        // A non-null extra marks a social sign-up. The name and e-mail come from that account, and
        // the e-mail is locked. The password field is hidden because this mode neither validates
        // nor sends it.
        if (getIntent().getStringExtra("login_type") != null) {
            login_type = getIntent().getStringExtra("login_type");
            edtFname.setText(getIntent().getStringExtra("first_name"));
            edtEmail.setText(getIntent().getStringExtra("email"));
            edtEmail.setEnabled(false);
            edtPassword.setVisibility(View.GONE);
        }
    }

    @Click
    public void imgBack() {
        finish();
    }

    @Click
    public void txtLogin() {
        finish();
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, so only one field shows an
     * error at a time. For example, an empty first name together with a bad e-mail flags only the
     * first name. It returns true only when every check passes.
     */
    private boolean validateInput() {
        String email = edtEmail.getText().toString().trim();
        if (!Validator.validateString(edtFname.getText().toString())) {
            edtFname.setError(getResources().getString(R.string.fnm_requried));
        } else if (!Validator.validateString(edtLname.getText().toString())) {
            edtLname.setError(getResources().getString(R.string.lnm_required));
        } else if (!Validator.validateString(email)) {
            edtEmail.setError(getResources().getString(R.string.enter_email));
        } else if (!Validator.isValidEmail(email)) {
            edtEmail.setError(getResources().getString(R.string.enter_valid_email));
        } else if (!Validator.validateString(edtMobile.getText().toString())) {
            edtMobile.setError(getResources().getString(R.string.mobile_required));
        } else if (edtMobile.getText().toString().trim().length() != 10) {
            edtMobile.setError(getResources().getString(R.string.enter_valid_mobile));
        } else if (login_type.equals("normal") && !Validator.validateString(edtPassword.getText().toString())) {
            edtPassword.setError(getResources().getString(R.string.password_required));
        } else if (login_type.equals("normal") && edtPassword.getText().length() < 6) {
            edtPassword.setError(getResources().getString(R.string.valid_pass_required));
        } else {
            return true;
        }
        return false;
    }

    @Click
    public void txtSignUp() {
        if (validateInput()) {
            if (Utility.checkInternetConnection(this)) {
                // Disabled before the request so a second tap cannot post again; both callbacks
                // enable it again.
                txtSignUp.setEnabled(false);
                messageUtil.showProgressDialog(this);
                Map<String, String> map = new HashMap<>();
                map.put("first_name", edtFname.getText().toString().trim());
                map.put("last_name", edtLname.getText().toString().trim());
                map.put("email", edtEmail.getText().toString().trim());
                map.put("mobile", edtMobile.getText().toString().trim());
                map.put("country_code", country_picker.getSelectedCountryCode());
                map.put("login_type", login_type);
                if (login_type.equals("normal")) {
                    // Sent as typed, without the trim that the other fields get.
                    map.put("password", edtPassword.getText().toString());
                } else {
                    map.put("social_id", getIntent().getStringExtra("social_id"));
                }
                // FastSave returns null if no device token was ever saved, and that null goes into
                // the map.
                map.put("device_token", fastSave.getString(Constant.DEVICE_TOKEN));
                RetrofitClient.getInstance().getmRestClient().Register(map, new Callback<ModelSignUp>() {
                    @Override
                    public void success(ModelSignUp modelSignUp, Response response) {
                        txtSignUp.setEnabled(true);
                        messageUtil.hideProgressDialog();
                        // The HTTP status is checked before the body, so a 201 response logs out
                        // through Utility.doLogout and the body is never read.
                        if (response.getStatus() == 201) {
                            Utility.doLogout(SignUpActivity.this);
                        } else if (modelSignUp.getStatus().equalsIgnoreCase("fail")) {
                            messageUtil.showErrorToast(modelSignUp.getMessage());
                        } else if (modelSignUp.getStatus().equalsIgnoreCase("success")) {
                            messageUtil.showSuccessToast(modelSignUp.getMessage());
                            // OTPActivity only marks the session logged in, so the account is
                            // saved here.
                            LoginActivity.saveUser(fastSave, modelSignUp.getData());
                            Intent intent = new Intent(SignUpActivity.this, OTPActivity_.class);
                            intent.putExtra("from", "sign_up");
                            intent.putExtra("otp", modelSignUp.getData().getOtp());
                            intent.putExtra("user_id", modelSignUp.getData().getUser_id());
                            intent.putExtra("mobile", modelSignUp.getData().getMobile());
                            intent.putExtra("login_type", login_type);
                            startActivity(intent);
                            // Closing this screen after starting the OTP screen means going back
                            // from it does not return to the filled form.
                            finish();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        txtSignUp.setEnabled(true);
                        messageUtil.hideProgressDialog();
                    }
                });
            } else {
                // Request code 1 routes the retry back through tryAgain below.
                new NoInternetDialog(this, this, 1).show(getSupportFragmentManager(), "");
            }
        }
    }

    @Override
    public void tryAgain(int requestCode) {
        // Only code 1 is handled, and it reruns the whole sign-up, validation included.
        if (requestCode == 1) {
            txtSignUp();
        }
    }
}
