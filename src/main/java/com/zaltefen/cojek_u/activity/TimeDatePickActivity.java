/*
 * Booking screen where the customer picks a day, a time slot and, for vendors that are not
 * In-House, a delivery address before moving on to order confirmation or payment. On startup, init
 * limits the DayScrollDatePicker to the next two weeks and registers a listener. Each picked date
 * is stored in fastSave and sent to GetTimeSlotByDate, which rebuilds the horizontal slot list. A
 * tapped slot is saved back into fastSave, and the Next and Order Now handlers check those saved
 * values and the Address field before starting the next activity with the vendor extras passed
 * along. onResume clears the chosen slot and quietly reloads the slots for the last date, and
 * onActivityResult reloads the address after the address screens return.
 */
package com.zaltefen.cojek_u.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.adapter.TimeSlot.TimeSlotAdapter;
import com.zaltefen.cojek_u.adapter.TimeSlot.TimeSlotViewHolder;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.CustomTextView;
import com.zaltefen.cojek_u.custom.NoInternetDialog;
import com.zaltefen.cojek_u.custom.calender.DayScrollDatePicker;
import com.zaltefen.cojek_u.custom.calender.OnDateSelectedListener;
import com.zaltefen.cojek_u.interfaces.tryAgain;
import com.zaltefen.cojek_u.model.ModelDate;
import com.zaltefen.cojek_u.model.ModelGetAddress;
import com.zaltefen.cojek_u.model.ModelTimeSlot;
import com.zaltefen.cojek_u.model.ModelTimeSlotData;
import com.zaltefen.cojek_u.model.ModelTimeSlotSelectItem;
import com.zaltefen.cojek_u.net.RetrofitClient;
import com.zaltefen.cojek_u.utills.Utility;
import com.zaltefen.cojek_u.utills.VLogger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@EActivity(R.layout.activity_datetime_pick)
public class TimeDatePickActivity extends BaseActivity implements tryAgain, TimeSlotViewHolder.OnItemSelectedListener {
    /**
     * Horizontal LinearLayoutManager for the slot list, created in init.
     */
    private RecyclerView.LayoutManager layoutManager;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.txtTitle)
    CustomBoldTextView txtTitle;
    @ViewById(R.id.imgBack)
    ImageView imgBack;
    @ViewById(R.id.day_date_picker)
    DayScrollDatePicker day_date_picker;
    @ViewById(R.id.rvTimeSlot)
    RecyclerView rvTimeSlot;
    @ViewById(R.id.txtNext)
    CustomBoldTextView txtNext;

    @ViewById(R.id.txtOrderNow)
    CustomBoldTextView txtOrderNow;

    @ViewById(R.id.txtAddress)
    CustomBoldTextView txtAddress;
    @ViewById(R.id.rlAddress)
    RelativeLayout rlAddress;

    @ViewById(R.id.llAddAddress)
    LinearLayout llAddAddress;

    @ViewById(R.id.llWithAddress)
    LinearLayout llWithAddress;

    @ViewById(R.id.txtAddAddress)
    CustomBoldTextView txtAddAddress;

    @ViewById(R.id.txtAddressBook)
    CustomBoldTextView txtAddressBook;

    @ViewById(R.id.txtAddressData)
    CustomTextView txtAddressData;

    /**
     * Scratch holder reused while copying each slot from a server response into
     * modelTimeSlotDataList.
     */
    private ModelTimeSlotData modelTimeSlotData;


    /**
     * Backing list handed to every TimeSlotAdapter; both getTimeSlot and refreshTimeSlot clear and
     * refill this same instance and then build a new adapter over it.
     */
    private List<ModelTimeSlotData> modelTimeSlotDataList = new ArrayList<>();
    private List<ModelDate> modelDates = new ArrayList<>();
    private TimeSlotAdapter timeSlotAdapter;
    /**
     * Last picked date as dd-MM-yyyy; it stays empty until the picker reports a date, and onResume
     * and tryAgain reuse it to fetch slots again.
     */
    String dateStr = "";
    private String vendorId;
    private String vendorName;
    private String vendorPhone;
    private String vendorImg;
    private String vendorDistance;
    private String vendorRate;
    private String vendorAddress;
    private String vendorSummary;
    private String vendorOtherService;
    private String vendorStar;
    private Date currentDate,startDate,endDate;
    /**
     * Text of the address shown on screen; an empty value blocks txtNext and txtOrderNow for
     * vendors that are not In-House.
     */
    private String Address = "";
    /**
     * Formats the device's current time for the current_time request field, e.g. yyyy-MM-dd
     * HH:mm:ss gives a 19-character timestamp.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @SuppressLint("ResourceAsColor")
    @AfterViews
    public void init() {
        // The picker range is set here, before getValue registers its listener on the same picker.
        initViews();
        vendorId = getIntent().getStringExtra("VENDOR_ID");
        vendorName = getIntent().getStringExtra("VENDOR_NAME");
        vendorPhone = getIntent().getStringExtra("VENDOR_MOB");
        vendorImg = getIntent().getStringExtra("VENDOR_IMG");
        vendorDistance = getIntent().getStringExtra("VENDOR_DIS");
        vendorRate = getIntent().getStringExtra("VENDOR_PRICE");
        vendorAddress = getIntent().getStringExtra("VENDOR_ADDRESS");
        vendorSummary = getIntent().getStringExtra("VENDOR_SUMMARY");
        vendorOtherService = getIntent().getStringExtra("VENDOR_OTHER");
        vendorStar = getIntent().getStringExtra("VENDOR_STAR");
        // From here on each date the picker reports stores the date and triggers a slot fetch.
        getValue();
        setupToolbar(getResources().getString(R.string.time_address));
        rvTimeSlot.setHasFixedSize(false);
        layoutManager = new LinearLayoutManager(TimeDatePickActivity.this, LinearLayoutManager.HORIZONTAL, false);
        rvTimeSlot.setLayoutManager(layoutManager);
        // Requires the launching intent to carry VENDOR_STATUS, because equalsIgnoreCase is called
        // on it directly. In-House vendors need no address, so the address views are hidden and
        // the stored default address is blanked rather than fetched.
        if (getIntent().getStringExtra("VENDOR_STATUS").equalsIgnoreCase("In-House")) {
            llWithAddress.setVisibility(View.GONE);
            txtAddress.setVisibility(View.GONE);
            fastSave.saveString("com.cojek_udefault_address", "");
            fastSave.saveString("com.cojek_udefault_address_id", "");
        } else {
            llWithAddress.setVisibility(View.VISIBLE);
            txtAddress.setVisibility(View.VISIBLE);
            // Only non-In-House bookings load the user's saved addresses; the result fills
            // Address, which the checkout buttons test.
            getAddress();
        }
    }


    private void initViews() {
        setUpPicker();
    }

    // get selected value from date picker
    private void getValue() {
        // On each reported non-null date it writes the dd-MM-yyyy string to fastSave and blanks
        // the stored slot time and id, so a slot picked for an earlier day cannot carry over to
        // the new one. It then requests that day's slots. For example, day 5 of month 3 becomes
        // "05-" then "03-" followed by the four-digit year.
        day_date_picker.getSelectedDate(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@Nullable Date date) {
                if (date != null) {
                    DateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
                     dateStr = sdf1.format(date);
                    System.out.println("Converted date is : "+ dateStr );
                    fastSave.saveString("com.cojek_uslot_date", dateStr);
                    fastSave.saveString("com.cojek_uslot_time", "");
                    fastSave.saveString("com.cojek_uslot_time_id", "");
                    getTimeSlot(dateStr);
                }
            }
        });
    }

    // limit the picker to today through two weeks ahead
    private void setUpPicker() {
        // Day, month and year are read as separate integers because the picker takes them as three
        // numbers rather than a Date.
        SimpleDateFormat yearfmt = new SimpleDateFormat("yyyy");
        SimpleDateFormat monthfmt = new SimpleDateFormat("MM");
        SimpleDateFormat datefmt = new SimpleDateFormat("dd");
        int currentYear = Integer.parseInt(yearfmt.format(new Date()));
        int currentmonth = Integer.parseInt(monthfmt.format(new Date()));
        int currentdate = Integer.parseInt(datefmt.format(new Date()));

        Log.d("====>", currentdate+" }} "+ currentmonth+"}}"+ currentYear);

        Date date = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.add rolls across month and year ends, so the end parts are read back from the
        // shifted date; day 25 of a 30-day month gives day 9 of the next month, not day 39.
        c.add(Calendar.DATE, 14);
        Date dateAfterTwoWeeks = c.getTime();
        int todateYear = Integer.parseInt(yearfmt.format(dateAfterTwoWeeks));
        int todatemonth = Integer.parseInt(monthfmt.format(dateAfterTwoWeeks));
        int todatedate = Integer.parseInt(datefmt.format(dateAfterTwoWeeks));
        day_date_picker.setStartDate(currentdate,currentmonth,currentYear);
        day_date_picker.setEndDate(todatedate,todatemonth,todateYear);
    }

    @Click
    public void txtNext() {
        // A slot must have been tapped, since onItemSelected is what fills this key and date
        // changes or onResume blank it.
        if (fastSave.getString("com.cojek_uslot_time").equalsIgnoreCase("")) {
            messageUtil.showErrorToast(getResources().getString(R.string.select_time_slot));
        } else {
            if (!getIntent().getStringExtra("VENDOR_STATUS").equalsIgnoreCase("In-House")) {
                // Only non-In-House vendors need an address; Address is set by getAddress from the
                // default or first saved address.
                if (Address.equals("") || Address == null) {
                    messageUtil.showErrorToast(getResources().getString(R.string.select_address));
                    Toast.makeText(this, getResources().getString(R.string.select_address) + Address, Toast.LENGTH_SHORT).show();
                } else {
                    // The button is disabled before startActivity so a second tap cannot open the
                    // confirmation screen twice; onResume enables it again when the user comes
                    // back.
                    txtNext.setEnabled(false);
                    // Forwards the vendor extras this screen received plus the fee and amount
                    // extras straight from the incoming intent; the chosen date, slot and address
                    // travel through fastSave instead.
                    Intent intent = new Intent(this, OrderConfirmationActivtiy_.class);
                    intent.putExtra("VENDOR_NAME", vendorName);
                    intent.putExtra("VENDOR_ID", vendorId);
                    intent.putExtra("VENDOR_MOB", vendorPhone);
                    intent.putExtra("VENDOR_IMG", vendorImg);
                    intent.putExtra("VENDOR_DIS", vendorDistance);
                    intent.putExtra("VENDOR_PRICE", vendorRate);
                    intent.putExtra("VENDOR_ADDRESS", vendorAddress);
                    intent.putExtra("VENDOR_SUMMARY", vendorSummary);
                    intent.putExtra("VENDOR_OTHER", vendorOtherService);
                    intent.putExtra("VENDOR_STAR", vendorStar);
                    intent.putExtra("VENDOR_STATUS", getIntent().getStringExtra("VENDOR_STATUS"));
                    intent.putExtra("PAYPAL_AMT", getIntent().getStringExtra("PAYPAL_AMT"));
                    intent.putExtra("VENDOR_AMOUNT", getIntent().getStringExtra("VENDOR_AMOUNT"));
                    intent.putExtra("TOTAL_PAY", getIntent().getStringExtra("TOTAL_PAY"));
                    intent.putExtra("ADMIN_FEE", getIntent().getStringExtra("ADMIN_FEE"));
                    intent.putExtra("PRO_FEE", getIntent().getStringExtra("PRO_FEE"));
                    intent.putExtra("SERVICE_CHARGE", getIntent().getStringExtra("SERVICE_CHARGE"));
                    intent.putExtra("PRO_SERVICE", getIntent().getStringExtra("PRO_SERVICE"));
                    startActivity(intent);
                }
            } else {
                // In-House vendors skip the address check and continue with the same extras.
                txtNext.setEnabled(false);
                Intent intent = new Intent(this, OrderConfirmationActivtiy_.class);
                intent.putExtra("VENDOR_NAME", vendorName);
                intent.putExtra("VENDOR_ID", vendorId);
                intent.putExtra("VENDOR_MOB", vendorPhone);
                intent.putExtra("VENDOR_IMG", vendorImg);
                intent.putExtra("VENDOR_DIS", vendorDistance);
                intent.putExtra("VENDOR_PRICE", vendorRate);
                intent.putExtra("VENDOR_ADDRESS", vendorAddress);
                intent.putExtra("VENDOR_SUMMARY", vendorSummary);
                intent.putExtra("VENDOR_OTHER", vendorOtherService);
                intent.putExtra("VENDOR_STAR", vendorStar);
                intent.putExtra("VENDOR_STATUS", getIntent().getStringExtra("VENDOR_STATUS"));
                intent.putExtra("PAYPAL_AMT", getIntent().getStringExtra("PAYPAL_AMT"));
                intent.putExtra("VENDOR_AMOUNT", getIntent().getStringExtra("VENDOR_AMOUNT"));
                intent.putExtra("TOTAL_PAY", getIntent().getStringExtra("TOTAL_PAY"));
                intent.putExtra("ADMIN_FEE", getIntent().getStringExtra("ADMIN_FEE"));
                intent.putExtra("PRO_FEE", getIntent().getStringExtra("PRO_FEE"));
                intent.putExtra("SERVICE_CHARGE", getIntent().getStringExtra("SERVICE_CHARGE"));
                intent.putExtra("PRO_SERVICE", getIntent().getStringExtra("PRO_SERVICE"));
                startActivity(intent);
            }
        }
    }

    @Click
    public void txtAddAddress() {
        // Stays disabled until onResume re-enables it, which also guards against double taps.
        txtAddAddress.setEnabled(false);
        Intent intent = new Intent(this, AddAddressActivity_.class);
        intent.putExtra("VENDOR_NAME", vendorName);
        intent.putExtra("VENDOR_ID", vendorId);
        intent.putExtra("VENDOR_MOB", vendorPhone);
        intent.putExtra("VENDOR_IMG", vendorImg);
        intent.putExtra("VENDOR_DIS", vendorDistance);
        intent.putExtra("VENDOR_PRICE", vendorRate);
        intent.putExtra("VENDOR_ADDRESS", vendorAddress);
        intent.putExtra("VENDOR_SUMMARY", vendorSummary);
        intent.putExtra("VENDOR_OTHER", vendorOtherService);
        intent.putExtra("VENDOR_STAR", vendorStar);
        // Request code 1 makes onActivityResult call getAddress when this screen returns, whatever
        // the result code.
        intent.putExtra("from", "booking");
        startActivityForResult(intent, 1);
    }

    @Click
    public void txtAddressBook() {
        // Same pattern as txtAddAddress: disabled until onResume, and request code 1 triggers an
        // address reload on return.
        txtAddressBook.setEnabled(false);
        Intent intent = new Intent(this, AddressBookActivity_.class);
        intent.putExtra("VENDOR_NAME", vendorName);
        intent.putExtra("VENDOR_ID", vendorId);
        intent.putExtra("VENDOR_MOB", vendorPhone);
        intent.putExtra("VENDOR_IMG", vendorImg);
        intent.putExtra("VENDOR_DIS", vendorDistance);
        intent.putExtra("VENDOR_PRICE", vendorRate);
        intent.putExtra("VENDOR_ADDRESS", vendorAddress);
        intent.putExtra("VENDOR_SUMMARY", vendorSummary);
        intent.putExtra("VENDOR_OTHER", vendorOtherService);
        intent.putExtra("VENDOR_STAR", vendorStar);
        intent.putExtra("from", "booking");
        startActivityForResult(intent, 1);
    }

    // initialize toolbar
    private void setupToolbar(String title) {
        // The title and back arrow are custom views in the toolbar, so the action bar's own title
        // is blanked and its home button turned off below to avoid showing both.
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


    /**
     * Full slot fetch used when a date is picked or the retry dialog asks for it: shows a progress
     * dialog and sends user id, vendor id, the dd-MM-yyyy date and the device's current time.
     */
    public void getTimeSlot(String date) {
        if (Utility.checkInternetConnection(this)) {
            messageUtil.showProgressDialog(this);
            Map<String,String> map = new HashMap<>();
            map.put("user_id",fastSave.getString("com.cojek_uuser_id"));
            map.put("vendor_id", getIntent().getStringExtra("VENDOR_ID"));
            map.put("selected_date", date);
            map.put("current_time",dateFormat.format(new Date()));

            Log.d("TAG", "getTimeSlot: "+map.toString());

            RetrofitClient.getInstance().getmRestClient().GetTimeSlotByDate(map, new Callback<ModelTimeSlot>() {
                @Override
                public void success(ModelTimeSlot modelTimeSlot, Response response) {
                    // HTTP status 201 is treated as a session that is no longer valid and logs the
                    // user out instead of reading the body.
                    if (response.getStatus()==201) {
                        Utility.doLogout(TimeDatePickActivity.this);
                    } else {
                        // A "fail" status clears the list and hides the slots and Next;
                        // txtOrderNow keeps whatever visibility it had.
                        if (modelTimeSlot.getStatus().equalsIgnoreCase("fail")) {
                            messageUtil.hideProgressDialog();
                            messageUtil.showErrorToast(modelTimeSlot.getMessage());
                            modelTimeSlotDataList.clear();
                            rvTimeSlot.setVisibility(View.GONE);
                            txtNext.setVisibility(View.GONE);
                        } else if (modelTimeSlot.getStatus().equalsIgnoreCase("success")) {
                            rvTimeSlot.setVisibility(View.VISIBLE);
                            messageUtil.hideProgressDialog();
                            if (modelTimeSlotDataList.size() != 0) {
                                modelTimeSlotDataList.clear();
                            }
                            // Each response entry becomes a ModelTimeSlotData of its time id and
                            // display value, and a new adapter is attached rather than notifying
                            // the old one. The adapter gets fastSave, and false is passed as its
                            // third argument.
                            if ((modelTimeSlot.getData() != null) && !(modelTimeSlot.getData().isEmpty())) {
                                for (int i = 0; i < modelTimeSlot.getData().size(); i++) {
                                    modelTimeSlotData = new ModelTimeSlotData(modelTimeSlot.getData().get(i).getTime_id(),
                                            modelTimeSlot.getData().get(i).getTime_slot_value());
                                    modelTimeSlotDataList.add(modelTimeSlotData);
                                }
                                timeSlotAdapter = new TimeSlotAdapter(TimeDatePickActivity.this,
                                        modelTimeSlotDataList,false,fastSave);
                                rvTimeSlot.setAdapter(timeSlotAdapter);
                                txtNext.setVisibility(View.VISIBLE);
                                // Whenever slots are shown, Next is the visible action and Order
                                // Now is hidden.
                                txtOrderNow.setVisibility(View.GONE);
                            } else {
                                if (modelTimeSlotDataList.size() != 0) {
                                    modelTimeSlotDataList.clear();
                                }
                                // A success reply with no slots hides the list and both action
                                // buttons, so nothing can go forward for that day.
                                rvTimeSlot.setVisibility(View.GONE);
                                txtNext.setVisibility(View.GONE);
                                txtOrderNow.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    messageUtil.hideProgressDialog();
                    messageUtil.showErrorToast(error.getLocalizedMessage());
                    modelTimeSlotDataList.clear();
                    rvTimeSlot.setVisibility(View.GONE);
                    txtNext.setVisibility(View.GONE);
                }
            });
        } else {
            // Retry type 1 routes back to getTimeSlot through tryAgain.
            new NoInternetDialog(TimeDatePickActivity.this, TimeDatePickActivity.this, 1).show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Quiet reload run from onResume: no progress dialog, no current_time field, no 201 logout
     * check, and vendorId comes from the field rather than the intent. After a network failure the
     * screen stays as onResume left it, with the list and Next invisible.
     */
    public void refreshTimeSlot(String date) {
        if (Utility.checkInternetConnection(this)) {
            Map<String,String> map = new HashMap<>();

            map.put("user_id",fastSave.getString("com.cojek_uuser_id"));
            map.put("vendor_id", vendorId);
            map.put("selected_date", date);

            RetrofitClient.getInstance().getmRestClient().GetTimeSlotByDate(map, new Callback<ModelTimeSlot>() {
                @Override
                public void success(ModelTimeSlot modelTimeSlot, Response response) {
                    if (modelTimeSlot.getStatus().equalsIgnoreCase("fail")) {
                        messageUtil.showErrorToast(modelTimeSlot.getMessage());
                    } else if (modelTimeSlot.getStatus().equalsIgnoreCase("success")) {
                        rvTimeSlot.setVisibility(View.VISIBLE);
                        if (modelTimeSlotDataList.size() != 0) {
                            modelTimeSlotDataList.clear();
                        }
                        if ((modelTimeSlot.getData() != null) && !(modelTimeSlot.getData().isEmpty())) {
                            for (int i = 0; i < modelTimeSlot.getData().size(); i++) {
                                modelTimeSlotData = new ModelTimeSlotData(modelTimeSlot.getData().get(i).getTime_id(),
                                        modelTimeSlot.getData().get(i).getTime_slot_value());
                                modelTimeSlotDataList.add(modelTimeSlotData);
                            }
                            timeSlotAdapter = new TimeSlotAdapter(TimeDatePickActivity.this,
                                    modelTimeSlotDataList,false,fastSave);
                            rvTimeSlot.setAdapter(timeSlotAdapter);
                            // Unlike getTimeSlot, this reload leaves txtOrderNow's visibility
                            // unchanged.
                            txtNext.setVisibility(View.VISIBLE);
                        } else {
                            if (modelTimeSlotDataList.size() != 0) {
                                modelTimeSlotDataList.clear();
                            }
                            rvTimeSlot.setVisibility(View.GONE);
                            txtNext.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });
        } else {
            // Retry type 3 routes back to refreshTimeSlot.
            new NoInternetDialog(TimeDatePickActivity.this, TimeDatePickActivity.this, 3).show(getSupportFragmentManager(), "");
        }
    }


    /**
     * Loads the user's saved addresses, shows one, and stores its text and id in fastSave as the
     * default address for later screens.
     */
    public void getAddress() {
        VLogger.infoLog("-->GET USER ADDRESS<--");
        if (Utility.checkInternetConnection(this)) {
            messageUtil.showProgressDialog(this);
            Map<String,String> map = new HashMap<>();

            map.put("user_id",fastSave.getString("com.cojek_uuser_id"));
            RetrofitClient.getInstance().getmRestClient().GetUserAddress(map, new Callback<ModelGetAddress>() {
                @Override
                public void success(ModelGetAddress modelGetAddress, Response response) {
                    // A 201 status logs the user out, the same rule getTimeSlot applies.
                    if (response.getStatus()==201) {
                        Utility.doLogout(TimeDatePickActivity.this);

                    } else {
                        // With no saved addresses the screen offers the add-address view and
                        // clears Address, which blocks checkout for non-In-House vendors.
                        if (modelGetAddress.getStatus().equalsIgnoreCase("fail")) {
                            messageUtil.hideProgressDialog();
                            llWithAddress.setVisibility(View.GONE);
                            llAddAddress.setVisibility(View.VISIBLE);
                            Address = "";
                        } else if (modelGetAddress.getStatus().equalsIgnoreCase("success")) {
                            messageUtil.hideProgressDialog();
                            if (modelGetAddress.getData() != null) {
                                llWithAddress.setVisibility(View.VISIBLE);
                                llAddAddress.setVisibility(View.GONE);
                                // For each entry before the first one marked is_default "1", entry
                                // 0 is shown and stored. On reaching a default entry it is shown
                                // and stored and the callback returns. With entries [A not
                                // default, B default] the result is B; if none is default, entry 0
                                // stays. An empty list shows nothing and leaves Address unchanged.
                                for (int i = 0; i < modelGetAddress.getData().size(); i++) {
                                    if (modelGetAddress.getData().get(i).getIs_default().equalsIgnoreCase("1")) {
                                        txtAddressData.setText(modelGetAddress.getData().get(i).getUser_address());
                                        fastSave.saveString("com.cojek_udefault_address", modelGetAddress.getData().get(i).getUser_address());
                                        fastSave.saveString("com.cojek_udefault_address_id", modelGetAddress.getData().get(i).getAddress_id());
                                        Address = txtAddressData.getText().toString();

                                        return;
                                    } else {
                                        txtAddressData.setText(modelGetAddress.getData().get(0).getUser_address());
                                        fastSave.saveString("com.cojek_udefault_address", modelGetAddress.getData().get(0).getUser_address());
                                        fastSave.saveString("com.cojek_udefault_address_id", modelGetAddress.getData().get(0).getAddress_id());
                                        Address = txtAddressData.getText().toString();
                                    }
                                }

                            } else {
                                Address = "";
                            }
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    messageUtil.hideProgressDialog();

                }
            });

        } else {
            // Retry type 2 routes back to getAddress.
            new NoInternetDialog(TimeDatePickActivity.this, TimeDatePickActivity.this, 2).show(getSupportFragmentManager(), "");
        }
    }


    @Override
    public void onItemSelected(ModelTimeSlotSelectItem item) {
        // Reads the adapter's selection list and uses its first element as the chosen slot,
        // storing its display value and id where txtNext and txtOrderNow look for them.
        List<ModelTimeSlotSelectItem> mSelectedItems = timeSlotAdapter.getSelectedItems();
        Log.d("====>S", mSelectedItems.get(0).getTime_slot_value());
        fastSave.saveString("com.cojek_uslot_time", mSelectedItems.get(0).getTime_slot_value());
        fastSave.saveString("com.cojek_uslot_time_id", mSelectedItems.get(0).getTime_id());
        txtNext.setClickable(true);
        txtNext.setEnabled(true);

    }

    @Override
    protected void onResume() {
        // Re-enables the buttons that were disabled before starting another activity.
        txtNext.setEnabled(true);
        txtOrderNow.setEnabled(true);
        txtAddressBook.setEnabled(true);
        txtAddAddress.setEnabled(true);
        // The list and Next stay hidden and the stored slot is blanked, so a slot must be chosen
        // again after returning; refreshTimeSlot makes them visible again only if slots come back.
        txtNext.setVisibility(View.INVISIBLE);
        rvTimeSlot.setVisibility(View.INVISIBLE);
        fastSave.saveString("com.cojek_uslot_time_id", "");
        fastSave.saveString("com.cojek_uslot_time", "");
        // Nothing is reloaded until a date has been picked, since dateStr starts empty.
        if (!dateStr.equals("")) {
            System.out.println("Converted date is : " + dateStr);
            fastSave.saveString("com.cojek_uslot_date", dateStr);
            fastSave.saveString("com.cojek_uslot_time", "");
            fastSave.saveString("com.cojek_uslot_time_id", "");
            refreshTimeSlot(dateStr);
        }
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both address screens use request code 1, so any return from them reloads the addresses
        // and may change Address.
        if (requestCode == 1) {
            getAddress();
        }
    }

    @Override
    public void tryAgain(int type) {
        // The type numbers match those passed to NoInternetDialog: 1 from getTimeSlot, 2 from
        // getAddress, 3 from refreshTimeSlot; any other value does nothing.
        switch (type) {
            case 1:
                getTimeSlot(dateStr);
                break;
            case 2:
                getAddress();
                break;
            case 3:
                refreshTimeSlot(dateStr);
                break;
            default:
                break;
        }
    }


    @Click
    public void txtOrderNow() {

        // Uses the same slot and address checks as txtNext, but goes to PaymentActivity_ with
        // fewer extras.
        if (fastSave.getString("com.cojek_uslot_time").equalsIgnoreCase("")) {
            messageUtil.showErrorToast(getResources().getString(R.string.select_time_slot));
        } else {
            if (!getIntent().getStringExtra("VENDOR_STATUS").equalsIgnoreCase("In-House")) {
                if (Address.equals("") || Address == null) {
                    messageUtil.showErrorToast(getResources().getString(R.string.select_address));
                    Toast.makeText(this, getResources().getString(R.string.select_address) + Address, Toast.LENGTH_SHORT).show();
                } else {
                    txtOrderNow.setEnabled(false);
                    // The vendor id is saved in fastSave under the order-confirm key as well as
                    // passed as the VENDER_ID extra.
                    fastSave.saveString("com.cojek_uORDER_CONDIRM_VENDOR_ID",vendorId);
                    // Keeps only digit characters of the rate, e.g. "$1,250.00" becomes "125000",
                    // because the decimal point is removed too; the raw rate is still sent as
                    // VENDOR_AMOUNT.
                    String amount = vendorRate.replaceAll("[^0-9]","");
                    Intent intent = new Intent(this, PaymentActivity_.class);
                    intent.putExtra("from", "booking");
                    intent.putExtra("amount", amount);
                    intent.putExtra("VENDER_ID", vendorId);
                    intent.putExtra("VENDOR_AMOUNT", vendorRate);
                    intent.putExtra("VENDOR_STATUS", getIntent().getStringExtra("VENDOR_STATUS"));
                    startActivity(intent);
                }
            } else {
                // In-House vendors reach payment without an address, with the same extras as the
                // branch above.
                txtOrderNow.setEnabled(false);
                fastSave.saveString("com.cojek_uORDER_CONDIRM_VENDOR_ID",vendorId);
                String amount = vendorRate.replaceAll("[^0-9]","");
                Intent intent = new Intent(this, PaymentActivity_.class);
                intent.putExtra("from", "booking");
                intent.putExtra("amount", amount);
                intent.putExtra("VENDER_ID", vendorId);
                intent.putExtra("VENDOR_AMOUNT", vendorRate);
                intent.putExtra("VENDOR_STATUS", getIntent().getStringExtra("VENDOR_STATUS"));
                startActivity(intent);
            }
        }
    }
}
