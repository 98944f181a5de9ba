/*
 * Shows the signed-in user's profile from values kept in fastSave and sends edits to the server.
 * init() fills the fields and the country picker from stored values and records the mobile number
 * as previous_mobile, which txtUpdate() later compares with the edited number. An unchanged number
 * goes straight to the profileUpdate call. On success that call saves the new values and restarts
 * at the dashboard. A changed number is handed to the OTP screen for a result, and
 * onActivityResult reloads the fields from storage. The no-internet dialog calls back through
 * tryAgain, which reruns txtUpdate().
 */
package com.zaltefen.cojek_u.activity;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.CustomEditText;
import com.zaltefen.cojek_u.custom.NoInternetDialog;
import com.zaltefen.cojek_u.custom.currencypicker.CurrencyPicker;
import com.zaltefen.cojek_u.interfaces.tryAgain;
import com.zaltefen.cojek_u.model.ModelProfileUpdate;
import com.zaltefen.cojek_u.net.RetrofitClient;
import com.zaltefen.cojek_u.utills.Utility;
import com.zaltefen.cojek_u.utills.VLogger;
import com.zaltefen.cojek_u.utills.Validator;
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@EActivity(R.layout.activity_user_profile)
public class UserProfileActivity extends BaseActivity implements tryAgain {

    @ViewById(R.id.edtFanme)
    CustomEditText edtFanme;
    @ViewById(R.id.edtLanme)
    CustomEditText edtLanme;
    @ViewById(R.id.edtMail)
    CustomEditText edtMail;
    @ViewById(R.id.edtMobile)
    CustomEditText edtMobile;
    @ViewById(R.id.txtUpdate)
    CustomBoldTextView txtUpdate;
    @ViewById(R.id.txtChangePass)
    CustomBoldTextView txtChangePass;
    @ViewById(R.id.country_picker)
    public CountryCodePicker country_picker;
    @ViewById(R.id.edtPickCurrency)
    CustomEditText edtPickCurrency;
    /**
     * Country code sent with the update. It holds the stored code or "91" until the user picks a
     * country, and after that the picker's code with a leading plus, such as "+91".
     */
    private String str_countrycode;
    String current_mobile;
    /**
     * Mobile number as last loaded from storage; txtUpdate() uses it to choose between a direct
     * update and OTP verification.
     */
    String previous_mobile;
    private CurrencyPicker picker;
    /**
     * These currency values are sent unchanged as currency_name and currency_symbol; init()
     * replaces these defaults with the stored values.
     */
    private String currency_name = "USD";
    private String currency_symbol = "$";

    @AfterViews
    public void init() {
        edtMail.setEnabled(true);
        // First and last names are shown read-only, yet validateInput() still requires them, so an
        // empty stored name blocks every update.
        edtFanme.setEnabled(false);
        edtLanme.setEnabled(false);
        edtFanme.setText(fastSave.getString("com.cojek_uuser_f_name"));
        edtLanme.setText(fastSave.getString("com.cojek_uuser_l_name"));
        edtMail.setText(fastSave.getString("com.cojek_uuser_email"));
        edtMobile.setText(fastSave.getString("com.cojek_uuser_mobile"));

        currency_name = fastSave.getString("user_currecny_name");
        currency_symbol = fastSave.getString("user_currecny_symbol");
        // If either stored currency value is missing, both are cleared to empty strings so the
        // request never carries a null pair. Otherwise the field shows them joined, e.g. "USD $".
        if (currency_name != null && currency_symbol != null) {
            edtPickCurrency.setText(currency_name + " " + currency_symbol);
        } else {
            currency_symbol = "";
            currency_name = "";
        }


        // Taken after the mobile field is filled so it matches the number shown when the screen
        // opens.
        previous_mobile = edtMobile.getText().toString().trim();

        // The stored code is parsed as an int for the picker, so it must be digits with at most a
        // leading sign.
        if (fastSave.getString("com.cojek_uuser_country_code") != null && !fastSave.getString("com.cojek_uuser_country_code").equalsIgnoreCase("")) {
            country_picker.setCountryForPhoneCode(Integer.parseInt(fastSave.getString("com.cojek_uuser_country_code")));
            str_countrycode = fastSave.getString("com.cojek_uuser_country_code");
        } else {
            str_countrycode = String.valueOf(91);
            // Integer.parseInt accepts a leading plus, so "+91" parses to 91.
            country_picker.setCountryForPhoneCode(Integer.parseInt("+91"));
        }

        country_picker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                // Runs only when the user picks a country, so until then the stored or fallback
                // code is what gets sent.
                str_countrycode = country_picker.getSelectedCountryCodeWithPlus();
            }
        });

    }

    @Click
    public void txtChangePass() {
        startActivity(new Intent(UserProfileActivity.this, ChangePassowordActivity_.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the result code, not the request code. A result of 1 brings the fields back in
        // line with storage, and previous_mobile is reset so the next update is compared with the
        // stored number.
        if (resultCode == 1) {
            edtFanme.setText(fastSave.getString("com.cojek_uuser_f_name"));
            edtLanme.setText(fastSave.getString("com.cojek_uuser_l_name"));
            edtMail.setText(fastSave.getString("com.cojek_uuser_email"));
            edtMobile.setText(fastSave.getString("com.cojek_uuser_mobile"));
            previous_mobile = edtMobile.getText().toString().trim();

            if (fastSave.getString("com.cojek_uuser_country_code") != null && !fastSave.getString("com.cojek_uuser_country_code").equalsIgnoreCase("")) {
                country_picker.setCountryForPhoneCode(Integer.parseInt(fastSave.getString("com.cojek_uuser_country_code")));
                str_countrycode = fastSave.getString("com.cojek_uuser_country_code");
            } else {
                // The fallback country code is 91, as in init().
                str_countrycode = String.valueOf(91);
                country_picker.setCountryForPhoneCode(Integer.parseInt("+91"));
            }
        }
    }

    /**
     * Checks first name, last name, email and mobile in that order, sets an error on the first
     * field that fails and stops there. The mobile must be exactly 10 characters before trimming:
     * "98765" gets enter_valid_mobile, and a 10-digit number with a trailing space also fails.
     */
    private boolean validateInput() {
        if (Validator.validateString(edtFanme.getText().toString())) {
            if (Validator.validateString(edtLanme.getText().toString())) {
                if (Validator.validateString(edtMail.getText().toString())) {
                    if (Validator.validateString(edtMobile.getText().toString())) {
                        if (edtMobile.getText().toString().length() == 10) {
                            return true;
                        } else {
                            edtMobile.setError(getResources().getString(R.string.enter_valid_mobile));
                        }
                    } else {
                        edtMobile.setError(getResources().getString(R.string.mobile_required));
                    }
                } else {
                    edtMail.setError(getResources().getString(R.string.email_required));
                }
            } else {
                edtLanme.setError(getResources().getString(R.string.lnm_required));
            }
        } else {
            edtFanme.setError(getResources().getString(R.string.fnm_requried));
        }
        return false;
    }

    @Click
    public void txtUpdate() {
        // Trimmed so that spaces around the same number still count as unchanged.
        current_mobile = edtMobile.getText().toString().trim();
        if (current_mobile.equals(previous_mobile)) {

            VLogger.infoLog("-->" + "SignUp" + "<--");
            if (validateInput()) {
                if (Utility.checkInternetConnection(UserProfileActivity.this)) {
                    // Disabled for the length of the request to stop a second submit; both
                    // callbacks turn it back on.
                    txtUpdate.setEnabled(false);
                    messageUtil.showProgressDialog(UserProfileActivity.this);

                    Map<String, String> mMap = new HashMap<>();
                    mMap.put("user_id", fastSave.getString("com.cojek_uuser_id"));
                    mMap.put("first_name", edtFanme.getText().toString());
                    mMap.put("last_name", edtLanme.getText().toString());
                    mMap.put("phone", edtMobile.getText().toString());
                    mMap.put("country_code", str_countrycode);
                    mMap.put("currency_name", currency_name);
                    mMap.put("currency_symbol", currency_symbol);

                    // The HTTP status is checked before the body's status text.
                    RetrofitClient.getInstance().getmRestClient().profileUpdate(mMap, new Callback<ModelProfileUpdate>() {
                        @Override
                        public void success(ModelProfileUpdate mModel, Response response) {
                            Log.d("TAG", "success: " + new Gson().toJson(response));
                            txtUpdate.setEnabled(true);
                            // 201 means the session is no longer valid
                            if (response.getStatus() == 201) {
                                Utility.doLogout(UserProfileActivity.this);
                            } else {


                                // A body status of "fail" shows the server's message and leaves
                                // the screen open for another try.
                                if (mModel.getStatus().equalsIgnoreCase("fail")) {
                                    messageUtil.hideProgressDialog();
                                    messageUtil.showErrorToast(mModel.getMessage());
                                } else if (mModel.getStatus().equalsIgnoreCase("success")) {

                                    messageUtil.hideProgressDialog();
                                    messageUtil.showSuccessToast(mModel.getMessage());
                                    // Storage is updated from the edited fields only after the
                                    // server accepts them, so later reads get the new values.
                                    fastSave.saveString("com.cojek_uuser_f_name", edtFanme.getText().toString());
                                    fastSave.saveString("com.cojek_uuser_l_name", edtLanme.getText().toString());
                                    fastSave.saveString("com.cojek_uuser_mobile", edtMobile.getText().toString());
                                    fastSave.saveString("com.cojek_uuser_country_code", str_countrycode);
                                    Intent mIntent = new Intent(UserProfileActivity.this, DashboardActivity_.class);
                                    // NEW_TASK with CLEAR_TASK removes this screen and everything
                                    // beneath it, leaving the dashboard as the only activity in
                                    // the task.
                                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(mIntent);
                                    finish();

                                }
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            txtUpdate.setEnabled(true);
                            messageUtil.hideProgressDialog();
                            messageUtil.showErrorToast(error.getLocalizedMessage());
                        }
                    });


                } else {
                    // The no-internet dialog is given flag 1, which tryAgain() maps back to
                    // txtUpdate().
                    txtUpdate.setEnabled(true);
                    new NoInternetDialog(UserProfileActivity.this, UserProfileActivity.this, 1).show(getSupportFragmentManager(), "");
                }
            }

        } else {
            // A changed mobile number has to be verified by OTP first
            if (validateInput()) {
                // The profile values go as extras, and the OTP screen is started with request code
                // 1; its result comes back through onActivityResult.
                Intent intent = new Intent(UserProfileActivity.this, ChangeMobileOTPActivity_.class);
                intent.putExtra("user_id", fastSave.getString("com.cojek_uuser_id"));
                intent.putExtra("mobile", edtMobile.getText().toString().trim());
                intent.putExtra("from", "profile");
                intent.putExtra("first_name", edtFanme.getText().toString().trim());
                intent.putExtra("last_name", edtLanme.getText().toString().trim());
                intent.putExtra("phone", edtMobile.getText().toString());
                intent.putExtra("country_code", str_countrycode);
                startActivityForResult(intent, 1);
            }

        }
    }

    @Override
    public void tryAgain(int flag) {
        // Flag 1 is the only one handled, and it reruns the whole update, including the
        // mobile-number comparison.
        if (flag == 1) {
            txtUpdate();
        }
    }

    @Click
    public void txtCancel() {
        // Leaves without saving; nothing typed here has been written to storage.
        finish();
    }
}
