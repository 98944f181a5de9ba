/*
 * Runs the payment as a chain of callbacks. txtPay chooses the wallet or the new-card path,
 * addCard saves the card and passes it to charge, and selectCard passes a saved card to charge. A
 * paid charge reaches paid, which either returns the top-up result or calls book. Each step stores
 * its inputs in fields (chargeSource with expiry, paidTransId) before checking the connection, so
 * tryAgain can repeat exactly the step that opened NoInternetDialog with codes 1 to 4. The card
 * calls and the booking use the older Retrofit callback style, while the charge goes through a
 * Retrofit 2 Call with enqueue.
 */
package com.zaltefen.cojek_u.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.adapter.CardAdapter;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.NoInternetDialog;
import com.zaltefen.cojek_u.interfaces.selectCard;
import com.zaltefen.cojek_u.interfaces.tryAgain;
import com.zaltefen.cojek_u.model.AddCardPaymentResponse;
import com.zaltefen.cojek_u.model.CardList.Datum;
import com.zaltefen.cojek_u.model.CardList.GetCardListResponse;
import com.zaltefen.cojek_u.model.GetStripeDataResponse.GetStripeResponseCallback;
import com.zaltefen.cojek_u.model.ModelBooking;
import com.zaltefen.cojek_u.net.RetrofitClient;
import com.zaltefen.cojek_u.utills.Constant;
import com.zaltefen.cojek_u.utills.Utility;
import com.zaltefen.cojek_u.utills.VLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit2.Call;

/**
 * Pays a booking (extra "from" = "booking") or a wallet top-up ("wallet") of the extra "amount".
 * A booking is paid from the wallet or by card; a top-up only by card. A card is either a new one
 * (saved first) or one of the saved cards listed by CardAdapter, and is charged through the
 * "charges" call. A paid booking is sent to the server with the slot, address and category kept
 * in FastSave, then the user's appointments open. A paid top-up finishes with result 1 and the
 * extras amount, trans_id and trans_token. Launch PaymentActivity_.
 */
@EActivity(R.layout.activity_payment)
public class PaymentActivity extends BaseActivity implements selectCard, tryAgain {

    /**
     * The two ways to pay besides a saved card. Static because CardAdapter unchecks them when a
     * saved card is chosen; chk_creditcard is the "new card" box.
     */
    public static CheckBox chk_wallet, chk_creditcard;

    @ViewById(R.id.imgBack)
    ImageView imgBack;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.txtTitle)
    CustomBoldTextView txtTitle;

    @ViewById(R.id.txtAmount)
    CustomBoldTextView txtAmount;

    @ViewById(R.id.txtPayFor)
    TextView txtPayFor;

    @ViewById(R.id.lnrCardForm)
    LinearLayout lnrCardForm;

    @ViewById(R.id.edtCardNumber)
    EditText edtCardNumber;

    @ViewById(R.id.edtCardHolder)
    EditText edtCardHolder;

    @ViewById(R.id.edtExpMonth)
    EditText edtExpMonth;

    @ViewById(R.id.edtExpYear)
    EditText edtExpYear;

    @ViewById(R.id.edtCvv)
    EditText edtCvv;

    @ViewById(R.id.txtPay)
    CustomBoldTextView txtPay;

    @ViewById(R.id.txtSavedCards)
    TextView txtSavedCards;

    @ViewById(R.id.rvCards)
    RecyclerView rvCards;

    /** "booking" or "wallet"; also the type CardAdapter gets. */
    private String from;
    /**
     * The trimmed "amount" extra, or "" when absent. It is shown formatted, sent as is with the
     * booking and converted to cents for the charge.
     */
    private String amount;
    /**
     * Null until the card list first arrives, which is why clearSavedCard checks it.
     */
    private CardAdapter cardAdapter;
    /** The card of the charge in progress (masked number, expiry), kept for a retry. */
    private String chargeSource, chargeExpMonth, chargeExpYear;
    /** A paid charge whose booking is still to be sent, kept for a retry. */
    private String paidTransId;

    @AfterViews
    public void init() {
        setupToolbar(getResources().getString(R.string.lbl_payment));
        // A missing extra defaults to "booking", so from is never null after init and isWallet
        // cannot throw.
        from = getIntent().getStringExtra("from") == null ? "booking" : getIntent().getStringExtra("from");
        amount = getIntent().getStringExtra("amount") == null ? "" : getIntent().getStringExtra("amount").trim();
        try {
            // For example, "25.5" is shown as formatted currency, while a value that does not
            // parse, such as "", is shown as raw text.
            txtAmount.setText(Utility.getFormmattedCurrency(Double.parseDouble(amount)));
        } catch (NumberFormatException e) {
            txtAmount.setText(amount);
        }
        txtPayFor.setText(getResources().getString(isWallet() ? R.string.pay_for_wallet : R.string.pay_for_booking));

        // These boxes are bound here with findViewById because static fields are not bound with
        // the instance fields. Each new screen rebinds them.
        chk_wallet = findViewById(R.id.chk_wallet);
        chk_creditcard = findViewById(R.id.chk_newcard);
        // A top-up cannot be paid from the wallet itself.
        chk_wallet.setVisibility(isWallet() ? View.GONE : View.VISIBLE);
        // Together with the new-card listener, this keeps at most one of wallet, new card and
        // saved card chosen: checking one box unchecks the other and clears the list's selection.
        // Unchecking changes nothing else.
        chk_wallet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    chk_creditcard.setChecked(false);
                    clearSavedCard();
                }
            }
        });
        chk_creditcard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The card form is visible only while "new card" is checked. Hiding it keeps what
                // was typed.
                lnrCardForm.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (isChecked) {
                    chk_wallet.setChecked(false);
                    clearSavedCard();
                }
            }
        });

        rvCards.setLayoutManager(new LinearLayoutManager(this));
        // The list is loaded here and again after a new card is saved.
        getCardList();
    }

    /** A FastSave value, "" when it was never saved. */
    private String saved(String key) {
        String value = fastSave.getString(key);
        // Gives "" instead of null, so callers can use isEmpty and toLowerCase directly.
        return value == null ? "" : value;
    }

    private boolean isWallet() {
        return from.equalsIgnoreCase("wallet");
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

    /** Unchecks a chosen saved card (CardAdapter keeps the choice in its static selectedPos). */
    private void clearSavedCard() {
        // -1 means no saved card is chosen.
        CardAdapter.selectedPos = -1;
        if (cardAdapter != null) {
            cardAdapter.notifyDataSetChanged();
        }
    }

    @Click
    public void imgBack() {
        onBackPressed();
    }

    public void getCardList() {
        if (Utility.checkInternetConnection(this)) {
            Map<String, String> map = new HashMap<>();
            map.put("user_id", fastSave.getString("com.cojek_uuser_id"));
            RetrofitClient.getInstance().getmRestClient().getCardList(map, new Callback<GetCardListResponse>() {
                @Override
                public void success(GetCardListResponse response, Response httpResponse) {
                    // HTTP 201 is treated as an ended session.
                    if (httpResponse.getStatus() == 201) {
                        Utility.doLogout(PaymentActivity.this);
                    } else if (response.getStatus().equalsIgnoreCase("success")) {
                        // A null list counts as empty, which hides the saved-cards heading.
                        ArrayList<Datum> cards = response.getData() == null ? new ArrayList<Datum>() : response.getData();
                        txtSavedCards.setVisibility(cards.isEmpty() ? View.GONE : View.VISIBLE);
                        // Each load creates a new adapter that replaces the previous one.
                        cardAdapter = new CardAdapter(PaymentActivity.this, cards, from, PaymentActivity.this);
                        rvCards.setAdapter(cardAdapter);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                }
            });
        } else {
            new NoInternetDialog(this, this, 1).show(getSupportFragmentManager(), "");
        }
    }

    @Click
    public void txtPay() {
        VLogger.infoLog("-->Payment<--");
        // The wallet counts only for a booking, and it is checked before the new card. A saved
        // card is not paid from here but through its own button, which calls selectCard.
        if (!isWallet() && chk_wallet.isChecked()) {
            book("wallet", null);
        } else if (chk_creditcard.isChecked()) {
            addCard();
        } else {
            messageUtil.showErrorToast(getResources().getString(R.string.select_payment_method));
        }
    }

    /** Saves the typed card (AddCardPayment), then charges it. */
    private void addCard() {
        // Spaces and dashes are removed, so "4242 4242-4242 4242" becomes 16 digits.
        final String number = edtCardNumber.getText().toString().replaceAll("[\\s-]", "");
        final String month = edtExpMonth.getText().toString().trim();
        final String year = edtExpYear.getText().toString().trim();
        String holder = edtCardHolder.getText().toString().trim();
        // The month is parsed only when it has one or two digits, so parseInt cannot throw. Other
        // input becomes 0 and fails the range check, for example "ab" gives 0, and "13" is
        // rejected as above 12.
        int monthValue = month.matches("\\d{1,2}") ? Integer.parseInt(month) : 0;
        // The card must have 12 to 19 digits, a month from 1 to 12, a two- or four-digit year, a
        // holder name and a three- or four-digit CVV.
        if (!number.matches("\\d{12,19}") || monthValue < 1 || monthValue > 12 || !year.matches("\\d{2}|\\d{4}")
                || holder.isEmpty() || !edtCvv.getText().toString().trim().matches("\\d{3,4}")) {
            messageUtil.showErrorToast(getResources().getString(R.string.enter_valid_card));
            return;
        }
        if (Utility.checkInternetConnection(this)) {
            messageUtil.showProgressDialog(this);
            Map<String, String> map = new HashMap<>();
            map.put("user_id", fastSave.getString("com.cojek_uuser_id"));
            map.put("card_number", number);
            map.put("exp_month", month);
            map.put("exp_year", year);
            map.put("card_holder", holder);
            RetrofitClient.getInstance().getmRestClient().AddCardPayment(map, new Callback<AddCardPaymentResponse>() {
                @Override
                public void success(AddCardPaymentResponse response, Response httpResponse) {
                    // HTTP 201 is treated as an ended session.
                    if (httpResponse.getStatus() == 201) {
                        messageUtil.hideProgressDialog();
                        Utility.doLogout(PaymentActivity.this);
                    } else if (response.getStatus().equalsIgnoreCase("fail")) {
                        messageUtil.hideProgressDialog();
                        messageUtil.showErrorToast(response.getMessage());
                    } else if (response.getStatus().equalsIgnoreCase("success")) {
                        // The saved card shows in the list whatever the charge then answers.
                        getCardList();
                        // The check above guarantees at least 12 digits, so there are four to
                        // keep. For example, 4242424242424242 becomes "XXXX XXXX XXXX 4242", the
                        // source sent to charge.
                        charge("XXXX XXXX XXXX " + number.substring(number.length() - 4), month, year);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    messageUtil.hideProgressDialog();
                }
            });
        } else {
            // Code 2 reruns addCard, which reads and checks the fields again.
            new NoInternetDialog(this, this, 2).show(getSupportFragmentManager(), "");
        }
    }

    /** A saved card's pay button (CardAdapter). */
    @Override
    public void selectCard(Datum selectAdd, String selectAddId) {
        // Charges the saved card's stored number and expiry.
        charge(selectAdd.getCardNumber(), selectAdd.getExpMonth(), selectAdd.getExpYear());
    }

    /**
     * Charges the amount (in cents) to the card. An unpaid answer is a declined payment; a paid
     * one tops up the wallet or sends the booking.
     */
    private void charge(String source, String expMonth, String expYear) {
        // These are stored before the connection check, so retry code 3 charges the same card.
        chargeSource = source;
        chargeExpMonth = expMonth;
        chargeExpYear = expYear;
        if (!Utility.checkInternetConnection(this)) {
            messageUtil.hideProgressDialog();
            new NoInternetDialog(this, this, 3).show(getSupportFragmentManager(), "");
            return;
        }
        long cents;
        try {
            // Rounding absorbs floating-point error: "19.99" times 100 is 1998.9999999999998,
            // which rounds to 1999. An amount that does not parse gives 0.
            cents = Math.round(Double.parseDouble(amount) * 100);
        } catch (NumberFormatException e) {
            cents = 0;
        }
        messageUtil.showProgressDialog(this);
        Map<String, String> map = new HashMap<>();
        map.put("amount", String.valueOf(cents));
        // The currency name saved at login, lowercased (for example "EUR" becomes "eur"), or "usd"
        // when none was saved.
        map.put("currency", saved("user_currecny_name").isEmpty() ? "usd" : saved("user_currecny_name").toLowerCase(Locale.ROOT));
        map.put("description", getResources().getString(isWallet() ? R.string.pay_for_wallet : R.string.pay_for_booking));
        // Retrofit 2 refuses null form values.
        map.put("source", source == null ? "" : source);
        map.put("exp_month", expMonth == null ? "" : expMonth);
        map.put("exp_year", expYear == null ? "" : expYear);
        // The session token saved at login is passed with the call.
        RetrofitClient.getApiInterface().getStripeData(fastSave.getString(Constant.LOGIN_TOKEN),
                "application/x-www-form-urlencoded", map).enqueue(new retrofit2.Callback<GetStripeResponseCallback>() {
            @Override
            public void onResponse(Call<GetStripeResponseCallback> call, final retrofit2.Response<GetStripeResponseCallback> response) {
                GetStripeResponseCallback body = response.body();
                // The charge counts as paid only with a body, a "success" status and an id.
                // Retrofit 2 gives a null body for a non-2xx answer, so that case also reports a
                // declined payment.
                if (body != null && "success".equalsIgnoreCase(body.getStatus()) && body.getId() != null) {
                    paid(body.getId());
                } else {
                    messageUtil.hideProgressDialog();
                    messageUtil.showErrorToast(getResources().getString(R.string.payment_declined));
                }
            }

            @Override
            public void onFailure(Call<GetStripeResponseCallback> call, Throwable t) {
                // A network failure hides the dialog without a message or a retry dialog.
                messageUtil.hideProgressDialog();
            }
        });
    }

    /**
     * transId is the id returned by the charge.
     */
    private void paid(String transId) {
        if (isWallet()) {
            messageUtil.hideProgressDialog();
            Intent data = new Intent();
            data.putExtra("amount", amount);
            data.putExtra("trans_id", transId);
            // trans_token carries chargeSource, the masked or saved card number that was charged.
            data.putExtra("trans_token", chargeSource);
            // The caller receives result code 1 together with the three extras.
            setResult(1, data);
            finish();
        } else {
            book("card", transId);
        }
    }

    /**
     * Sends the booking from the values the booking screens kept in FastSave. "wallet" lets the
     * server take the total from the balance; "card" passes the paid charge.
     */
    private void book(String paymentType, String transId) {
        // Stored before the connection check so retry code 4 can repeat the booking. It is null
        // for a wallet payment.
        paidTransId = transId;
        if (!Utility.checkInternetConnection(this)) {
            messageUtil.hideProgressDialog();
            new NoInternetDialog(this, this, 4).show(getSupportFragmentManager(), "");
            return;
        }
        messageUtil.showProgressDialog(this);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", fastSave.getString("com.cojek_uuser_id"));
        // The vendor, slot, address and category values are read from FastSave keys written by the
        // booking screens.
        map.put("vendor_id", fastSave.getString("com.cojek_uORDER_CONDIRM_VENDOR_ID"));
        map.put("booking_date", fastSave.getString("com.cojek_uslot_date"));
        map.put("time_id", fastSave.getString("com.cojek_uslot_time_id"));
        map.put("booking_time", fastSave.getString("com.cojek_uslot_time"));
        map.put("address_id", fastSave.getString("com.cojek_udefault_address_id"));
        map.put("category_id", fastSave.getString("com.cojek_uselected_cate"));
        map.put("sub_category_id", fastSave.getString("com.cojek_uselected_subcate_id"));
        map.put("payment_type", paymentType);
        map.put("amount", amount);
        // trans_id is sent only for a card payment.
        if (transId != null) {
            map.put("trans_id", transId);
        }
        RetrofitClient.getInstance().getmRestClient().bookingVendor(map, new Callback<ModelBooking>() {
            @Override
            public void success(ModelBooking modelBooking, Response response) {
                messageUtil.hideProgressDialog();
                if (response.getStatus() == 201) {
                    Utility.doLogout(PaymentActivity.this);
                } else if (modelBooking.getStatus().equalsIgnoreCase("fail")) {
                    messageUtil.showErrorToast(modelBooking.getMessage());
                } else if (modelBooking.getStatus().equalsIgnoreCase("success")) {
                    // Cleared only once the booking succeeds, so a failed booking after a paid
                    // charge can be retried with the same charge.
                    paidTransId = null;
                    messageUtil.showSuccessToast(modelBooking.getMessage());
                    // Back to the dashboard (closing the booking screens), with the appointments
                    // on top.
                    Intent dashboard = new Intent(PaymentActivity.this, DashboardActivity_.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The dashboard is started first and the appointments screen above it, so
                    // going back from the appointments returns to the dashboard.
                    startActivities(new Intent[]{dashboard, new Intent(PaymentActivity.this, BookAppointmentActivity_.class)});
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                messageUtil.hideProgressDialog();
            }
        });
    }

    /** 1 card list, 2 save the new card, 3 the charge, 4 the booking after a wallet choice or a paid charge. */
    @Override
    public void tryAgain(int code) {
        // The codes are the ones each step gives NoInternetDialog. Any other code is ignored.
        switch (code) {
            case 1:
                getCardList();
                break;
            case 2:
                addCard();
                break;
            case 3:
                charge(chargeSource, chargeExpMonth, chargeExpYear);
                break;
            case 4:
                // A null paidTransId means a wallet booking. A kept id rebooks against the charge
                // already paid, without charging again.
                book(paidTransId == null ? "wallet" : "card", paidTransId);
                break;
            default:
                break;
        }
    }
}
