/*
 * Shows the detail screen for one history entry. init reads a serializable "data" entry and many
 * string extras from the launch intent, then passes them all to a SubHistoryAdapter shown in
 * rvSubHistory. SubHistoryActivity_ binds the views and the back click before calling init, so the
 * toolbar, title and list are set when it runs. The back image behaves like the system back key.
 */
package com.zaltefen.cojek_u.activity;

import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.adapter.SubHistoryAdapter;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.model.UserHistoryResponse.UserHistoryData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_sub_history)
public class SubHistoryActivity extends BaseActivity {
    @ViewById
    RecyclerView rvSubHistory;
    /**
     * Built once in init from the values read there; later changes to the fields don't reach it.
     */
    SubHistoryAdapter subHistoryAdapter;
    /**
     * Only userHistoryData is static, for SubHistoryAdapter. The others belong to this launch, so
     * an extra its intent lacks stays null instead of keeping an earlier launch's value.
     */
    public static UserHistoryData userHistoryData;
    /**
     * Filled from the "type_services" extra, whose key differs from this name.
     */
    public String str_typeService;
    public String total_payment;
    public String datetime;
    public String payment_type;
    public String vendor_name, vendor_status;
    @ViewById(R.id.txtTitle)
    CustomBoldTextView txtTitle;
    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.imgBack)
    ImageView imgBack;

    /**
     * This is an instance field, so it is null whenever the extra is missing.
     */
    private String booking_id;
    public String vendor_id;
    public String vendor_address;
    public String vendor_price;
    public String vendor_phone;
    public String vendor_img;
    /**
     * aditional_amount is filled from the "additional_amount" extra; the other fields here use
     * keys matching their names.
     */
    public String aditional_amount, additional_amount_status, reach_at, going_at, paypal_amount, vendor_amount, category_id, service, sub_service_tr, sub_cat_id;

    @AfterViews
    public void init() {
        setupToolbar(getResources().getString(R.string.history));
        // Assigned with no null check, unlike the strings below. A launch without "data" therefore
        // resets the shared static to null, even if an earlier screen had set it.
        userHistoryData = (UserHistoryData) getIntent().getSerializableExtra("data");
        if (getIntent().getStringExtra("type_services") != null)
            str_typeService = getIntent().getStringExtra("type_services");

        if (getIntent().getStringExtra("total_payment") != null)
            total_payment = getIntent().getStringExtra("total_payment");

        if (getIntent().getStringExtra("datetime") != null)
            datetime = getIntent().getStringExtra("datetime");

        if (getIntent().getStringExtra("payment_type") != null)
            payment_type = getIntent().getStringExtra("payment_type");

        if (getIntent().getStringExtra("vendor_id") != null)
            vendor_id = getIntent().getStringExtra("vendor_id");

        if (getIntent().getStringExtra("booking_id") != null)
            booking_id = getIntent().getStringExtra("booking_id");

        if (getIntent().getStringExtra("vendor_price") != null)
            vendor_price = getIntent().getStringExtra("vendor_price");

        if (getIntent().getStringExtra("vendor_phone") != null)
            vendor_phone = getIntent().getStringExtra("vendor_phone");

        if (getIntent().getStringExtra("vendor_address") != null)
            vendor_address = getIntent().getStringExtra("vendor_address");

        if (getIntent().getStringExtra("vendor_img") != null)
            vendor_img = getIntent().getStringExtra("vendor_img");

        if (getIntent().getStringExtra("vendor_name") != null)
            vendor_name = getIntent().getStringExtra("vendor_name");

        if (getIntent().getStringExtra("vendor_status") != null)
            vendor_status = getIntent().getStringExtra("vendor_status");
        if (getIntent().getStringExtra("additional_amount") != null)
            aditional_amount = getIntent().getStringExtra("additional_amount");

        if (getIntent().getStringExtra("additional_amount_status") != null)
            additional_amount_status = getIntent().getStringExtra("additional_amount_status");

        if (getIntent().getStringExtra("reach_at") != null)
            reach_at = getIntent().getStringExtra("reach_at");

        if (getIntent().getStringExtra("going_at") != null)
            going_at = getIntent().getStringExtra("going_at");

        if (getIntent().getStringExtra("paypal_amount") != null)
            paypal_amount = getIntent().getStringExtra("paypal_amount");

        if (getIntent().getStringExtra("vendor_amount") != null)
            vendor_amount = getIntent().getStringExtra("vendor_amount");

        if (getIntent().getStringExtra("category_id") != null)
            category_id = getIntent().getStringExtra("category_id");


        if (getIntent().getStringExtra("service") != null)
            service = getIntent().getStringExtra("service");

        if (getIntent().getStringExtra("sub_service_tr") != null)
            sub_service_tr = getIntent().getStringExtra("sub_service_tr");

        if (getIntent().getStringExtra("sub_cat_id") != null)
            sub_cat_id = getIntent().getStringExtra("sub_cat_id");

        // The arguments are positional and nearly all Strings, so a swapped pair still compiles.
        // This order must stay in step with SubHistoryAdapter's constructor: booking_id before
        // vendor_id, vendor_img before vendor_phone, and the fragment manager after vendor_status.
        subHistoryAdapter = new SubHistoryAdapter(this, str_typeService, total_payment,
                datetime, payment_type, booking_id, vendor_id, vendor_price, vendor_address,
                vendor_img, vendor_phone, vendor_name, vendor_status,getSupportFragmentManager(), aditional_amount
        , additional_amount_status, reach_at, going_at, paypal_amount,vendor_amount, category_id, service, sub_service_tr,sub_cat_id);
        rvSubHistory.setAdapter(subHistoryAdapter);
    }


    // Sets the toolbar title and hides the home button.
    private void setupToolbar(String title) {
        // Comes first because getSupportActionBar returns this toolbar's bar only after it is set.
        setSupportActionBar(toolbar);

        // The visible title goes to the custom txtTitle. The action bar's own title is blanked
        // below so it is not drawn a second time.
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
        // Same path as the system back key, so any onBackPressed override applies here too.
        onBackPressed();
    }

}
