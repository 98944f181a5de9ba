/*
 * Lets the user enter an address, tag it Home, Work or Other, and post it to the server with
 * coordinates and an instruction. Each change to the address box sends a places search, and an OK
 * reply replaces the dropdown suggestions. Picking a suggestion geocodes its text on a worker
 * thread into address_lat and address_long. The current-location row instead requests permission,
 * reverse-geocodes the fused provider's last location into the box and stores it in fastSave.
 * Submitting validates both boxes, and on success the "from" extra decides between opening the
 * address book and finishing with result 1.
 */
package com.zaltefen.cojek_u.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zaltefen.cojek_u.PlacesLocationResponseNew.PlacesLocation;
import com.zaltefen.cojek_u.PlacesLocationResponseNew.Prediction;
import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.adapter.AutoCompleteAdapterNew;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.CustomEditText;
import com.zaltefen.cojek_u.custom.NoInternetDialog;
import com.zaltefen.cojek_u.interfaces.tryAgain;
import com.zaltefen.cojek_u.model.ModelAddAddress;
import com.zaltefen.cojek_u.net.RetrofitClient;
import com.zaltefen.cojek_u.utills.Utility;
import com.zaltefen.cojek_u.utills.VLogger;
import com.zaltefen.cojek_u.utills.Validator;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;
import retrofit.client.Response;

import retrofit2.Call;

@EActivity(R.layout.activity_add_address)
public class AddAddressActivity extends BaseActivity implements tryAgain, LocationListener {

    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.imgBack)
    ImageView imgBack;
    @ViewById(R.id.txt_add_newaddress)
    CustomBoldTextView txt_add_newaddress;
    @ViewById(R.id.txtTitle)
    CustomBoldTextView txtTitle;
    @ViewById(R.id.edtAddress)
    AutoCompleteTextView edtAddress;
    @ViewById(R.id.lnrCurrentLocation)
    LinearLayout lnrCurrentLocation;
    @ViewById(R.id.tgl_address_home)
    ToggleButton tgl_address_home;
    @ViewById(R.id.tgl_address_other)
    ToggleButton tgl_address_other;
    @ViewById(R.id.tgl_address_work)
    ToggleButton tgl_address_work;
    @ViewById(R.id.txtAddAddress)
    CustomBoldTextView txtAddAddress;
    @ViewById(R.id.txtlocation)
    CustomBoldTextView txtlocation;
    @ViewById(R.id.edit_instruction)
    CustomEditText edit_instruction;
    @ViewById(R.id.img_currnet_loc_pin)
    ImageView img_currnet_loc_pin;

    /**
     * The nickname is static, so it outlives this activity. If no toggle is checked at start and
     * none is tapped, it keeps whatever an earlier screen left.
     */
    public static String str_niknameAddress = "";

    /**
     * These stay 0.0 until a suggestion is geocoded or the current location resolves to an
     * address, and whichever write happens last is what gets submitted.
     */
    Double address_lat = 0.0, address_long = 0.0;
    /**
     * Dropdown positions from onItemClick are looked up in this list, so it must be the same list
     * the current adapter shows.
     */
    private ArrayList<Prediction> predictionArrayList = new ArrayList();
    public static String str_search;
    private AutoCompleteAdapterNew adapter;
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
    /**
     * This request code ties the permission dialog's answer back to onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;
    private FusedLocationProviderClient mFusedLocationProviderClient;
    /**
     * Only getLocationPermission and the permission result set this flag, and getDeviceLocation
     * does nothing while it is false.
     */
    private boolean mLocationPermissionGranted;
    private Location mLastKnownLocation;
    LocationManager locationManager;

    @AfterViews
    public void init() {
        setupToolbar("Add Address");

        // Construct a FusedLocationProviderClient.
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);

        // Vendor details are copied from the launching intent's extras, and any missing extra
        // gives null.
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

        // Aligns the toggles with the checked states the layout gave them. The first checked
        // toggle, in the order home, work, other, sets the nickname and unchecks the later ones,
        // so home and other both checked ends as Home with other greyed.
        if (tgl_address_home.isChecked()) {
            tgl_address_home.setChecked(true);
            tgl_address_work.setChecked(false);
            tgl_address_other.setChecked(false);
            tgl_address_home.setTextColor(getResources().getColor(R.color.app_white));
            str_niknameAddress = "Home";
        } else {
            tgl_address_home.setChecked(false);
            tgl_address_home.setTextColor(getResources().getColor(R.color.gray));
        }

        if (tgl_address_work.isChecked()) {
            str_niknameAddress = "Work";
            tgl_address_work.setChecked(true);
            tgl_address_home.setChecked(false);
            tgl_address_other.setChecked(false);
            tgl_address_work.setTextColor(getResources().getColor(R.color.app_white));
        } else {
            tgl_address_work.setChecked(false);
            tgl_address_work.setTextColor(getResources().getColor(R.color.gray));
        }

        if (tgl_address_other.isChecked()) {
            str_niknameAddress = "Other";
            tgl_address_other.setChecked(true);
            tgl_address_home.setChecked(false);
            tgl_address_work.setChecked(false);
            tgl_address_other.setTextColor(getResources().getColor(R.color.app_white));
        } else {
            tgl_address_other.setChecked(false);
            tgl_address_other.setTextColor(getResources().getColor(R.color.gray));
        }

        // Each text change sends its own places request, and the suggestions shown are those of
        // whichever OK reply is handled last.
        edtAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                str_search = s.toString();
                getPlacesSelection(str_search);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        edtAddress.setOnItemClickListener(mAutocompleteAddressClickListener);

    }

    /**
     * The title goes into the custom txtTitle view while the action bar's own title, up and home
     * buttons are cleared, so the layout's imgBack is the on-screen way back.
     */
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

    private AdapterView.OnItemClickListener mAutocompleteAddressClickListener
            = new AdapterView.OnItemClickListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
            Utility.hideKeyboard(AddAddressActivity.this);
            // A threshold of 1 lets the dropdown open again after a single character.
            edtAddress.setThreshold(1);
            // Setting the text fires the TextWatcher, so choosing a suggestion also starts a
            // places search for its full description.
            edtAddress.setText(predictionArrayList.get(position).getDescription());
            edtAddress.dismissDropDown();
            // Returning false lets the touch still reach the text box for normal editing.
            edtAddress.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    edtAddress.setThreshold(1);
                    return false;
                }
            });

            // Geocoding blocks, so resolve the coordinates off the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Nothing is returned to the UI; getLocationFromAddress writes address_lat and
                    // address_long from this worker thread.
                    getLocationFromAddress(AddAddressActivity.this, predictionArrayList.get(position).getDescription());
                }
            }).start();
        }
    };

    @Click
    public void lnrCurrentLocation() {
        // Without a grant this asks for it, and getDeviceLocation runs again once it is given;
        // until then getDeviceLocation just logs and does nothing.
        getLocationPermission();
        getDeviceLocation();
    }

    /**
     * Reads the fused provider's cached last location, reverse-geocodes it into the address box
     * and records its coordinates. A failed task or a null location leaves the box, the
     * coordinates and the saved position unchanged.
     */
    private void getDeviceLocation() {
        /*
         * Get the best and most recent location of the device, which may be null in rare
         * cases when a location is not available.
         */
        try {
            if (mLocationPermissionGranted) {
                Task<Location> locationResult = mFusedLocationProviderClient.getLastLocation();
                // Passing the activity ties the listener to its lifecycle, so the callback is
                // removed once the activity stops.
                locationResult.addOnCompleteListener(this, new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(@NonNull Task<Location> task) {
                        MarkerOptions markerOptions = new MarkerOptions();
                        if (task.isSuccessful()) {
                            mLastKnownLocation = task.getResult();
                            if (mLastKnownLocation != null) {


                                Double latitude = mLastKnownLocation.getLatitude();
                                Double longitude = mLastKnownLocation.getLongitude();
                                // Instantiating the Geocoder class...
                                Geocoder geoCoder = new Geocoder(
                                        AddAddressActivity.this, Locale.getDefault()
                                );


                                try {
                                    Log.e("latitude", "inside latitude--" + latitude);
                                    // Asks for at most one address for the point.
                                    List<Address> addresses = geoCoder.getFromLocation(
                                            latitude,
                                            longitude,
                                            1
                                    );
                                    if (addresses != null && addresses.size() > 0) {
                                        String address = addresses.get(0).getAddressLine(0);
                                        String city = addresses.get(0).getLocality();
                                        String state = addresses.get(0).getAdminArea();
                                        String country = addresses.get(0).getCountryName();
                                        String postalCode = addresses.get(0).getPostalCode();
                                        String knownName = addresses.get(0).getFeatureName(); // Only if available else return NULL
                                        // Coordinates are only taken when an address was found, so
                                        // a point with no address keeps the previous address_lat
                                        // and address_long.
                                        address_lat = latitude;
                                        address_long = longitude;
                                        // This setText also fires the TextWatcher and starts a
                                        // places search for the reverse-geocoded line.
                                        edtAddress.setText(address);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                if (latitude!=null&&longitude!=null) {
                                    // The raw position is stored under these two keys even when
                                    // geocoding found nothing or threw.
                                    fastSave.saveString("com.cojek_ucurr_lat", String.valueOf(mLastKnownLocation.getLatitude()));
                                    fastSave.saveString("com.cojek_ucurr_lng", String.valueOf(mLastKnownLocation.getLongitude()));
                                }else {
                                    getDeviceLocation();
                                }
                            }
                        }

                    }
                });
            } else {
                Log.d("@permision", "========  Permision not found =========");
            }
        } catch (SecurityException e) {
            Log.e("Exception: %s", e.getMessage());
        }
    }

    /**
     * Sets the flag only when permission is already granted. Otherwise it opens the system dialog,
     * and the answer arrives later in onRequestPermissionsResult.
     */
    private void getLocationPermission() {
        /*
         * Check whether the location permission has already been granted.
         */
        if (ContextCompat.checkSelfPermission(this.getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            mLocationPermissionGranted = true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The flag is reset first, so a denied, cancelled or other-code request leaves location
        // lookups disabled.
        mLocationPermissionGranted = false;

        if (requestCode == PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mLocationPermissionGranted = true;
                getDeviceLocation();
            }
        }
    }

    @Click
    public void imgBack() {

        // The caller receives result code 1 on back, the same code as a successful save that was
        // not started from booking.
        setResult(1);
        finish();

    }

    /**
     * Checking one nickname toggle unchecks and greys the other two, and unchecking it leaves the
     * nickname at its old value. Home and other listen for checked changes, so their
     * setChecked(false) calls re-enter the sibling handlers, which only grey them.
     */
    @CheckedChange
    public void tgl_address_home() {
        if (tgl_address_home.isChecked()) {
            str_niknameAddress = "Home";
            tgl_address_home.setChecked(true);
            tgl_address_work.setChecked(false);
            tgl_address_other.setChecked(false);
            tgl_address_home.setTextColor(getResources().getColor(R.color.app_white));

            tgl_address_other.setTextColor(getResources().getColor(R.color.gray));
            tgl_address_work.setTextColor(getResources().getColor(R.color.gray));
        } else {
            tgl_address_home.setChecked(false);
            tgl_address_home.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    /**
     * Bound to clicks rather than checked changes, so unchecking it from the other handlers never
     * runs this. By the time it runs, the click has already flipped the toggle.
     */
    @Click
    public void tgl_address_work() {
        if (tgl_address_work.isChecked()) {
            str_niknameAddress = "Work";
            tgl_address_work.setChecked(true);
            tgl_address_home.setChecked(false);
            tgl_address_other.setChecked(false);
            tgl_address_work.setTextColor(getResources().getColor(R.color.app_white));

            tgl_address_home.setTextColor(getResources().getColor(R.color.gray));
            tgl_address_other.setTextColor(getResources().getColor(R.color.gray));
        } else {
            tgl_address_work.setChecked(false);
            tgl_address_work.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    @CheckedChange
    public void tgl_address_other() {
        if (tgl_address_other.isChecked()) {
            str_niknameAddress = "Other";
            tgl_address_other.setChecked(true);
            tgl_address_home.setChecked(false);
            tgl_address_work.setChecked(false);
            tgl_address_other.setTextColor(getResources().getColor(R.color.app_white));

            tgl_address_home.setTextColor(getResources().getColor(R.color.gray));
            tgl_address_work.setTextColor(getResources().getColor(R.color.gray));
        } else {
            tgl_address_other.setChecked(false);
            tgl_address_other.setTextColor(getResources().getColor(R.color.gray));
        }
    }


    @Click
    public void txt_add_newaddress() {

    }

    @Click
    public void img_currnet_loc_pin() {

    }

    @Override
    public void onBackPressed() {

        // Back behaves like imgBack and finishes with result 1.
        setResult(1);
        finish();

    }

    @Click
    public void txtAddAddress() {
        VLogger.infoLog("-->Add Address<--");
        if (validateInput()) {
            // The button stays disabled until the request succeeds, fails or the activity resumes,
            // so repeated taps do not send the address twice.
            txtAddAddress.setEnabled(false);
            if (Utility.checkInternetConnection(this)) {

                messageUtil.showProgressDialog(this);

                Map<String, String> param = new HashMap<String, String>();
                // The user id is read from the value saved under this fastSave key.
                param.put("user_id", fastSave.getString("com.cojek_uuser_id"));
                param.put("user_address", edtAddress.getText().toString());
                param.put("instruction", edit_instruction.getText().toString());
                param.put("address_nick_name", str_niknameAddress);
                // String.valueOf on a Double gives text such as "12.5", or "0.0" when no location
                // was ever resolved.
                param.put("latitude", String.valueOf(address_lat));
                param.put("longitude", String.valueOf(address_long));

                // Retrofit 1 delivers these callbacks on the main thread, so views are touched
                // directly.
                RetrofitClient.getInstance().getmRestClient().AddUserAddress(param, new retrofit.Callback<ModelAddAddress>() {
                    @Override
                    public void success(ModelAddAddress modelAddAddress, Response response) {
                        txtAddAddress.setEnabled(true);
                        // A status other than fail or success matches neither branch, and the
                        // progress dialog stays up.
                        if (modelAddAddress.getStatus().equalsIgnoreCase("fail")) {
                            messageUtil.hideProgressDialog();
                            messageUtil.showErrorToast(modelAddAddress.getMessage());
                            return;

                        } else if (modelAddAddress.getStatus().equalsIgnoreCase("success")) {
                            messageUtil.hideProgressDialog();
                            messageUtil.showSuccessToast(modelAddAddress.getMessage());

                            if (getIntent() != null) {
                                // The "from" extra is dereferenced here, so it must be present.
                                // For booking, the address book opens with FORWARD_RESULT so its
                                // result goes straight to whoever started this screen.
                                if (getIntent().getStringExtra("from").equalsIgnoreCase("booking")) {
                                    Intent intent = new Intent(AddAddressActivity.this, AddressBookActivity_.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                    intent.putExtra("from", getIntent().getStringExtra("from"));
                                    startActivity(intent);
                                    finish();
                                } else {
                                    setResult(1);
                                    finish();
                                }
                            } else {
                                finish();
                            }

                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // On failure only the button and the progress dialog are reset, and no
                        // message is shown.
                        txtAddAddress.setEnabled(true);
                        messageUtil.hideProgressDialog();
                    }
                });
            } else {
                txtAddAddress.setEnabled(true);
                // Id 1 makes tryAgain resubmit the address.
                NoInternetDialog dialog = new NoInternetDialog(this, this, 1);
                dialog.show(getSupportFragmentManager(), "");
            }
        }

    }

    @Override
    public void tryAgain(int id) {
        // Id 1 resubmits the address and ids 2 and 3 rerun the places search.
        switch (id) {
            case 1:
                txtAddAddress();
                break;
            case 2:
            case 3:
                getPlacesSelection(edtAddress.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    /**
     * Requests GPS updates at intervals of 5000 ms or 5 metres for this activity's empty listener.
     * Without permission the SecurityException is only printed.
     */
    void getLocation() {
        try {
            this.locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 5, this);
        } catch(SecurityException e) {
            e.printStackTrace();
        }
    }


    /**
     * The address is checked before the instruction, and the first one that fails
     * Validator.validateString shows its toast and stops validation.
     */
    private boolean validateInput() {
        if (!Validator.validateString(edtAddress.getText().toString())) {
            messageUtil.showErrorToast("Address is required");
            return false;
        } else if (!Validator.validateString(edit_instruction.getText().toString())) {
            messageUtil.showErrorToast("Instruction is required");
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables submit when returning, in case the screen was left while a request had
        // disabled it.
        txtAddAddress.setEnabled(true);
    }

    /**
     * Only an "OK" status replaces the suggestions. Other statuses, HTTP errors and network
     * failures keep the previous list and adapter.
     */
    private void getPlacesSelection(String search) {
        // Without a connection, the no-internet dialog with id 3 lets tryAgain rerun the search
        // for the box's current text.
        if (Utility.checkInternetConnection(AddAddressActivity.this)) {
            RetrofitClient.getPlaceInterface().getplacesLocationList(search, "10", "YOUR_PLACES_API_KEY").enqueue(new retrofit2.Callback<PlacesLocation>() {
                @Override
                public void onResponse(Call<PlacesLocation> call, retrofit2.Response<PlacesLocation> response) {
                    Log.d("TAG", "onResponse: " + new Gson().toJson(response.body()));

                    // An HTTP error has no body; it keeps the previous list like other statuses.
                    if (response.body() != null && response.body().getStatus().equalsIgnoreCase("OK")) {
                        predictionArrayList = response.body().getPredictions();
                        // A new adapter is built over the new list, keeping dropdown positions
                        // aligned with predictionArrayList.
                        adapter = new AutoCompleteAdapterNew(AddAddressActivity.this, R.layout.layout_spinner_item, R.id.txtItem, predictionArrayList);
                        edtAddress.setAdapter(adapter);
                        adapter.getFilter().filter(null);
                    }
                }

                @Override
                public void onFailure(Call<PlacesLocation> call, Throwable t) {

                }
            });
        } else {
            NoInternetDialog dialog = new NoInternetDialog(AddAddressActivity.this, this, 3);
            dialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Forward-geocodes the text, asking for up to five matches and using only the first, and its
     * one shown caller runs it on a worker thread. On success it returns the point and also writes
     * address_lat and address_long. With no match or an IOException it returns null and leaves
     * both fields unchanged.
     */
    public LatLng getLocationFromAddress(Context context, String strAddress) {
        Geocoder coder = new Geocoder(context);
        List<Address> address;
        LatLng latLng = null;

        try {
            // May throw an IOException
            address = coder.getFromLocationName(strAddress, 5);
            // A null or empty list means no match, and returning here avoids get(0) on an empty
            // list.
            if (address == null || address.isEmpty()) {
                return null;
            }

            Address location = address.get(0);
            Log.d("TAG", "getLocationFromAddress: 0");
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            address_lat = location.getLatitude();
            address_long = location.getLongitude();
            Log.d("TAG", "getLocationFromAddress: " + address_lat + "..." + address_long);

        } catch (IOException ex) {

            ex.printStackTrace();
        }

        return latLng;
    }
}
