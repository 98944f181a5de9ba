/*
 * Wallet screen that shows the user's balance, builds a top-up amount and credits the wallet after
 * a payment screen returns. Once views are bound, init sets up the toolbar, fetches the balance
 * and keeps amount in step with the amount field, while three preset buttons add 10, 20 or 30.
 * txt_addmoney opens the payment screen with request code 1. onActivityResult then passes the
 * returned amount, trans_id and trans_token to addMoneyToWallet, which on success clears the field
 * and reloads the balance. Without a connection a NoInternetDialog is shown, and tryAgain resumes
 * the step matching its code.
 */
package com.zaltefen.cojek_u.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.NoInternetDialog;
import com.zaltefen.cojek_u.interfaces.tryAgain;
import com.zaltefen.cojek_u.model.SuccessResponse;
import com.zaltefen.cojek_u.model.currentwalletbalance.CurrentWalletBalanceResponse;
import com.zaltefen.cojek_u.net.RetrofitClient;
import com.zaltefen.cojek_u.utills.Utility;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@EActivity(R.layout.activity_wallet)
public class WalletActivity extends BaseActivity implements tryAgain {

    @ViewById(R.id.txtTitle)
    CustomBoldTextView txtTitle;
    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.imgBack)
    ImageView imgBack;
    @ViewById(R.id.etxtAmount)
    EditText etxtAmount;
    @ViewById(R.id.rlMain)
    RelativeLayout rlMain;
    @ViewById
    CustomBoldTextView txtWalletAmount, txt_addmoney;

    /**
     * Running top-up total; the text watcher, the preset buttons and a successful credit are the
     * only writers.
     */
    long amount = 0;
    /**
     * The payment screen's result while its amount waits for a connection; tryAgain(2) adds it.
     */
    private Intent paymentData;

    @AfterViews
    public void init() {
        setupToolbar(getResources().getString(R.string.wallet));

        getCurrentWalletBalance();

        // Clears a leading zero and keeps amount in sync with the typed value
        etxtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().startsWith("0")) {
                    etxtAmount.setText("");
                }
                // An empty field resets the running total.
                amount = editable.toString().length() > 0 ? Long.parseLong(editable.toString()) : 0;
            }
        });
    }


    private void getCurrentWalletBalance() {
        // Without a connection the dialog gets this activity and code 1, the code tryAgain maps to
        // reloading the balance.
        if (Utility.checkInternetConnection(this)) {
            // Hidden on a fail or success status and on network failure.
            messageUtil.showProgressDialog(this);
            Map<String, String> map = new HashMap<>();
            map.put("user_id", fastSave.getString("com.cojek_uuser_id"));

            RetrofitClient.getInstance().getmRestClient().GetCurrentWalletBalance(map, new Callback<CurrentWalletBalanceResponse>() {
                @Override
                public void success(CurrentWalletBalanceResponse currentWalletBalanceResponse, Response response) {
                    // The main layout becomes visible on any parsed response, before its status is
                    // checked.
                    rlMain.setVisibility(View.VISIBLE);

                    if (currentWalletBalanceResponse.getStatus().equalsIgnoreCase("fail")) {
                        messageUtil.hideProgressDialog();
                        messageUtil.showErrorToast(currentWalletBalanceResponse.getMessage());
                    } else if (currentWalletBalanceResponse.getStatus().equalsIgnoreCase("success")) {
                        messageUtil.hideProgressDialog();
                        // An empty or null balance leaves the stored value and the label
                        // unchanged. Otherwise the label gets a "$" prefix, for example "12.50"
                        // shows as "$12.50".
                        if (currentWalletBalanceResponse.getWalletBalanceData().getCurrentBalance() != null && !currentWalletBalanceResponse.getWalletBalanceData().getCurrentBalance().equals("")) {
                            fastSave.saveString("com.cojek_uCURRNT_WALLET_BALANCE", currentWalletBalanceResponse.getWalletBalanceData().getCurrentBalance());
                            txtWalletAmount.setText("$" + currentWalletBalanceResponse.getWalletBalanceData().getCurrentBalance());
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    messageUtil.hideProgressDialog();
                }
            });
        } else {
            new NoInternetDialog(this, this, 1).show(getSupportFragmentManager(), "");
        }
    }


    private void setupToolbar(String title) {
        // The toolbar's own title and home button are turned off, so only the custom title text
        // and the back image show.
        setSupportActionBar(toolbar);
        txtTitle.setText(title);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    @Click
    public void txtAmountOne() {
        // Example: with amount 20 a tap makes 30 and writes "30"; the watcher's afterTextChanged
        // then parses "30" back, so field and amount agree.
        amount = amount + 10;
        etxtAmount.setText("" + amount);
    }

    @Click
    public void txtAmountTwo() {
        amount = amount + 20;
        etxtAmount.setText("" + amount);
    }

    @Click
    public void txtAmountThree() {
        amount = amount + 30;
        etxtAmount.setText("" + amount);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // txt_addmoney disables itself before opening the payment screen so it cannot be tapped
        // twice; coming back to this screen enables it again.
        txt_addmoney.setEnabled(true);
    }

    @Click
    public void txt_addmoney() {
        // Only the exact texts "0" and "" are rejected; the trimmed field text goes to the payment
        // screen as the amount extra under request code 1.
        if (!etxtAmount.getText().toString().equalsIgnoreCase("0") && !etxtAmount.getText().toString().equalsIgnoreCase("")) {
            txt_addmoney.setEnabled(false);
            startActivityForResult(new Intent(WalletActivity.this, PaymentActivity_.class)
                    .putExtra("from", "wallet")
                    .putExtra("amount", etxtAmount.getText().toString().trim()), 1);
        } else {
            messageUtil.showErrorToast(getResources().getString(R.string.valid_amount));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the result code, not the request code: the payment screen must finish with result
        // code 1 and the amount, trans_id and trans_token extras, and any other result code is
        // ignored.
        if (resultCode == 1) {
            Log.d("TAG", "onActivityResult: "+(data != null ? data.getStringExtra("amount") : null));
            if (data != null) {
                addMoneyToWallet(data.getStringExtra("amount"), data.getStringExtra("trans_id"), data.getStringExtra("trans_token"), data);
            }
        }
    }

    /**
     * data is used only when offline, where it is kept for a later retry.
     */
    public void addMoneyToWallet(String amount, String trnsId, String trnsToken, Intent data) {
        if (Utility.checkInternetConnection(this)) {
            Map<String, String> map = new HashMap<>();
            map.put("user_id", fastSave.getString("com.cojek_uuser_id"));
            map.put("amount", amount);
            map.put("trans_id", trnsId);
            map.put("trans_token", trnsToken);

            RetrofitClient.getInstance().getmRestClient().addMoneyToWallet(map, new Callback<SuccessResponse>() {
                @Override
                public void success(SuccessResponse successResponse, Response response) {
                    // A status other than fail or success produces no toast and no refresh.
                    if (successResponse.getStatus().equalsIgnoreCase("fail")) {
                        messageUtil.showErrorToast(successResponse.getMessage());
                    } else if (successResponse.getStatus().equalsIgnoreCase("success")) {
                        messageUtil.showSuccessToast(successResponse.getMessage());
                        etxtAmount.setText("");
                        // The amount parameter hides the field, so the field is reached through
                        // WalletActivity.this.
                        WalletActivity.this.amount = 0;
                        getCurrentWalletBalance();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // On a network failure the typed amount and the running total are left as they
                    // were.
                    messageUtil.showErrorToast(getResources().getString(R.string.wallet_not_added));
                }
            });
        } else {
            // Request code 2 adds the paid amount once the connection is back.
            paymentData = data;
            new NoInternetDialog(this, this, 2).show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void tryAgain(int requestCode) {
        // Code 1 reloads the balance and code 2 adds the kept payment; any other code is ignored.
        if (requestCode == 1)
            getCurrentWalletBalance();
        else if (requestCode == 2)
            addMoneyToWallet(paymentData.getStringExtra("amount"), paymentData.getStringExtra("trans_id"), paymentData.getStringExtra("trans_token"), paymentData);
    }
}
