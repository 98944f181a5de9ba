/*
 * Signs a user in with a typed e-mail and password or with a Facebook or Google account found on
 * the device, sending a form map through the shared Retrofit client and handling both kinds of
 * answer in one LoginCallback. The login type ("normal", "facebook" or "google") travels with the
 * callback and decides what a "fail" answer does. A social fail opens sign-up with the account's
 * details, while a normal fail only shows the message. A "success" answer stores the account with
 * saveUser, then opens the dashboard for a verified user or OTP verification otherwise. When
 * offline, a NoInternetDialog is shown with a request code that tryAgain maps back to the call to
 * repeat.
 */
package com.zaltefen.cojek_u.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.CustomEditText;
import com.zaltefen.cojek_u.custom.FastSave;
import com.zaltefen.cojek_u.custom.NoInternetDialog;
import com.zaltefen.cojek_u.interfaces.tryAgain;
import com.zaltefen.cojek_u.model.ModelLogin;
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
import stubs.signin.SocialSignIn;

/**
 * The login screen: e-mail and password, or a Facebook / Google account. LoginActivity_ binds the
 * fields and clicks, so that subclass is the class to launch.
 */
@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseActivity implements tryAgain {

    @ViewById(R.id.rlLogo)
    RelativeLayout rlLogo;

    @ViewById(R.id.edtEmail)
    CustomEditText edtEmail;

    @ViewById(R.id.edtPassword)
    CustomEditText edtPassword;

    @ViewById(R.id.txtForgotPassword)
    CustomBoldTextView txtForgotPassword;

    @ViewById(R.id.txtLogin)
    CustomBoldTextView txtLogin;

    @ViewById(R.id.imgFacebook)
    ImageView imgFacebook;

    @ViewById(R.id.imgGoogle)
    ImageView imgGoogle;

    @ViewById(R.id.txtSignup)
    CustomBoldTextView txtSignup;

    /** The social account of the last Facebook / Google tap, kept for a retry. */
    private SocialSignIn.User socialUser;
    /**
     * The login_type sent for a social account. It is set together with socialUser before any
     * request, so a retry through checkUserExits resends the same account and type.
     */
    private String socialType;

    @AfterViews
    public void init() {
        // LoginActivity_ gives these two no listener.
        imgFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument becomes the login_type field of the request and, on success,
                // the login type stored in FastSave.
                socialLogin(SocialSignIn.FACEBOOK, "facebook");
            }
        });
        imgGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                socialLogin(SocialSignIn.GOOGLE, "google");
            }
        });
    }

    /**
     * Runs on the login button and from tryAgain(1). Nothing is sent unless validateInput passes.
     * The button stays disabled until one of the callback methods re-enables it, so further taps
     * send nothing in the meantime.
     */
    @Click
    public void txtLogin() {
        if (validateInput()) {
            if (Utility.checkInternetConnection(this)) {
                txtLogin.setEnabled(false);
                messageUtil.showProgressDialog(this);
                Map<String, String> map = new HashMap<>();
                map.put("email", edtEmail.getText().toString().trim());
                // The password is sent untrimmed, unlike the e-mail, so any spaces in it are kept.
                map.put("password", edtPassword.getText().toString());
                map.put("device_token", fastSave.getString(Constant.DEVICE_TOKEN));
                RetrofitClient.getInstance().getmRestClient().Login(map, new LoginCallback("normal"));
            } else {
                // Code 1 makes tryAgain rerun txtLogin, which validates the fields again before
                // sending.
                new NoInternetDialog(this, this, 1).show(getSupportFragmentManager(), "");
            }
        }
    }

    /**
     * Checks, in order, for an empty e-mail, a malformed e-mail and an empty password, and stops
     * at the first failure, giving that field the focus and an error. For example, an empty e-mail
     * with an empty password flags only the e-mail. Returns true only when all three checks pass.
     */
    private boolean validateInput() {
        String email = edtEmail.getText().toString().trim();
        if (!Validator.validateString(email)) {
            edtEmail.requestFocus();
            edtEmail.setError(getResources().getString(R.string.enter_email));
        } else if (!Validator.isValidEmail(email)) {
            edtEmail.requestFocus();
            edtEmail.setError(getResources().getString(R.string.enter_valid_email));
        } else if (!Validator.validateString(edtPassword.getText().toString())) {
            edtPassword.requestFocus();
            edtPassword.setError(getResources().getString(R.string.password_required));
        } else {
            return true;
        }
        return false;
    }

    /** Signs in with the device's account of the service, then asks the server whether it is known. */
    private void socialLogin(String accountType, String loginType) {
        socialUser = SocialSignIn.signIn(this, accountType);
        socialType = loginType;
        // Null means SocialSignIn found no account of that type, so only a toast is shown and no
        // request is made.
        if (socialUser == null) {
            messageUtil.showErrorToast(getResources().getString(R.string.no_social_account));
        } else {
            checkUserExits();
        }
    }

    /**
     * Needs socialUser set by socialLogin. The callback gets socialType, so an unknown account
     * ("fail") leads to sign-up rather than only a message.
     */
    private void checkUserExits() {
        if (Utility.checkInternetConnection(this)) {
            messageUtil.showProgressDialog(this);
            Map<String, String> map = new HashMap<>();
            map.put("email", socialUser.email);
            map.put("social_id", socialUser.id);
            map.put("login_type", socialType);
            map.put("device_token", fastSave.getString(Constant.DEVICE_TOKEN));
            RetrofitClient.getInstance().getmRestClient().checkUserExits(map, new LoginCallback(socialType));
        } else {
            // Code 2 makes tryAgain resend the kept socialUser and socialType without signing in
            // to the service again.
            new NoInternetDialog(this, this, 2).show(getSupportFragmentManager(), "");
        }
    }

    /** Handles the answer of /login and /validate_social_login alike. */
    private class LoginCallback implements Callback<ModelLogin> {
        /**
         * "normal" for the e-mail form, otherwise the social type. It picks the fail branch and is
         * the login type saved on success.
         */
        private final String loginType;

        LoginCallback(String loginType) {
            this.loginType = loginType;
        }

        @Override
        public void success(ModelLogin modelLogin, Response response) {
            // Re-enabled on every answer, including social logins, which never disabled it.
            txtLogin.setEnabled(true);
            messageUtil.hideProgressDialog();
            // HTTP 201 is taken as an ended session, and the user is logged out before the body is
            // read.
            if (response.getStatus() == 201) {
                Utility.doLogout(LoginActivity.this);
            } else if (modelLogin.getStatus().equalsIgnoreCase("fail")) {
                messageUtil.showErrorToast(modelLogin.getMessage());
                if (!loginType.equals("normal")) {
                    // An unknown social account signs up, with what the service handed back.
                    Intent intent = new Intent(LoginActivity.this, SignUpActivity_.class);
                    // first_name receives the account's whole name, which is not split into first
                    // and last.
                    intent.putExtra("first_name", socialUser.name);
                    intent.putExtra("email", socialUser.email);
                    intent.putExtra("social_id", socialUser.id);
                    intent.putExtra("login_type", loginType);
                    startActivity(intent);
                }
            } else if (modelLogin.getStatus().equalsIgnoreCase("success")) {
                ModelLogin.Data data = modelLogin.getData();
                // Saved before the verification check, so an unverified user's id and token are
                // stored too. The is_login flag, however, is set only for a verified user.
                saveUser(fastSave, data);
                // Written this way, a null is_verified does not throw. Any value other than "1",
                // null included, goes to OTP verification.
                if ("1".equals(data.getIs_verified())) {
                    fastSave.saveBoolean("com.cojek_uis_login", true);
                    fastSave.saveString("com.cojek_ulogin_type", loginType);
                    startActivity(new Intent(LoginActivity.this, DashboardActivity_.class));
                } else {
                    Intent intent = new Intent(LoginActivity.this, OTPActivity_.class);
                    intent.putExtra("from", "login");
                    intent.putExtra("mobile", data.getMobile());
                    intent.putExtra("user_id", data.getUser_id());
                    intent.putExtra("login_type", loginType);
                    startActivity(intent);
                }
                // Both success branches close this screen, so going back from the dashboard or OTP
                // screen does not return here.
                finish();
            }
        }

        @Override
        public void failure(RetrofitError error) {
            // A network failure shows no message; it only restores the button and hides the
            // dialog.
            txtLogin.setEnabled(true);
            messageUtil.hideProgressDialog();
        }
    }

    /** Saves the account and its session token, which the other screens read. */
    static void saveUser(FastSave fastSave, ModelLogin.Data data) {
        fastSave.saveString("com.cojek_uuser_id", data.getUser_id());
        fastSave.saveString("com.cojek_uuser_email", data.getEmail());
        fastSave.saveString("com.cojek_uuser_f_name", data.getFirst_name());
        fastSave.saveString("com.cojek_uuser_l_name", data.getLast_name());
        fastSave.saveString("com.cojek_uuser_mobile", data.getMobile());
        fastSave.saveString("com.cojek_uuser_country_code", data.getCountry_code());
        // PaymentActivity reads this currency name, lowercased, as the charge currency.
        fastSave.saveString("user_currecny_name", data.getCurrency_name());
        fastSave.saveString("user_currecny_symbol", data.getCurrency_symbol());
        // PaymentActivity sends this token with its charge call.
        fastSave.saveString(Constant.LOGIN_TOKEN, data.getToken());
        // Besides the saved copy, the symbol is set in a static field for the rest of the process.
        Constant.USER_CURRENCY_SYMBOL = data.getCurrency_symbol();
    }

    @Click
    public void txtForgotPassword() {
        startActivity(new Intent(this, ForgotActivity_.class));
    }

    @Click
    public void txtSignup() {
        startActivity(new Intent(this, SignUpActivity_.class));
    }

    @Override
    public void tryAgain(int requestCode) {
        // Codes 1 and 2 are the ones given to NoInternetDialog by txtLogin and checkUserExits. Any
        // other code does nothing.
        if (requestCode == 1) {
            txtLogin();
        } else if (requestCode == 2) {
            checkUserExits();
        }
    }
}
