/*
 * The home screen starts in init. init resets the filter, stores the device's point, asks for
 * location permission, wires the search field and the map, and then requests categories and nearby
 * providers. Every provider request centres on pointLat/pointLng: the geocoded search result when
 * isFilterSet is true, otherwise the stored device point. The markers list is shared. The provider
 * callback and the SHOW_ALL receiver rebuild it, and showMarkers draws it only once the map
 * exists, so either may finish first. Requests made while offline open NoInternetDialog with a
 * code from 1 to 4, and tryAgain uses that code to repeat the request.
 */
package com.zaltefen.cojek_u.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.zaltefen.cojek_u.PlacesLocationResponseNew.PlacesLocation;
import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.adapter.AutoCompleteAdapter;
import com.zaltefen.cojek_u.adapter.CategoryTabAdapter;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.CustomTextView;
import com.zaltefen.cojek_u.custom.GPSTracker;
import com.zaltefen.cojek_u.custom.NoInternetDialog;
import com.zaltefen.cojek_u.interfaces.tryAgain;
import com.zaltefen.cojek_u.model.ModelCategory;
import com.zaltefen.cojek_u.model.ModelCategoryData;
import com.zaltefen.cojek_u.model.ModelNearestVendorDashBoard;
import com.zaltefen.cojek_u.model.ModelNearestVendorData;
import com.zaltefen.cojek_u.model.ModelNearestVendorDataDashboard;
import com.zaltefen.cojek_u.model.SuccessResponse;
import com.zaltefen.cojek_u.model.geocodelocation.GeoCodeResponse;
import com.zaltefen.cojek_u.net.RetrofitClient;
import com.zaltefen.cojek_u.utills.MyRecyclerItemEvent;
import com.zaltefen.cojek_u.utills.Utility;

import java.util.ArrayList;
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
import retrofit2.Call;

/**
 * The home screen: categories, the providers around the user's point on the map, the location
 * search and the links to the other screens. DashboardActivity_ binds the views and clicks, so
 * that subclass is the class to launch.
 */
@EActivity(R.layout.activity_dashboard)
public class DashboardActivity extends BaseActivity implements MyRecyclerItemEvent, tryAgain {

    /**
     * The same key is sent with both the Places autocomplete request and the geocode request.
     */
    private static final String MAPS_KEY = "YOUR_GOOGLE_MAPS_SERVER_KEY";
    /**
     * This one radius string goes to both the autocomplete and the geocode calls.
     */
    private static final String SEARCH_RADIUS = "50000";

    /** While true, str_lat/str_long (a searched place) replace the device's point. */
    public static boolean isFilterSet = false;
    /**
     * These hold decimal degrees written with String.valueOf from the geocode result, for example
     * "12.9716". They are static, so they outlive this instance until init clears isFilterSet.
     */
    public static String str_lat = "", str_long = "";
    /** all, online, offline, inhouse or pickup, sent as "filter" with the provider lists. */
    public static String filter = "all";
    /**
     * This field is read by the text watcher and by the Places callback to compare against the
     * text that was searched. Its threshold also serves as a flag for text written into the field
     * by a pick.
     */
    public static AutoCompleteTextView edit_search;
    /**
     * Assigned in init. It lists the autocomplete predictions and is hidden when there are none or
     * the search text is empty.
     */
    public static RecyclerView recyclerv;

    @ViewById(R.id.sliding_layout)
    SlidingUpPanelLayout sliding_layout;
    @ViewById(R.id.tvBookApointment)
    CustomTextView tvBookApointment;
    @ViewById(R.id.tvProfile)
    CustomTextView tvProfile;
    @ViewById(R.id.tvHistory)
    CustomTextView tvHistory;
    @ViewById(R.id.tvAboutUs)
    CustomTextView tvAboutUs;
    @ViewById(R.id.llAuto)
    LinearLayout llAuto;
    @ViewById(R.id.llCivil)
    LinearLayout llCivil;
    @ViewById(R.id.llElectrical)
    LinearLayout llElectrical;
    @ViewById(R.id.llElectrician)
    LinearLayout llElectrician;
    @ViewById(R.id.llPlumber)
    LinearLayout llPlumber;
    @ViewById(R.id.llCarpenter)
    LinearLayout llCarpenter;
    @ViewById(R.id.llFebricator)
    LinearLayout llFebricator;
    @ViewById(R.id.llWelder)
    LinearLayout llWelder;
    @ViewById(R.id.ic_panel_arrow)
    ImageView ic_panel_arrow;
    @ViewById(R.id.imgAllProvider)
    ImageView imgAllProvider;
    @ViewById(R.id.imgLogout)
    ImageView imgLogout;
    @ViewById(R.id.txtUserName)
    CustomBoldTextView txtUserName;
    @ViewById(R.id.viewPager)
    ViewPager viewPager;
    @ViewById(R.id.radio_all)
    RadioButton radio_all;
    @ViewById(R.id.radio_online)
    RadioButton radio_online;
    @ViewById(R.id.radio_offline)
    RadioButton radio_offline;
    @ViewById(R.id.radio_inhouse)
    RadioButton radio_inhouse;
    @ViewById(R.id.radio_pickup)
    RadioButton radio_pickup;
    @ViewById(R.id.txt_news)
    CustomBoldTextView txt_news;

    /**
     * Matched in onRequestPermissionsResult to recognise this screen's own location request.
     */
    private static final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;
    GoogleMap googleMap;
    /**
     * Markers built from provider lists before the map is ready are kept here, so onMapReady can
     * draw them later.
     */
    private final List<MarkerOptions> markers = new ArrayList<>();
    /**
     * This list is empty until GetAllCategory succeeds. Until then openCategory falls back to its
     * string resource label.
     */
    private ArrayList<ModelCategoryData> categories = new ArrayList<>();
    /** The place handed to item(), kept for a retry of its geocoding. */
    private String pickedPlace;

    /**
     * AllProviderListing sends its providers with "SHOW_ALL" and finishes at once, so this stays
     * registered from onCreate to onDestroy rather than only while resumed.
     */
    private final BroadcastReceiver showAllReceiver = new BroadcastReceiver() {
        @Override
        @SuppressWarnings("unchecked")
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives null. The markers are still cleared, so the map is left empty.
            List<ModelNearestVendorData> list = (List<ModelNearestVendorData>) intent.getSerializableExtra("data");
            markers.clear();
            if (list != null) {
                for (ModelNearestVendorData data : list) {
                    addMarker(data.getLatitude(), data.getLongitude(), data.getCategory_id());
                }
            }
            showMarkers();
            // The receiver is live from onCreate, so the panel is checked before use.
            if (sliding_layout != null) {
                sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, which keeps the pair balanced across the
        // activity's whole life.
        LocalBroadcastManager.getInstance(this).registerReceiver(showAllReceiver, new IntentFilter("SHOW_ALL"));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(showAllReceiver);
        super.onDestroy();
    }

    @AfterViews
    public void init() {
        txtUserName.setText(fastSave.getString("com.cojek_uuser_f_name") + " " + fastSave.getString("com.cojek_uuser_l_name"));
        // A fresh screen shows the "all" radio and an empty search, so it starts from the device's
        // point with no filter.
        filter = "all";
        isFilterSet = false;
        // Stores the point before getNearestVendor reads it through pointLat.
        saveDevicePoint();
        // If the user grants permission later, onRequestPermissionsResult reloads the providers
        // through imgGpsLocation.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }

        recyclerv = findViewById(R.id.recyclerv);
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // AutoCompleteAdapter raises the threshold before it writes the picked place into
                // the field, so that text is not searched again.
                if (edit_search.getThreshold() >= 1000) {
                    edit_search.setThreshold(1);
                    return;
                }
                // Every edit sends a request; searchPlaces drops answers for text that has changed
                // since.
                searchPlaces(s.toString().trim());
            }
        });

        link(R.id.tvWallet, WalletActivity_.class, null);
        link(R.id.tvWalletHistory, DepositActivity_.class, null);
        link(R.id.tvRatingReview, RatingAndReviewActivity_.class, null);
        link(R.id.tvNotifications, NotificationsActivity_.class, null);
        link(R.id.tvFaq, FaqActivity_.class, null);
        // "manage" tells the address screen it was opened from the panel.
        link(R.id.tvAddresses, AddressBookActivity_.class, "manage");

        // After recreation the existing fragment is reused. A new one is only added when none
        // exists, which avoids a second map.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_container);
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.map_container, mapFragment).commit();
        }
        // showMarkers is called here so markers loaded before the map was ready still appear.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                googleMap = map;
                showMarkers();
            }
        });

        // Each request shows the progress dialog and hides it again in its own callback.
        getCategories();
        getNearestVendor();
    }

    /** Wires a panel link that nothing in DashboardActivity_ binds. */
    private void link(int id, final Class<?> screen, final String from) {
        // When from is null, the intent carries no "from" extra.
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, screen);
                if (from != null) {
                    intent.putExtra("from", from);
                }
                startActivity(intent);
            }
        });
    }

    /** Once the location permission is granted, the providers around the device's point are loaded. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, because the request asks for a single permission.
        if (requestCode == PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            imgGpsLocation();
        }
    }

    /** The device's point becomes the stored current point, which the other screens read. */
    private void saveDevicePoint() {
        // The device point is written when GPS can give a location or when nothing is stored yet.
        // Otherwise the last stored point is kept.
        if (gpsTracker.canGetLocation() || fastSave.getString("com.cojek_ucurr_lat") == null) {
            fastSave.saveString("com.cojek_ucurr_lat", currentLat);
            fastSave.saveString("com.cojek_ucurr_lng", currentLng);
        }
    }

    /**
     * Notification extras handed on by SplashActivity go to BaseActivity's receiver, as a push
     * would, once the receiver is registered; they are shown only once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent().getStringExtra("type") != null) {
            // The extras are copied before removeExtra, so the broadcast still carries "type".
            Intent push = new Intent("pushNotification").putExtras(getIntent());
            // Removing "type" from the activity's own intent means a later onResume does not send
            // the notification again.
            getIntent().removeExtra("type");
            LocalBroadcastManager.getInstance(this).sendBroadcast(push);
        }
    }

    private void getCategories() {
        if (Utility.checkInternetConnection(this)) {
            messageUtil.showProgressDialog(this);
            Map<String, String> map = new HashMap<>();
            map.put("user_id", fastSave.getString("com.cojek_uuser_id"));
            RetrofitClient.getInstance().getmRestClient().GetAllCategory(map, new Callback<ModelCategory>() {
                @Override
                public void success(ModelCategory modelCategory, Response response) {
                    messageUtil.hideProgressDialog();
                    // Status 201 ends the session before the body is examined. The same check is
                    // repeated in the other callbacks.
                    if (response.getStatus() == 201) {
                        Utility.doLogout(DashboardActivity.this);
                    } else if (modelCategory.getStatus().equalsIgnoreCase("fail")) {
                        messageUtil.showErrorToast(modelCategory.getMessage());
                    } else if (modelCategory.getStatus().equalsIgnoreCase("success")) {
                        categories = modelCategory.getData();
                        viewPager.setAdapter(new CategoryTabAdapter(DashboardActivity.this, categories));
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    messageUtil.hideProgressDialog();
                }
            });
        } else {
            // Code 1 brings tryAgain back to getCategories.
            new NoInternetDialog(this, this, 1).show(getSupportFragmentManager(), "");
        }
    }

    /** The providers around the searched place, or else the device's point, narrowed by filter. */
    private void getNearestVendor() {
        if (Utility.checkInternetConnection(this)) {
            messageUtil.showProgressDialog(this);
            Map<String, String> map = new HashMap<>();
            map.put("user_id", fastSave.getString("com.cojek_uuser_id"));
            // The searched place is used when isFilterSet is true, otherwise the stored device
            // point.
            map.put("latitude", pointLat());
            map.put("longitude", pointLng());
            map.put("filter", filter);
            RetrofitClient.getInstance().getmRestClient().getNearestVendorFilterDashBoard(map, new Callback<ModelNearestVendorDashBoard>() {
                @Override
                public void success(ModelNearestVendorDashBoard model, Response response) {
                    messageUtil.hideProgressDialog();
                    if (response.getStatus() == 201) {
                        Utility.doLogout(DashboardActivity.this);
                    } else if (model.getStatus().equalsIgnoreCase("fail")) {
                        messageUtil.showErrorToast(model.getMessage());
                    } else if (model.getStatus().equalsIgnoreCase("success")) {
                        // The markers are replaced only on "success". A "fail" status or a network
                        // failure leaves the previous markers on the map.
                        markers.clear();
                        for (ModelNearestVendorDataDashboard data : model.getData()) {
                            addMarker(data.getLatitude(), data.getLongitude(), data.getCategory_id());
                        }
                        showMarkers();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    messageUtil.hideProgressDialog();
                }
            });
        } else {
            // Code 2 brings tryAgain back to getNearestVendor.
            new NoInternetDialog(this, this, 2).show(getSupportFragmentManager(), "");
        }
    }

    private String pointLat() {
        return isFilterSet ? str_lat : fastSave.getString("com.cojek_ucurr_lat");
    }

    private String pointLng() {
        return isFilterSet ? str_long : fastSave.getString("com.cojek_ucurr_lng");
    }

    private void addMarker(String lat, String lng, String categoryId) {
        try {
            // A null coordinate makes parseDouble throw NullPointerException, and text such as
            // "abc" throws NumberFormatException. Either way the provider is skipped and the rest
            // are still added.
            markers.add(new MarkerOptions().position(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)))
                    .icon(BitmapDescriptorFactory.fromResource(pinOf(categoryId))));
        } catch (NumberFormatException | NullPointerException e) {
            // A provider without a point is left off the map.
        }
    }

    /** The category's pin, as DirectionActivity picks it. */
    private static int pinOf(String categoryId) {
        // A null id is turned into "" because a switch on a null String throws. Any unlisted id,
        // such as "9", falls to the default pin.
        switch (categoryId == null ? "" : categoryId) {
            case "1":
                return R.drawable.ic_auto_pin;
            case "2":
                return R.drawable.ic_civil_pin;
            case "3":
                return R.drawable.ic_electrical_pin;
            case "4":
                return R.drawable.ic_electrician_pin;
            case "5":
                return R.drawable.ic_plumber_pin;
            case "6":
                return R.drawable.ic_carpenter_pin;
            case "7":
                return R.drawable.ic_fabricator_pin;
            case "8":
                return R.drawable.ic_welder_pin;
            default:
                return R.drawable.ic_default_pin;
        }
    }

    /** Puts the current markers on the map once it is ready, centred on the user's point. */
    private void showMarkers() {
        // Calls made before onMapReady return here; onMapReady draws the markers afterwards.
        if (googleMap == null) {
            return;
        }
        // Clearing first keeps a redraw from doubling the markers.
        googleMap.clear();
        for (MarkerOptions options : markers) {
            googleMap.addMarker(options);
        }
        try {
            // The camera centres at zoom 12 on the user's point, not on the markers, so distant
            // providers may lie off screen.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(pointLat()), Double.parseDouble(pointLng())), 12f));
        } catch (NumberFormatException | NullPointerException e) {
            // No point yet: the camera stays.
        }
    }

    /** Places autocomplete for the typed text; the predictions are listed under the field. */
    private void searchPlaces(final String input) {
        // Empty text or no connection hides the list without sending a request.
        if (input.isEmpty() || !Utility.checkInternetConnection(this)) {
            recyclerv.setVisibility(View.GONE);
            return;
        }
        RetrofitClient.getPlaceInterface().getplacesLocationList(input, SEARCH_RADIUS, MAPS_KEY).enqueue(new retrofit2.Callback<PlacesLocation>() {
            @Override
            public void onResponse(Call<PlacesLocation> call, final retrofit2.Response<PlacesLocation> response) {
                // An answer for text that has changed since is dropped.
                if (!input.equals(edit_search.getText().toString().trim())) {
                    return;
                }
                PlacesLocation places = response.body();
                if (places != null && places.getPredictions() != null && !places.getPredictions().isEmpty()) {
                    // This activity is passed as the listener, so a tapped prediction comes back
                    // to item().
                    recyclerv.setAdapter(new AutoCompleteAdapter(DashboardActivity.this, places.getPredictions(), DashboardActivity.this));
                    recyclerv.setVisibility(View.VISIBLE);
                } else {
                    recyclerv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<PlacesLocation> call, Throwable t) {
            }
        });
    }

    /** A place picked in AutoCompleteAdapter: its point becomes the user's point. */
    @Override
    public void item(String value, String second, String third) {
        // The place is saved before the connectivity check, so retry code 3 can repeat it.
        pickedPlace = value;
        if (!Utility.checkInternetConnection(this)) {
            new NoInternetDialog(this, this, 3).show(getSupportFragmentManager(), "");
            return;
        }
        messageUtil.showProgressDialog(this);
        RetrofitClient.getGeoCodeInterface().getGeoCodeLATLONG(value, SEARCH_RADIUS, MAPS_KEY).enqueue(new retrofit2.Callback<GeoCodeResponse>() {
            @Override
            public void onResponse(Call<GeoCodeResponse> call, final retrofit2.Response<GeoCodeResponse> response) {
                messageUtil.hideProgressDialog();
                GeoCodeResponse geoCode = response.body();
                if (geoCode != null && geoCode.getResults() != null && !geoCode.getResults().isEmpty()) {
                    // Only the first geocode result is used.
                    GeoCodeResponse.Location location = geoCode.getResults().get(0).getGeometry().getLocation();
                    str_lat = String.valueOf(location.getLat());
                    str_long = String.valueOf(location.getLng());
                    // isFilterSet is set after the coordinates, so getNearestVendor reads the new
                    // point.
                    isFilterSet = true;
                    getNearestVendor();
                } else {
                    // When no result comes back, the previous point and markers stay.
                    messageUtil.showErrorToast(getString(R.string.place_not_found));
                }
            }

            @Override
            public void onFailure(Call<GeoCodeResponse> call, Throwable t) {
                messageUtil.hideProgressDialog();
            }
        });
    }

    @Click
    public void imgGpsLocation() {
        // A new tracker is made on each tap, so the location is read fresh.
        gpsTracker = new GPSTracker(this, this);
        if (!gpsTracker.canGetLocation()) {
            gpsTracker.showSettingsAlert();
            return;
        }
        currentLat = String.valueOf(gpsTracker.getLatitude());
        currentLng = String.valueOf(gpsTracker.getLongitude());
        // The fresh point is stored first. Clearing isFilterSet then makes pointLat read that
        // stored point.
        saveDevicePoint();
        isFilterSet = false;
        // Clearing the text fires afterTextChanged, and searchPlaces("") then hides the prediction
        // list.
        edit_search.setText("");
        getNearestVendor();
    }

    public void radio_all() {
        // The request only goes out when this button ends up checked. The other four filter
        // methods follow the same pattern.
        if (radio_all.isChecked()) {
            filter = "all";
            getNearestVendor();
        }
    }

    public void radio_online() {
        if (radio_online.isChecked()) {
            filter = "online";
            getNearestVendor();
        }
    }

    public void radio_offline() {
        if (radio_offline.isChecked()) {
            filter = "offline";
            getNearestVendor();
        }
    }

    public void radio_inhouse() {
        if (radio_inhouse.isChecked()) {
            filter = "inhouse";
            getNearestVendor();
        }
    }

    public void radio_pickup() {
        if (radio_pickup.isChecked()) {
            filter = "pickup";
            getNearestVendor();
        }
    }

    /** Opens a category's sub-categories, as a tap in the category pages does (CategoryAdapter). */
    private void openCategory(String id, int label) {
        String name = getString(label);
        // The name from the server wins when a category has the same id. If categories is still
        // empty, the resource label stays.
        for (ModelCategoryData category : categories) {
            if (category.getId().equals(id)) {
                name = category.getCategory();
            }
        }
        fastSave.saveString("com.cojek_uselected_cate", id);
        fastSave.saveString("com.cojek_uselected_cate_name", name.toUpperCase());
        // The same id is stored under a second key, which imgAllProvider clears.
        fastSave.saveString("com.cojek_uSERVICE_CATEGORIES_ID", id);
        startActivity(new Intent(this, CategoriesActivity_.class).putExtra("category", name.toUpperCase()));
    }

    @Click
    public void llAuto() {
        // The ids "1" to "8" used by these handlers match the cases in pinOf.
        openCategory("1", R.string.lbl_auto);
    }

    @Click
    public void llCivil() {
        openCategory("2", R.string.lbl_civil);
    }

    @Click
    public void llElectrical() {
        openCategory("3", R.string.lbl_electrical);
    }

    @Click
    public void llElectrician() {
        openCategory("4", R.string.lbl_electrician);
    }

    @Click
    public void llPlumber() {
        openCategory("5", R.string.lbl_plumber);
    }

    @Click
    public void llCarpenter() {
        openCategory("6", R.string.lbl_carpentry);
    }

    @Click
    public void llFebricator() {
        openCategory("7", R.string.lbl_fabricator);
    }

    @Click
    public void llWelder() {
        openCategory("8", R.string.lbl_welder);
    }

    @Click
    public void imgAllProvider() {
        // All providers have no chosen category: AllProviderListing would otherwise narrow the
        // list and its filter to the category and sub-category last opened.
        fastSave.saveString("com.cojek_uSERVICE_CATEGORIES_ID", "");
        // The sub-category filter is cleared along with the category.
        fastSave.saveString("filter_sub_id", "");
        startActivity(new Intent(this, AllProviderListing_.class).putExtra("from", "all"));
    }

    @Click
    public void tvBookApointment() {
        startActivity(new Intent(this, BookAppointmentActivity_.class));
    }

    @Click
    public void tvProfile() {
        startActivity(new Intent(this, UserProfileActivity_.class));
    }

    @Click
    public void tvHistory() {
        startActivity(new Intent(this, HistoryActivity_.class));
    }

    @Click
    public void tvAboutUs() {
        startActivity(new Intent(this, AboutUsActivity.class));
    }

    @Click
    public void txt_news() {
        startActivity(new Intent(this, NewsActivity_.class));
    }

    @Click
    public void imgLogout() {
        if (Utility.checkInternetConnection(this)) {
            messageUtil.showProgressDialog(this);
            Map<String, String> map = new HashMap<>();
            map.put("user_id", fastSave.getString("com.cojek_uuser_id"));
            RetrofitClient.getInstance().getmRestClient().userLogout(map, new Callback<SuccessResponse>() {
                @Override
                public void success(SuccessResponse successResponse, Response response) {
                    messageUtil.hideProgressDialog();
                    // Status 201 and a "success" body both lead to doLogout.
                    if (response.getStatus() == 201) {
                        Utility.doLogout(DashboardActivity.this);
                    } else if (successResponse.getStatus().equalsIgnoreCase("fail")) {
                        messageUtil.showErrorToast(successResponse.getMessage());
                    } else if (successResponse.getStatus().equalsIgnoreCase("success")) {
                        Utility.doLogout(DashboardActivity.this);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    messageUtil.hideProgressDialog();
                }
            });
        } else {
            new NoInternetDialog(this, this, 4).show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void tryAgain(int requestCode) {
        // The codes match the NoInternetDialog calls in this class; any other code does nothing.
        switch (requestCode) {
            case 1:
                getCategories();
                break;
            case 2:
                getNearestVendor();
                break;
            case 3:
                // item() does not read its second and third arguments, so empty strings are
                // enough.
                item(pickedPlace, "", "");
                break;
            case 4:
                imgLogout();
                break;
            default:
        }
    }
}
