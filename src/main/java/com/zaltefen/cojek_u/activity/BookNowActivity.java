/*
 * Shows one service provider's profile and lets the user go on to booking, chat or reviews. init
 * clears two saved slot values, sets up the toolbar, starts the vendor-details request and copies
 * the provider fields from the launching intent. The request's success callback fills in prices,
 * status, categories and document images, then calls setData to write the intent-derived fields
 * into the views. The fee and rate fields set by that callback are shared state that txtBookNow
 * and txtStar forward as extras, so they stay null (or empty, for paypalAmount) until a successful
 * response. Without a connection, a dialog offers a retry that comes back through tryAgain.
 */
package com.zaltefen.cojek_u.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.adapter.ProviderCategoryAdapter;
import com.zaltefen.cojek_u.adapter.ServicesImageListAdapter;
import com.zaltefen.cojek_u.custom.CustomBoldCheckedTextView;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.CustomTextView;
import com.zaltefen.cojek_u.custom.NoInternetDialog;
import com.zaltefen.cojek_u.interfaces.tryAgain;
import com.zaltefen.cojek_u.model.CatTemp;
import com.zaltefen.cojek_u.model.vendordetails.VendorDetailsResponse;
import com.zaltefen.cojek_u.net.RetrofitClient;
import com.zaltefen.cojek_u.utills.Constant;
import com.zaltefen.cojek_u.utills.Utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;
import retrofit.client.Response;

@EActivity(R.layout.actiivty_booknow)
public class BookNowActivity extends BaseActivity implements tryAgain {
    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.txtTitle)
    CustomBoldTextView txtTitle;
    @ViewById(R.id.imgBack)
    ImageView imgBack;
    @ViewById(R.id.imgProvider)
    RoundedImageView imgProvider;
    @ViewById(R.id.txtProviderName)
    CustomBoldTextView txtProviderName;
    ServicesImageListAdapter servicesImageListAdapter;
    @ViewById(R.id.txtProviderNumber)
    CustomTextView txtProviderNumber;
    @ViewById(R.id.rvSubCat)
    RecyclerView rvSubCat;
    @ViewById(R.id.rvServiceimagelist)
    RecyclerView rvServiceimagelist;
    @ViewById(R.id.txtChat)
    ImageView txtChat;
    @ViewById(R.id.txtDistance)
    CustomTextView txtDistance;
    @ViewById(R.id.txtStar)
    CustomTextView txtStar;
    @ViewById(R.id.txtPrice)
    CustomTextView txtPrice;
    @ViewById(R.id.txtAddress)
    CustomTextView txtAddress;
    @ViewById(R.id.txtSummary)
    CustomTextView txtSummary;
    @ViewById(R.id.txtOtherService)
    CustomTextView txtOtherService;
    @ViewById(R.id.txtAmount)
    CustomBoldCheckedTextView txtAmount;
    @ViewById(R.id.txtBookNow)
    CustomBoldTextView txtBookNow;
    @ViewById(R.id.txtStatus)
    CustomTextView txtStatus;
    @ViewById(R.id.llAddress)
    LinearLayout llAddress;
    @ViewById(R.id.lineTwo)
    View lineTwo;
    @ViewById(R.id.txtStatusOnOff)
    CustomTextView txtStatusOnOff;

    /**
     * Provider fields read from the launching intent's extras in init. The vendor-details response
     * replaces vendorRate, vendorStar and vendorStatus, and txtBookNow and txtStar forward all of
     * them.
     */
    private String vendorId;
    private String vendorName;
    private String vendorStatus;
    private String vendorPhone;
    private String vendorRate;
    private String vendorImg;
    private String vendorDistance;
    private String vendorAddress;
    private String vendorSummary;
    private String vendorOtherService;
    private String vendorStar;
    /**
     * Starts empty rather than null, and is replaced by the response's PayPal amount on success.
     */
    private String paypalAmount="";
    /**
     * Category rows built by the success callback, one per category with its matching
     * sub-categories. Each successful response appends to this same list.
     */
    ArrayList<CatTemp> catTemps=new ArrayList<>();
    /**
     * Fee values copied from the response. They are null until a successful response, then
     * forwarded unchanged to the next screen.
     */
    private String total_pay;
    private String admin_fee;
    private String provider_fee;
    private String provider_service;
    private String service_charge;



    @SuppressLint("SetTextI18n")
    @AfterViews
    public void init() {
        // Clears the two saved slot values so a slot stored earlier is not carried into this
        // screen's booking.
        fastSave.saveString("com.cojek_uslot_time_id", "");
        fastSave.saveString("com.cojek_uslot_time", "");

        setupToolbar(getResources().getString(R.string.provider_details_title));

        // The request is asynchronous and its callback runs after init returns, so the intent
        // fields read below are already set when setData uses them.
        getVendorDetails();

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(BookNowActivity.this, LinearLayoutManager.HORIZONTAL, false);
        rvServiceimagelist.setLayoutManager(layoutManager1);

        vendorId = getIntent().getStringExtra("VENDOR_ID");
        vendorName = getIntent().getStringExtra("VENDOR_NAME");
        vendorPhone = getIntent().getStringExtra("VENDOR_MOB");
        vendorImg = getIntent().getStringExtra("VENDOR_IMG");
        vendorDistance = getIntent().getStringExtra("VENDOR_DIS");
        Log.d("TAG", "init: " + vendorDistance);
        vendorRate = getIntent().getStringExtra("VENDOR_PRICE");
        Log.d("TAG", "init: " + vendorRate);
        vendorAddress = getIntent().getStringExtra("VENDOR_ADDRESS");
        vendorSummary = getIntent().getStringExtra("VENDOR_SUMMARY");
        vendorOtherService = getIntent().getStringExtra("VENDOR_OTHER");
        vendorStar = getIntent().getStringExtra("VENDOR_STAR");

    }

    private void getVendorDetails() {
        // Offline, no request is made. The dialog's retry uses code 1, which tryAgain maps back to
        // this method.
        if (Utility.checkInternetConnection(this)) {
            messageUtil.showProgressDialog(BookNowActivity.this);
            Map<String, String> params = new HashMap<>();
            // The vendor id is read straight from the intent because init copies it into vendorId
            // only after this method is called.
            params.put("vendor_id", getIntent().getStringExtra("VENDOR_ID"));
            params.put("user_id", fastSave.getString("com.cojek_uuser_id"));
            RetrofitClient.getInstance().getmRestClient().getVendorDetails(params, new retrofit.Callback<VendorDetailsResponse>() {
                @Override
                public void success(VendorDetailsResponse vendorDetailsResponse, Response response) {
                    // HTTP status 201 logs the user out before the body's status is checked.
                    if (response.getStatus() == 201) {
                        Utility.doLogout(BookNowActivity.this);
                    } else if (vendorDetailsResponse.getStatus().equalsIgnoreCase("fail")) {
                        messageUtil.hideProgressDialog();
                    } else if (vendorDetailsResponse.getStatus().equalsIgnoreCase("success")) {
                        messageUtil.hideProgressDialog();
                        vendorStatus = vendorDetailsResponse.getSingleVendorData().getVendor_status();
                        // Example: symbol "$" and converted amount "25" give "$ 25/Hr". This text,
                        // not the formatted price shown below, is what is forwarded as
                        // VENDOR_PRICE.
                        vendorRate = Constant.USER_CURRENCY_SYMBOL + " " + vendorDetailsResponse.getSingleVendorData().getConverted_amount()+"/Hr";
                        total_pay=vendorDetailsResponse.getSingleVendorData().getTotal_pay();
                        admin_fee=vendorDetailsResponse.getSingleVendorData().getAdmin_fee();
                        provider_fee=vendorDetailsResponse.getSingleVendorData().getProvider_fee();
                        provider_service=vendorDetailsResponse.getSingleVendorData().getConverted_amount();
                        service_charge=vendorDetailsResponse.getSingleVendorData().getService_charge();
                        Log.d("TAG", "success: "+Utility.getFormmattedCurrency(Double.parseDouble(vendorDetailsResponse.getSingleVendorData().getConverted_amount())));
                        // Both price views show the converted amount through Utility's currency
                        // formatter, followed by the hourly suffix.
                        txtPrice.setText(Utility.getFormmattedCurrency(Double.parseDouble(vendorDetailsResponse.getSingleVendorData().getConverted_amount()))+"/Hr");
                        txtAmount.setText(Utility.getFormmattedCurrency(Double.parseDouble(vendorDetailsResponse.getSingleVendorData().getConverted_amount()))+"/Hr");
                        vendorStar = vendorDetailsResponse.getSingleVendorData().getRating().getRating();
                        paypalAmount = vendorDetailsResponse.getSingleVendorData().getPaypal_amount();
                        // The status text comes from the intent extra, not from the response.
                        txtStatus.setText(getIntent().getStringExtra("VENDOR_STATUS_TR"));
                        // The address row and its divider are shown only for in-house providers
                        // and are hidden otherwise.
                        if (vendorDetailsResponse.getSingleVendorData().getVendor_status().equalsIgnoreCase("in-house")) {
                            lineTwo.setVisibility(View.VISIBLE);
                            llAddress.setVisibility(View.VISIBLE);
                        } else {
                            Log.d("TAG", "success: " + getIntent().getStringExtra("VENDOR_LAT") + "..." +
                                    getIntent().getStringExtra("VENDOR_LONG"));
                            llAddress.setVisibility(View.GONE);
                            lineTwo.setVisibility(View.GONE);
                        }
                        if (vendorDetailsResponse.getSingleVendorData().getOtherServices() != null && !vendorDetailsResponse.getSingleVendorData().getOtherServices().equals("")) {
                            // The value's text form becomes one service per line: "[Cleaning,
                            // Painting]" turns into "Cleaning", a newline, then " Painting" with
                            // its leading space kept.
                            String serviceTxt = String.valueOf(vendorDetailsResponse.getSingleVendorData().getOtherServices()).replace(",", "\n").replace("[", "").replace("]", "");
                            txtOtherService.setText(serviceTxt);
                        }


                        // Group each category's sub-categories by matching category id
                        for(int i=0; i<vendorDetailsResponse.getSingleVendorData().
                                getCategory().size(); i++){
                            // Example: categories A (id 1) and B (id 2) with sub-categories x (1),
                            // y (2), z (1) give A: [x, z] and B: [y]. A category with no match
                            // gets an empty list, and each category scans the whole sub-category
                            // list.
                            CatTemp catTemp=new CatTemp();
                            catTemp.setCategory(vendorDetailsResponse.getSingleVendorData()
                                    .getCategory().get(i).getCategory());

                            ArrayList<String> stringArrayList=new ArrayList<>();
                            for (int j = 0; j <vendorDetailsResponse.getSingleVendorData().
                                    getSubCategory().size(); j++) {
                                if (vendorDetailsResponse.getSingleVendorData().
                                        getCategory().get(i).getCategoryId().
                                        equals(vendorDetailsResponse.getSingleVendorData().getSubCategory().get(j).getCategoryId())){
                                    stringArrayList.add(vendorDetailsResponse.getSingleVendorData()
                                            .getSubCategory().get(j).getSubCategory());
                                }
                            }
                            catTemp.setSubcategory(stringArrayList);
                            catTemps.add(catTemp);
                        }

                        // The adapter is created only after the loop, so it receives every
                        // category of this response.
                        ProviderCategoryAdapter providerCategoryAdapter=new ProviderCategoryAdapter
                                (BookNowActivity.this,catTemps);
                        rvSubCat.setAdapter(providerCategoryAdapter);

                        // The image list is hidden when the provider has no category documents.
                        if (vendorDetailsResponse.getSingleVendorData().getVendorCategoryDocument().size() > 0) {
                            rvServiceimagelist.setVisibility(View.VISIBLE);
                            servicesImageListAdapter = new ServicesImageListAdapter(BookNowActivity.this, vendorDetailsResponse.getSingleVendorData().getVendorCategoryDocument());
                            rvServiceimagelist.setAdapter(servicesImageListAdapter);
                        } else {
                            rvServiceimagelist.setVisibility(View.GONE);
                        }
                        // setData runs last, so txtStar shows the star value that the response
                        // replaced above.
                        setData();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.d("TAG", "failure: " + error.getLocalizedMessage());
                    // On failure only the progress dialog is closed, and setData is not called.
                    messageUtil.hideProgressDialog();
                }
            });
        } else {
            NoInternetDialog noInternetDialog = new NoInternetDialog(BookNowActivity.this, BookNowActivity.this, 1);
            noInternetDialog.show(getSupportFragmentManager(), "");

        }
    }

    @Override
    public void tryAgain(int code) {
        // Only code 1, the code given to the no-internet dialog in getVendorDetails, retries the
        // request.
        if (code == 1) {
            getVendorDetails();
        }
    }

    @SuppressLint("MissingPermission")
    @Click
    public void txtChat() {
        // Disabled so repeated taps are ignored while the next screen opens; onResume enables it
        // again.
        txtChat.setEnabled(false);
        Intent i = new Intent(BookNowActivity.this, ChatActivity_.class);
        i.putExtra("VENDOR_ID", vendorId);
        i.putExtra("VENDOR_NAME", vendorName);
        i.putExtra("booking_id", "0");

        startActivity(i);

    }

    @Click
    public void txtStar() {
        // Same repeated-tap guard as txtChat.
        txtStar.setEnabled(false);
        // Sends the same extras as txtBookNow, so the review screen also receives the response's
        // fees. VENDOR_AMOUNT is passed on from this screen's own intent.
        Intent i = new Intent(BookNowActivity.this, UserviewPrviderReviewActivity_.class);
        i.putExtra("VENDOR_NAME", vendorName);
        i.putExtra("VENDOR_ID", vendorId);
        i.putExtra("VENDOR_MOB", vendorPhone);
        i.putExtra("VENDOR_IMG", vendorImg);
        i.putExtra("VENDOR_DIS", vendorDistance);
        i.putExtra("VENDOR_PRICE", vendorRate);
        i.putExtra("VENDOR_ADDRESS", vendorAddress);
        i.putExtra("VENDOR_SUMMARY", vendorSummary);
        i.putExtra("VENDOR_OTHER", vendorOtherService);
        i.putExtra("VENDOR_STAR", vendorStar);
        i.putExtra("VENDOR_STATUS", vendorStatus);
        i.putExtra("PAYPAL_AMT", paypalAmount);
        i.putExtra("VENDOR_AMOUNT",getIntent().getStringExtra("VENDOR_AMOUNT"));
        i.putExtra("TOTAL_PAY",total_pay);
        i.putExtra("ADMIN_FEE",admin_fee);
        i.putExtra("PRO_FEE",provider_fee);
        i.putExtra("SERVICE_CHARGE",service_charge);
        i.putExtra("PRO_SERVICE",provider_service);

        startActivity(i);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the three views that their click handlers disabled, once the user returns to
        // this screen.
        txtBookNow.setEnabled(true);
        txtStar.setEnabled(true);
        txtChat.setEnabled(true);

    }

    @Click
    public void txtBookNow() {
        // The fee extras below are null if this is tapped before a successful response, since only
        // the success callback sets them.
        txtBookNow.setEnabled(false);
        Intent i = new Intent(BookNowActivity.this, TimeDatePickActivity_.class);
        i.putExtra("VENDOR_NAME", vendorName);
        i.putExtra("VENDOR_ID", vendorId);
        i.putExtra("VENDOR_MOB", vendorPhone);
        i.putExtra("VENDOR_IMG", vendorImg);
        i.putExtra("VENDOR_DIS", vendorDistance);
        i.putExtra("VENDOR_PRICE", vendorRate);
        i.putExtra("VENDOR_ADDRESS", vendorAddress);
        i.putExtra("VENDOR_SUMMARY", vendorSummary);
        i.putExtra("VENDOR_OTHER", vendorOtherService);
        i.putExtra("VENDOR_STAR", vendorStar);
        i.putExtra("VENDOR_STATUS", vendorStatus);
        i.putExtra("PAYPAL_AMT", paypalAmount);
        i.putExtra("VENDOR_AMOUNT",getIntent().getStringExtra("VENDOR_AMOUNT"));
        i.putExtra("TOTAL_PAY",total_pay);
        i.putExtra("ADMIN_FEE",admin_fee);
        i.putExtra("PRO_FEE",provider_fee);
        i.putExtra("SERVICE_CHARGE",service_charge);
        i.putExtra("PRO_SERVICE",provider_service);


        startActivity(i);
    }

    private void setupToolbar(String title) {
        // The toolbar becomes the action bar, but its built-in title and up button are cleared so
        // that only txtTitle and imgBack are used. imgBack goes back through onBackPressed.
        setSupportActionBar(toolbar);
        txtTitle.setText(title);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    public void setData() {
        int corner = 10;
        RoundedTransformationBuilder builder = new RoundedTransformationBuilder();
        builder.borderColor(Color.TRANSPARENT)
                .borderWidthDp(2)
                .cornerRadiusDp(corner)
                .oval(false)
                .build();
        // Glide shows the placeholder while the image loads and the same drawable if loading
        // fails.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.ic_placeholder);
        requestOptions.error(R.drawable.ic_placeholder);
        Glide.with(BookNowActivity.this).setDefaultRequestOptions(requestOptions).load(vendorImg).into(imgProvider);
        txtProviderName.setText(vendorName);
        // These texts come from the intent extras read in init, except vendorStar, which the
        // response replaced.
        txtProviderNumber.setText(getResources().getString(R.string.mob_no) + vendorPhone);
        txtDistance.setText(vendorDistance + " " + getResources().getString(R.string.km));
        txtStar.setText(vendorStar);
        txtAddress.setText(vendorAddress);
        txtSummary.setText(vendorSummary);
        // The on/off text is read from the intent at this point rather than stored in a field.
        txtStatusOnOff.setText(getIntent().getStringExtra("VENDOR_ONOFF_TR"));

    }
}
