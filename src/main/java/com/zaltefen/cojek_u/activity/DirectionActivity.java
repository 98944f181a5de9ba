/*
 * Shows a map that traces a driving route from a saved origin to the user's position, and keeps
 * moving a marker to a position fetched every five seconds by vendor_id. init reads the
 * destination from the intent and the origin from fastSave, picks the marker icon from the
 * category id, requests the map and schedules the first poll. onMapReady places the moving marker,
 * asks GoogleDirection for a route and frames both points; onDirectionSuccess then draws the end
 * markers and the polyline. Each poll runs getTrackResponse, whose callback hands the new position
 * to drawMarker. isDirectionShow is shared by these methods and decides whether a marker is added
 * or moved. The poll loop is started and stopped by onStart, onStop and onDestroy through
 * getLocationHandler.
 */
package com.zaltefen.cojek_u.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.NoInternetDialog;
import com.zaltefen.cojek_u.custom.googledirection.DirectionCallback;
import com.zaltefen.cojek_u.custom.googledirection.GoogleDirection;
import com.zaltefen.cojek_u.custom.googledirection.model.Direction;
import com.zaltefen.cojek_u.custom.googledirection.model.Leg;
import com.zaltefen.cojek_u.custom.googledirection.model.Route;
import com.zaltefen.cojek_u.custom.googledirection.util.DirectionConverter;
import com.zaltefen.cojek_u.interfaces.tryAgain;
import com.zaltefen.cojek_u.model.TrackModel.Datum;
import com.zaltefen.cojek_u.model.TrackModel.GetTrackingResponse;
import com.zaltefen.cojek_u.net.RetrofitClient;
import com.zaltefen.cojek_u.utills.Utility;
import com.zaltefen.cojek_u.utills.WeakHandler;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@EActivity(R.layout.activity_direction)
public class DirectionActivity extends BaseActivity implements OnMapReadyCallback, DirectionCallback, tryAgain {

    GoogleApiClient mGoogleApiClient;
    Location mLastLocation;
    Marker mCurrLocationMarker;
    LocationRequest mLocationRequest;
    ArrayList<LatLng> MarkerPoints;
    LatLng origin;
    LatLng destination;
    /**
     * Category id from the intent; setDestination_icon maps it to destination_icon during init.
     */
    String category_id;
    /**
     * Drawable resource id for the moving marker, set before the map is requested so onMapReady
     * can use it.
     */
    int destination_icon;
    ArrayList markerPoints = new ArrayList<>();
    /**
     * Static flag that is true between onStart and onStop, and so is shared by every instance.
     */
    public static boolean isActive;
    /**
     * Static reference to the most recent instance, assigned in init.
     */
    public static Activity activity;
    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.txtTitle)
    CustomBoldTextView txtTitle;
    @ViewById(R.id.imgBack)
    ImageView imgBack;
    private GoogleMap mMap;
    /**
     * u_* hold the destination from the intent, v_lat and v_lng the saved origin, and v_curr_* the
     * latest polled position, which stays 0.0 until a poll succeeds.
     */
    private double u_lat, u_lng, v_lat, v_lng, v_curr_lat, v_curr_long;
    private LatLng originData, destinationData;
    /**
     * marker is the single moving marker; it is added once and then only repositioned.
     */
    private Marker deliveryBoyMarker, marker;
    WeakHandler getLocationHandler = new WeakHandler();
    /**
     * Delay between polls: 5 * 1000 = 5000 ms.
     */
    public int TIME_TO_UPDATE_LOCATION = 5 * 1000;
    /**
     * False until onMapReady first runs; after that, markers are moved instead of added and the
     * route is not requested again.
     */
    private boolean isDirectionShow = false;

    @Override
    protected void onStart() {
        super.onStart();
        isActive = true;
        // Polling stops with the screen and starts again here; the removal keeps it to one loop.
        getLocationHandler.removeCallbacks(getLocationThread);
        getLocationHandler.postDelayed(getLocationThread, TIME_TO_UPDATE_LOCATION);
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActive = false;
        // Cancels any pending poll so that no requests are made while the screen is hidden.
        getLocationHandler.removeCallbacks(getLocationThread);
    }

    @AfterViews
    public void init() {
        setupToolbar(getResources().getString(R.string.route_direction));
        activity = DirectionActivity.this;
        // parseDouble throws if U_LAT or U_LNG is missing or not numeric, so callers must pass
        // both as numeric strings.
        u_lat = Double.parseDouble(getIntent().getStringExtra("U_LAT"));
        u_lng = Double.parseDouble(getIntent().getStringExtra("U_LNG"));
        category_id = (getIntent().getStringExtra("CATEGORY_ID"));
        setDestination_icon(category_id);
        // Both saved strings must be present; if either is missing, the origin falls back to
        // latitude 0, longitude 0.
        if (fastSave.getString("com.cojek_ucurr_lat") != null && fastSave.getString("com.cojek_ucurr_lng") != null) {
            v_lat = Double.parseDouble(fastSave.getString("com.cojek_ucurr_lat"));
            v_lng = Double.parseDouble(fastSave.getString("com.cojek_ucurr_lng"));
        } else {
            v_lat = 0.0;
            v_lng = 0.0;
        }

        // These copies are used only in the two log lines below; the map code builds origin and
        // destination again in onMapReady.
        originData = new LatLng(v_lat, v_lng);
        destinationData = new LatLng(u_lat, u_lng);
        Log.d("=====>D", String.valueOf(destinationData));
        Log.d("=====>O", String.valueOf(originData));
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady runs later, on the main thread, once the map is loaded; until then mMap is
        // null and drawMarker does nothing.
        mapFragment.getMapAsync(this);
        // The first poll runs 5 s after init; the runnable then reschedules itself until onStop or
        // onDestroy removes it.
        getLocationHandler.postDelayed(getLocationThread, TIME_TO_UPDATE_LOCATION);
    }

    /**
     * The action bar's own title is cleared so that only txtTitle shows the text, and the back
     * image calls onBackPressed.
     */
    private void setupToolbar(String title) {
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

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        origin = new LatLng(v_lat, v_lng);
        destination = new LatLng(u_lat, u_lng);
        MarkerOptions markerOptions = new MarkerOptions();
        // The moving marker starts at the last polled position, which is (0,0) if no poll has
        // succeeded before the map became ready.
        markerOptions.position(new LatLng(v_curr_lat, v_curr_long));
        markerOptions.icon(BitmapDescriptorFactory.fromResource(destination_icon));
        // The route is requested only on the first call; any later call only repositions the
        // marker.
        if (!isDirectionShow) {
            marker = mMap.addMarker(markerOptions);
            requestDirection();
            isDirectionShow = true;
        } else {
            marker.setPosition(new LatLng(v_curr_lat, v_curr_long));
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(origin);
        builder.include(destination);
        LatLngBounds bounds = builder.build();
        // Fits origin and destination into a box as wide as the screen and 250 px tall, with 30 px
        // of padding on each side.
        int height = 250;
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, size.x, height, 30);
        mMap.moveCamera(cameraUpdate);
    }

    /**
     * Asynchronous: the result comes back to this activity through onDirectionSuccess or
     * onDirectionFailure.
     */
    public void requestDirection() {
        GoogleDirection.withServerKey("YOUR_GOOGLE_MAPS_SERVER_KEY")
                .from(origin)
                .to(destination)
                .transportMode("driving")
                .execute(this);
    }

    @Override
    public void onDirectionSuccess(Direction direction, String rawBody) {
        Log.d("TAG", "onDirectionSuccess: " + direction.getStatus());
        // Only an OK status draws anything. With one origin and one destination the first route
        // has a single leg, whose points make a 5 px blue polyline.
        if (direction.isOK()) {
            Route route = direction.getRouteList().get(0);
            mMap.addMarker(new MarkerOptions()
                    .position(origin)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_red1)));
            mMap.addMarker(new MarkerOptions()
                    .position(destination)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_gray_marker)));
            Leg leg = route.getLegList().get(0);
            ArrayList<LatLng> directionPositionList = leg.getDirectionPoint();
            mMap.addPolyline(DirectionConverter.createPolyline(this, directionPositionList, 5, Color.BLUE));
            // Replaces the framing from onMapReady with the route's own bounding box.
            setCameraWithCoordinationBounds(route);
            isDirectionShow = true;
        }
    }

    @Override
    public void onDirectionFailure(Throwable t) {
        // Failures are only reported as a toast; the route is not requested again.
        messageUtil.showErrorToast(t.getMessage());
    }


    /**
     * The southwest and northeast corners of the route's bounds become the camera box, animated
     * with 100 px of padding.
     */
    private void setCameraWithCoordinationBounds(Route route) {
        LatLng southwest = route.getBound().getSouthwestCoordination().getCoordination();
        LatLng northeast = route.getBound().getNortheastCoordination().getCoordination();
        LatLngBounds bounds = new LatLngBounds(southwest, northeast);
        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
    }

    /**
     * Sends VENDOR_ID from the intent. An HTTP 201 reply logs the user out; any other success
     * takes the first data entry's current latitude and longitude and passes them to drawMarker. A
     * failure is only logged, and the next poll tries again.
     */
    public void getTrackResponse() {
        if (Utility.checkInternetConnection(DirectionActivity.this)) {
            Map<String, String> stringStringMap = new HashMap<>();
            stringStringMap.put("vendor_id", getIntent().getStringExtra("VENDOR_ID"));
            Log.d("TAG", "updateLocation: " + stringStringMap.toString());
            RetrofitClient.getInstance().getmRestClient().getTrackResponse(stringStringMap, new Callback<GetTrackingResponse>() {
                @Override
                public void success(GetTrackingResponse getTrackingResponse, Response response) {
                    if (response.getStatus() == 201) {
                        Utility.doLogout(DirectionActivity.this);
                    } else {
                        v_curr_lat = Double.parseDouble(getTrackingResponse.getData().get(0).getCurrentLatitude());
                        v_curr_long = Double.parseDouble(getTrackingResponse.getData().get(0).getCurrentLongitude());
                        drawMarker(new LatLng(v_curr_lat, v_curr_long));
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.d("TAG", "failure: " + error.getLocalizedMessage());
                }
            });

        } else if (getSupportFragmentManager().findFragmentByTag("") == null) {
            // Request code 1 brings the retry back here through tryAgain. While that dialog is
            // still shown, later polls add no other.
            new NoInternetDialog(DirectionActivity.this, DirectionActivity.this, 1).show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void tryAgain(int reqCode) {
        if (reqCode == 1) {
            getTrackResponse();
        }
    }

    // polls the tracked location and reschedules itself
    Runnable getLocationThread = new Runnable() {
        @Override
        public void run() {
            Log.d("TAG", "run: call Thread");
            // The request is asynchronous, so the next poll is scheduled 5 s after this one was
            // sent, not after its reply arrives.
            getTrackResponse();
            getLocationHandler.postDelayed(this, TIME_TO_UPDATE_LOCATION);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending poll so that the runnable stops rescheduling itself once the
        // activity is gone.
        getLocationHandler.removeCallbacks(getLocationThread);
    }

    /**
     * Does nothing before the map is ready; the values already stored in v_curr_* are still used
     * by onMapReady.
     */
    private void drawMarker(LatLng latLng) {
        if (mMap != null) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_gray_marker));
            // mMap is set only in onMapReady, which also sets isDirectionShow, so here the marker
            // placed by onMapReady is moved.
            if (!isDirectionShow) {
                marker = mMap.addMarker(markerOptions);
            } else {
                marker.setPosition(latLng);
            }
            // Each fix recentres the camera at zoom 16, replacing the route framing.
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0f));
            if (!isDirectionShow) {
                Thread t = new Thread(new Runnable() {
                    public void run() {
                        if (Utility.checkInternetConnection(DirectionActivity.this)) {
                            requestDirection();
                        }
                    }
                });
                t.start();
            }
        }
    }

    /**
     * A switch on a null String throws NullPointerException, so CATEGORY_ID must be present. Ids
     * "1" to "8" pick a category pin, for example "5" gives ic_plumber_pin, and any other id gives
     * ic_default_pin.
     */
    public void setDestination_icon(String catid) {
        switch (catid) {

            case "1":
                destination_icon = R.drawable.ic_auto_pin;
                break;
            case "2"://Civil
                destination_icon = R.drawable.ic_civil_pin;
                break;
            case "3"://Electrical
                destination_icon = R.drawable.ic_electrical_pin;
                break;
            case "4"://Electrician
                destination_icon = R.drawable.ic_electrician_pin;
                break;
            case "5"://Plumber
                destination_icon = R.drawable.ic_plumber_pin;
                break;
            case "6"://Carpentry
                destination_icon = R.drawable.ic_carpenter_pin;
                break;
            case "7"://Fab
                destination_icon = R.drawable.ic_fabricator_pin;
                break;
            case "8"://Welder
                destination_icon = R.drawable.ic_welder_pin;
                break;
            default://Normal
                destination_icon = R.drawable.ic_default_pin;
                break;
        }

    }

}
