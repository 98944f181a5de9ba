/*
 * Base for dashboard tests: before each test it enables GPS in Robolectric's shadow
 * LocationManager, feeds it a fixed fix, then logs in and keeps the opened dashboard in home.
 * Subclasses read the map and list sizes through two static helpers that wait on, or inspect, what
 * the dashboard has set up.
 */
package com.zaltefen.cojek_u.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.zaltefen.cojek_u.AppTest;
import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.activity.DashboardActivity_;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** The demo user logged in on a device standing in Kothrud, where the seed's provider 1 works. */
public abstract class HomeTest extends AppTest {

    protected DashboardActivity_ home;

    @Before
    public void logIn() {
        // The fix is simulated before login so that any last-known-location read made while the
        // dashboard opens already finds it.
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.5074);
        here.setLongitude(73.8077);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(here);
        home = login("demo@example.com", "demo1234");
    }

    protected static GoogleMap map(DashboardActivity_ screen) {
        // The lambda can only write into an effectively final holder, so a one-element array is
        // used; waitFor polls until the fragment's posted callback has filled it.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map_container)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null);
        return map[0];
    }

    protected static int count(Activity screen, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(listId)).getAdapter();
        // -1 keeps a list with no adapter yet apart from an empty one, so a wait such as
        // count(...) == 6 stays false until an adapter is set.
        return adapter == null ? -1 : adapter.getItemCount();
    }
}
