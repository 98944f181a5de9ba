/*
 * Collects an email address, checks it locally, and posts it to the forgot-password endpoint
 * through the shared Retrofit client. init runs once the views are bound. It sets up the toolbar
 * and a watcher that empties the field whenever a space is typed. A click on txtForgot validates
 * the text, then calls forgotPassword, which keeps the button disabled until the request answers
 * and opens the reset-password screen on a "success" status. With no connection it shows
 * NoInternetDialog with request code 1, whose tryAgain callback reruns forgotPassword.
 */
package com.zaltefen.cojek_u.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.CustomEditText;
import com.zaltefen.cojek_u.custom.NoInternetDialog;
import com.zaltefen.cojek_u.interfaces.tryAgain;
import com.zaltefen.cojek_u.model.Forgotpassword.ForgotpasswordResponse;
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

@EActivity(R.layout.activity_forgot)
public class ForgotActivity extends BaseActivity implements tryAgain {

    @ViewById(R.id.edtEmail)
    CustomEditText edtEmail;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.imgBack)
    ImageView imgBack;

    @ViewById(R.id.txtTitle)
    CustomBoldTextView txtTitle;

    @ViewById(R.id.txtForgot)
    CustomBoldTextView txtForgot;

    @AfterViews
    public void init(){
        setupToolbar("Forgot Password");
    }

    /**
     * Hides the action bar's own title and home-up button, so only txtTitle and the imgBack arrow
     * act as the visible title and back control.
     */
    private void setupToolbar(String title) {
        setSupportActionBar(toolbar);
        txtTitle.setText(title);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgotActivity.this.onBackPressed();
            }
        });
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
        }
        edtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String text = charSequence.toString();
                // A single space wipes the whole field, not just the space: typing "a b" leaves ""
                // with the no_space error. The setText("") call fires onTextChanged again with
                // empty text, which this length check skips, so it does not recurse.
                if (text.length() > 0) {
                    if (text.contains(" ")) {
                        edtEmail.setError(ForgotActivity.this.getResources().getString(R.string.no_space));
                        edtEmail.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Click(R.id.txtForgot)
    public void txtForgot(){
        // Checks run in order (empty, then Validator.isValidEmail), and a request is made only
        // when both pass. Focus moves to the field so its error bubble is shown.
        if(edtEmail.getText().toString().isEmpty()) {
            edtEmail.requestFocus();
            edtEmail.setError(getResources().getString(R.string.enter_email));
        }else if(!Validator.isValidEmail(edtEmail.getText().toString())){
            edtEmail.requestFocus();
            edtEmail.setError(getResources().getString(R.string.enter_valid_email));
        }else{
            forgotPassword();
        }
    }

    private boolean validateInput() {
        if (Validator.validateString(edtEmail.getText().toString())) {
            return true;
        }else {
            messageUtil.showErrorToast(getResources().getString(R.string.email_required));
        }
        return false;
    }

    private void forgotPassword(){
        // Disabled before the connectivity check so repeated taps cannot send several requests.
        // The success, failure and no-internet paths each enable it again.
        txtForgot.setEnabled(false);
        if (Utility.checkInternetConnection(this)) {
            messageUtil.showProgressDialog(this);
            Map<String, String> map_ = new HashMap<>();

            // The request body has the single key "email" holding the field text as typed.
            map_.put("email", edtEmail.getText().toString());

            RetrofitClient.getInstance()
                    .getmRestClient()
                    .ForgotPassword(map_, new Callback<ForgotpasswordResponse>() {
                        @Override
                        public void success(ForgotpasswordResponse t, Response response) {
                            txtForgot.setEnabled(true);
                            messageUtil.hideProgressDialog();
                            // Status is compared case-insensitively, and any status other than
                            // success or fail shows nothing. An exception here, such as a null
                            // status, is only printed, and the button and dialog have already been
                            // reset above.
                            try{
                                if(t.getStatus().equalsIgnoreCase("success")){
                                    messageUtil.hideProgressDialog();
                                    messageUtil.showSuccessToast(t.getMessage());
                                    // This screen is not finished, so Back from the reset screen
                                    // returns here.
                                    Intent intent = new Intent(ForgotActivity.this,ResetPassActivity_.class);
                                    startActivity(intent);
                                }
                                if(t.getStatus().equalsIgnoreCase("fail")) {
                                    messageUtil.hideProgressDialog();
                                    messageUtil.showErrorToast(t.getMessage());
                                }
                            }catch (Exception e){
                                e.printStackTrace();

                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // Network and HTTP errors are only logged, and the user sees the
                            // button become active again with no message.
                            txtForgot.setEnabled(true);
                            messageUtil.hideProgressDialog();
                            Log.d("error", "========= Error ==========" + error.getLocalizedMessage());
                        }
                    });
        } else {
            txtForgot.setEnabled(true);
            // Request code 1 is the value tryAgain checks to retry forgotPassword.
            NoInternetDialog dialogFragment = new NoInternetDialog(this, this, 1);
            dialogFragment.show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void tryAgain(int requestCode) {
        if (requestCode == 1) {
            forgotPassword();
        }
    }
}
