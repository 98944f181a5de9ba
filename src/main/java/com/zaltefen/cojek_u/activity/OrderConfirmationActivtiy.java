/*
 * Shows a booking summary for one chosen provider and, once the booking terms are accepted, sends
 * the booking amounts on to PaymentActivity_. After the views are bound, init reads the provider
 * details and amounts from the launching intent, and reads the chosen category, subcategory, slot
 * date and time from the fastSave store. It formats prices with Utility and loads the provider
 * photo with Picasso. txtConfimBook forwards the intent's amount extras unchanged and disables
 * itself; onResume turns it back on.
 */
package com.zaltefen.cojek_u.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.CustomTextView;
import com.zaltefen.cojek_u.utills.Utility;
import com.zaltefen.cojek_u.utills.VLogger;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_order_confirmation)
public class OrderConfirmationActivtiy extends BaseActivity {
    @ViewById(R.id.imgBack)
    ImageView imgBack;
    @ViewById(R.id.txtTitle)
    CustomBoldTextView txtTitle;
    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.imgProvider)
    ImageView imgProvider;
    @ViewById(R.id.txtProviderName)
    CustomBoldTextView txtProviderName;
    @ViewById(R.id.txtProviderNumber)
    CustomTextView txtProviderNumber;
    @ViewById(R.id.txtProviderRate)
    CustomBoldTextView txtProviderRate;
    @ViewById(R.id.txtProviderRate1)
    CustomBoldTextView txtProviderRate1;
    @ViewById(R.id.txtCharge)
    TextView txtCharge;
    @ViewById(R.id.txtTotal)
    TextView txtTotal;
    @ViewById(R.id.txtService)
    CustomTextView txtService;
    @ViewById(R.id.txtSubCategory)
    CustomTextView txtSubCategory;
    @ViewById(R.id.txtDate)
    CustomTextView txtDate;
    @ViewById(R.id.txtTime)
    CustomTextView txtTime;
    @ViewById(R.id.txtAddress)
    CustomTextView txtAddress;
    @ViewById(R.id.txtConfimBook)
    CustomBoldTextView txtConfimBook;
    @ViewById(R.id.txtProviderIcon)
    TextView txtProviderIcon;
    @ViewById(R.id.txtChargeIcon)
    TextView txtChargeIcon;
    @ViewById(R.id.txtTotalIcon)
    TextView txtTotalIcon;
    @ViewById(R.id.llAddress)
    LinearLayout llAddress;
    @ViewById(R.id.txtBooked)
    CustomBoldTextView txtBooked;
    private TextView txtOk;
    /**
     * Read from VENDOR_ID in init; on confirm it is saved to fastSave and forwarded as VENDER_ID.
     */
    private String vendorId;
    private String vendorName;
    private String vendorPhone;
    private String vendorImg;
    private String vendorDistance;
    private String vendorRate;
    private String vendorAddress,vendorStar;
    /**
     * The numeric part of vendorRate, set in init and parsed there for the rate display.
     */
    String venderPirceinDigit;
    /**
     * Copied from the PAYPAL_AMT extra and forwarded to payment unchanged.
     */
    private String paypalAmout;
    private String vendorSummary,vendorOtherService;
    @ViewById(R.id.chbTerms)
    CheckBox chbTerms;
    /**
     * Requires the intent to carry VENDOR_STATUS, VENDOR_PRICE, SERVICE_CHARGE and TOTAL_PAY as
     * non-null strings: the first is dereferenced and the rest are parsed with Double.parseDouble,
     * which throws on null or non-numeric text.
     */
    @AfterViews
    public void init() {
        // Sets up the toolbar and header title first, using the bound toolbar, txtTitle and
        // imgBack.
        setupToolbar(getResources().getString(R.string.order_confirmation));
        vendorId = getIntent().getStringExtra("VENDOR_ID");
        vendorName = getIntent().getStringExtra("VENDOR_NAME");
        vendorPhone = getIntent().getStringExtra("VENDOR_MOB");
        vendorImg = getIntent().getStringExtra("VENDOR_IMG");
        vendorDistance = getIntent().getStringExtra("VENDOR_DIS");
        vendorRate = getIntent().getStringExtra("VENDOR_PRICE");
        vendorAddress = getIntent().getStringExtra("VENDOR_ADDRESS");
        vendorSummary=getIntent().getStringExtra("VENDOR_SUMMARY");
        vendorOtherService=getIntent().getStringExtra("VENDOR_OTHER");
        paypalAmout = getIntent().getStringExtra("PAYPAL_AMT");
        // Tapping the terms text opens the terms page with ACTION_VIEW; updateDrawState underlines
        // it and colours it app_purple so it reads as a link.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://provider.example/tyc/"));
                startActivity(browserIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(getResources().getColor(R.color.app_purple));
            }
        };

        SpannableString termsText = new SpannableString(getString(R.string.booking_terms));
        // The span covers the whole terms string, from index 0 to its length.
        termsText.setSpan(clickableSpan, 0, termsText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // expandTemplate puts the spanned text in place of ^1 and keeps its spans, so "Accept "
        // stays plain and only the terms wording is clickable.
        CharSequence msg = TextUtils.expandTemplate("Accept ^1", termsText);
        chbTerms.setText(msg);
        // Without LinkMovementMethod the ClickableSpan inside the checkbox label would not receive
        // taps.
        chbTerms.setMovementMethod(LinkMovementMethod.getInstance());


        // The match ignores case, so "IN-HOUSE" also shows the address row; every other status
        // hides it.
        if (getIntent().getStringExtra("VENDOR_STATUS").equalsIgnoreCase("In-house")) {
            llAddress.setVisibility(View.VISIBLE);
        } else {
            llAddress.setVisibility(View.GONE);
        }

        // Example: a rate such as "$ 1,250.50/Hr" becomes "1250.50" after the filter below,
        // because the currency sign, comma, space, slash and letters are all removed.
        Log.d("TAG", "init: "+vendorRate);

        // keep only digits and the decimal point
        venderPirceinDigit=vendorRate.replaceAll("[^.0-9]", "");
        Log.d("TAG", "init: "+venderPirceinDigit);
        Transformation transformation = new RoundedTransformationBuilder()
                .borderColor(Color.TRANSPARENT)
                .borderWidthDp(2)
                .cornerRadiusDp(10)
                .oval(false)
                .build();

                Picasso.with(this).load(vendorImg)
                    .fit().transform(transformation).placeholder(R.drawable.ic_placeholder)
                    .into(imgProvider);
        txtProviderName.setText(vendorName);
        txtProviderNumber.setText(vendorPhone);
        // Parses the filtered rate; with the example above, 1250.50 is formatted without a symbol
        // and "/Hr" is added.
        txtProviderRate.setText(Utility.getFormmattedCurrencyWithoutSymbol(Double.parseDouble(venderPirceinDigit)) + "/Hr");

        SpannableStringBuilder SSRate = new SpannableStringBuilder();
        SpannableStringBuilder SSTotal = new SpannableStringBuilder();
        SpannableString ssHourSuffix = new SpannableString("/Hr");
        // A transparent colour over all 3 characters keeps "/Hr" taking up space but not visible;
        // the same SpannableString is appended to both the charge and total builders.
        ssHourSuffix.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 3, 0);
        // SERVICE_CHARGE is parsed as a double here, so it must hold plain numeric text.
        SSRate.append(Utility.getFormmattedCurrencyWithoutSymbol(Double.parseDouble(getIntent().getStringExtra("SERVICE_CHARGE"))));
        SSRate.append(ssHourSuffix);
        txtCharge.setText(SSRate, TextView.BufferType.SPANNABLE);
        SSTotal.append(Utility.getFormmattedCurrencyWithoutSymbol(Double.parseDouble(getIntent().getStringExtra("TOTAL_PAY"))));
        SSTotal.append(ssHourSuffix);
        txtTotal.setText(SSTotal, TextView.BufferType.SPANNABLE);
        // Unlike the charge and total above, this shows TOTAL_PAY with the currency-symbol
        // formatter and no suffix.
        txtProviderRate1.setText(Utility.getFormmattedCurrency(Double.parseDouble(getIntent().getStringExtra("TOTAL_PAY"))));
        // Category, subcategory, date and time come from the shared fastSave store, not from the
        // intent.
        txtService.setText(fastSave.getString("com.cojek_uselected_cate_name"));
        txtSubCategory.setText(fastSave.getString("com.cojek_uselected_subcate_name"));
        Log.d("TAG", "init: "+fastSave.getString("com.cojek_uselected_subcate_id"));
        txtDate.setText(fastSave.getString("com.cojek_uslot_date"));
        txtTime.setText(fastSave.getString("com.cojek_uslot_time"));
        txtAddress.setText(vendorAddress);
    }

    /**
     * Clears the action bar title and turns off home/up, so only txtTitle and imgBack act as the
     * header; imgBack simply calls onBackPressed.
     */
    private void setupToolbar(String strTitle) {
        setSupportActionBar(toolbar);
        txtTitle.setText(strTitle);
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
    public void txtConfimBook() {
        // With the box unchecked, only an error toast is shown; nothing is saved and no screen is
        // started.
        if (chbTerms.isChecked()) {
            VLogger.infoLog("-->Confirm Booking<--");
            // Disabled before PaymentActivity_ is started so a second tap cannot launch it twice;
            // onResume enables it again when the user comes back.
            txtConfimBook.setEnabled(false);
            fastSave.saveString("com.cojek_uORDER_CONDIRM_VENDOR_ID", vendorId);
            Intent intent = new Intent(this, PaymentActivity_.class);
            // Both "amount" and TOTAL_PAY carry the same TOTAL_PAY extra; the other fee extras
            // pass through as received, or as null when absent.
            intent.putExtra("from", "booking");
            intent.putExtra("amount", getIntent().getStringExtra("TOTAL_PAY"));
            intent.putExtra("VENDER_ID", vendorId);
            intent.putExtra("VENDOR_STATUS",getIntent().getStringExtra("VENDOR_STATUS"));
            intent.putExtra("PAYPAL_AMT",paypalAmout);
            intent.putExtra("VENDOR_AMOUNT",getIntent().getStringExtra("VENDOR_AMOUNT"));
            intent.putExtra("TOTAL_PAY",getIntent().getStringExtra("TOTAL_PAY"));
            intent.putExtra("ADMIN_FEE",getIntent().getStringExtra("ADMIN_FEE"));
            intent.putExtra("PRO_FEE",getIntent().getStringExtra("PRO_FEE"));
            intent.putExtra("SERVICE_CHARGE",getIntent().getStringExtra("SERVICE_CHARGE"));
            intent.putExtra("PRO_SERVICE",getIntent().getStringExtra("PRO_SERVICE"));
            startActivity(intent);
        } else {
            messageUtil.showErrorToast(getResources().getString(R.string.please_accept_booking_terms));
        }
    }

    @Override
    protected void onResume() {
        // onResume also runs after the first onCreate, so the button always starts out enabled.
        super.onResume();
        txtConfimBook.setEnabled(true);
    }

    /**
     * Hides the txtBooked notice, sets the confirm button's background to colorDarkGraySlider and
     * enables it.
     */
    @Click
    public void txtBooked(){
        txtBooked.setVisibility(View.GONE);
        txtConfimBook.setBackgroundColor(getResources().getColor(R.color.colorDarkGraySlider));
        txtConfimBook.setEnabled(true);
    }
}
