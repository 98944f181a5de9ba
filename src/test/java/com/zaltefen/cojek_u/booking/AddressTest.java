/*
 * Drives the add-address and address-book screens, each opened in manage mode, and checks them
 * against the backend's stored addresses. Each test starts a fresh account, may add addresses
 * through the API, taps views, and then asks the server what was saved, made default or deleted.
 */
package com.zaltefen.cojek_u.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;

import com.google.gson.JsonArray;
import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.activity.AddAddressActivity_;
import com.zaltefen.cojek_u.activity.AddressBookActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Adding an address, and the address book in its "manage" mode. */
public class AddressTest extends BookingBase {

    /**
     * Reads the account's addresses straight from the server, in the server's order, so the checks
     * do not depend on what the screen shows.
     */
    private static JsonArray addresses() {
        return api("get_user_address", "user_id", userId()).getAsJsonArray("data");
    }

    private static Intent manage(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("from", "manage");
    }

    @Test
    public void addressIsRequiredThenSaved() {
        freshUser();
        AddAddressActivity_ screen = Robolectric.buildActivity(AddAddressActivity_.class,
                manage(AddAddressActivity_.class)).setup().get();
        type(screen, R.id.edit_instruction, "Ring twice");
        click(screen, R.id.txtAddAddress);
        waitForToast("Address is required");
        // An instruction alone is refused before anything is stored: the server still holds no
        // address for the new account.
        assertEquals(0, addresses().size());

        type(screen, R.id.edtAddress, "12 MG Road, Pune");
        click(screen, R.id.txtAddAddress);
        waitFor(screen::isFinishing);
        // Saving finishes the screen with result code 1, and the typed text is the server's first
        // address.
        assertEquals(1, shadowOf(screen).getResultCode());
        assertEquals("12 MG Road, Pune", addresses().get(0).getAsJsonObject().get("user_address").getAsString());
    }

    @Test
    public void addressBookSetsTheDefaultAndDeletes() {
        freshUser();
        addAddress("1 First Street");
        String second = addAddress("2 Second Street");
        AddressBookActivity_ screen = Robolectric.buildActivity(AddressBookActivity_.class,
                manage(AddressBookActivity_.class)).setup().get();
        CheckBox first = row(screen, R.id.rvAddressBook, 0).findViewById(R.id.chDefault);
        // The first address added to a fresh account starts as the default, so its row is checked.
        assertTrue(first.isChecked());

        row(screen, R.id.rvAddressBook, 1).findViewById(R.id.chDefault).performClick();
        // Ticking row 1 moves the default. The test waits for row 0 to lose its tick, then expects
        // the screen to stay open and the server to mark the second address "1".
        waitFor(() -> !((CheckBox) row(screen, R.id.rvAddressBook, 0).findViewById(R.id.chDefault)).isChecked());
        assertTrue(((CheckBox) row(screen, R.id.rvAddressBook, 1).findViewById(R.id.chDefault)).isChecked());
        assertFalse(screen.isFinishing());
        assertEquals("1", addresses().get(1).getAsJsonObject().get("is_default").getAsString());

        row(screen, R.id.rvAddressBook, 0).findViewById(R.id.txtDelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.txtOk1).performClick();
        // Confirming in the dialog closes the screen and leaves one address, the second one's id.
        waitFor(screen::isFinishing);
        assertEquals(1, addresses().size());
        assertEquals(second, addresses().get(0).getAsJsonObject().get("address_id").getAsString());
    }

    @Test
    public void deleteRefusedByTheServerCanBeTappedAgain() {
        freshUser();
        String id = addAddress("1 First Street");
        AddressBookActivity_ screen = Robolectric.buildActivity(AddressBookActivity_.class,
                manage(AddressBookActivity_.class)).setup().get();
        // The delete view is taken while the row exists, and the address is then removed through
        // the API, so the screen's list is stale when tapped.
        View delete = row(screen, R.id.rvAddressBook, 0).findViewById(R.id.txtDelete);
        api("delete_user_address", "user_id", userId(), "address_id", id); // deleted elsewhere meanwhile
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOk1).performClick();
        waitForToast("Address not found");
        // After the server's refusal the delete view must be enabled again for a retry.
        assertTrue(delete.isEnabled());
    }

    @Test
    public void currentLocationAsksForThePermissionAndAPlacesErrorKeepsTheScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AddAddressActivity_ screen = Robolectric.buildActivity(AddAddressActivity_.class,
                manage(AddAddressActivity_.class)).setup().get();
        click(screen, R.id.lnrCurrentLocation);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

        // While place autocomplete answers 500, typing waits 1.5 s of wall-clock time for the
        // error. A later query must still attach an adapter, so the screen survives the error.
        failing("place/autocomplete/json", 500, () -> {
            type(screen, R.id.edtAddress, "Baner");
            long later = System.currentTimeMillis() + 1500;
            waitFor(() -> System.currentTimeMillis() > later); // the error answer comes back
        });
        type(screen, R.id.edtAddress, "Aundh");
        waitFor(() -> ((AutoCompleteTextView) screen.findViewById(R.id.edtAddress)).getAdapter() != null);
    }
}
