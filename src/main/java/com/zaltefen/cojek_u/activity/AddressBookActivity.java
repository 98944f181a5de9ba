/*
 * Shows the saved addresses of the user whose id is stored in fastSave, fetched from the server
 * into a RecyclerView, and lets the user open the add-address screen. init sets up the toolbar and
 * starts the address request. It reads the launch mode from the "from" extra and, in "booking"
 * mode, keeps the vendor extras so they can be handed on to AddAddressActivity_. getUserAddress
 * builds a new list and adapter on each successful reply. It runs again when a screen started from
 * here returns result code 1, or when tryAgain is called with type 1.
 */
package com.zaltefen.cojek_u.activity;

import android.content.Intent;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.adapter.AdressBookAdapter;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.NoInternetDialog;
import com.zaltefen.cojek_u.interfaces.tryAgain;
import com.zaltefen.cojek_u.model.ModelGetAddress;
import com.zaltefen.cojek_u.model.ModelGetAddressData;
import com.zaltefen.cojek_u.net.RetrofitClient;
import com.zaltefen.cojek_u.utills.Utility;
import com.zaltefen.cojek_u.utills.VLogger;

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

@EActivity(R.layout.activity_address_book)
public class AddressBookActivity extends BaseActivity implements tryAgain
{
    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.txtTitle)
    CustomBoldTextView txtTitle;
    @ViewById(R.id.imgBack)
    ImageView imgBack;
    @ViewById(R.id.rvAddressBook)
    RecyclerView rvAddressBook;
    @ViewById(R.id.txtAddAddress)
    CustomBoldTextView txtAddAddress;
    /**
     * Replaced, not cleared, on every successful load, and handed to the adapter built at that
     * time.
     */
    private List<ModelGetAddressData> modelGetAddressDataList = new ArrayList<>();
    /**
     * Scratch holder for the item being built in the load loop. After a load it points at the last
     * item.
     */
    private ModelGetAddressData modelGetAddressData;
    private AdressBookAdapter adressBookAdapter;

    private RecyclerView.LayoutManager layoutManager;
    /**
     * Vendor details copied from the launch intent in booking mode and passed on unchanged to the
     * add screen. They stay null in the other modes.
     */
    private String vendorName,vendorId,vendorPhone,vendorImg,vendorDistance,vendorRate,vendorAddress,
            vendorSummary,vendorOtherService,vendorStar;
     /**
      * Static, so the mode is shared by all instances and outlives any one of them. Each init
      * overwrites it with the intent's "from" extra.
      */
     public static String from="booking";
    @AfterViews
    public void init()
    {
        setupToolbar("Manage Address");
        // The reply arrives through a Retrofit callback after init has returned, so the layout
        // manager set at the end of init is in place before the adapter is attached.
        getUserAddress();
        if (getIntent() != null)
        {
            from = getIntent().getStringExtra("from");
        }
        if(from.equalsIgnoreCase("booking")) {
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

        }

        rvAddressBook.setHasFixedSize(false);
        layoutManager = new LinearLayoutManager(this);
        rvAddressBook.setLayoutManager(layoutManager);
    }

    private void setupToolbar(String title)
    {
        setSupportActionBar(toolbar);
        txtTitle.setText(title);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null)
        {
            // The action bar title is blanked and home-as-up is turned off, so the title shows
            // only in txtTitle and backward navigation goes through imgBack.
            supportActionBar.setTitle("");
            supportActionBar.setDisplayHomeAsUpEnabled(false);
            supportActionBar.setHomeButtonEnabled(false);
        }
    }

    @Click
    public void imgBack()
    {
        // Result code 1 is the value this class's own onActivityResult treats as a signal to
        // reload, so a caller using the same convention will refresh.
        setResult(1);
        finish();
    }

    @Override
    public void onBackPressed() {

        // In booking mode, result 1 is set before the default back handling finishes the screen.
        // The other modes finish with the default canceled result.
        if(from.equalsIgnoreCase("booking")) {
            Intent intent1 = new Intent(this, TimeDatePickActivity_.class);

            intent1.putExtra("VENDOR_NAME", vendorName);
            intent1.putExtra("VENDOR_ID", vendorId);
            intent1.putExtra("VENDOR_MOB", vendorPhone);
            intent1.putExtra("VENDOR_IMG", vendorImg);
            intent1.putExtra("VENDOR_DIS", vendorDistance);
            intent1.putExtra("VENDOR_PRICE", vendorRate);
            intent1.putExtra("VENDOR_ADDRESS", vendorAddress);
            intent1.putExtra("VENDOR_SUMMARY", vendorSummary);
            intent1.putExtra("VENDOR_OTHER", vendorOtherService);
            intent1.putExtra("VENDOR_STAR", vendorStar);

            setResult(1);


            super.onBackPressed();
        }
        else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the add button that txtAddAddress disables, so it is tappable again after
        // returning from the add screen.
        txtAddAddress.setEnabled(true);
    }

    @Click
    public void txtAddAddress()
    {
        // Disabled at once so that a double tap cannot start two add screens.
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
          // The add screen receives the same mode value this screen was started with.
          intent.putExtra("from",from);
         // Outside "manage" this screen closes, so the add screen answers this screen's caller.
         if (from.equalsIgnoreCase("manage")) startActivityForResult(intent,1); else startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        // The mode is read from the intent again rather than from the field, and both hold the
        // same value after init. Outside "manage", this screen finishes right after launching,
        // leaving the add screen above the caller.
        if(!getIntent().getStringExtra("from").equalsIgnoreCase("manage")) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 reloads, whatever the request code. Any other result leaves the list
        // as it is.
        if(resultCode == 1){
            getUserAddress();
        }

    }

    public void getUserAddress()
    {
        VLogger.infoLog("-->GET ADDRESS BOOK<--");
        // Without connectivity no request is sent. A NoInternetDialog is shown instead with type
        // 1, the code that tryAgain maps back to this method.
        if (Utility.checkInternetConnection(this))
        {
            messageUtil.showProgressDialog(this);
            Map<String, String> params = new HashMap<>();
            // The user id read from fastSave under this key is the only field sent with the
            // request.
            params.put("user_id",fastSave.getString("com.cojek_uuser_id"));
            RetrofitClient.getInstance().getmRestClient().GetUserAddress(params, new Callback<ModelGetAddress>() {
                @Override
                public void success(ModelGetAddress modelGetAddress, Response response)
                {
                    // A "fail" status hides the progress dialog, shows the server's message and
                    // keeps the current list.
                    if(modelGetAddress.getStatus().equalsIgnoreCase("fail"))
                    {
                        messageUtil.hideProgressDialog();
                        messageUtil.showErrorToast(modelGetAddress.getMessage());
                    }
                    else if(modelGetAddress.getStatus().equalsIgnoreCase("success"))
                    {
                        messageUtil.hideProgressDialog();
                        modelGetAddressDataList = new ArrayList<>();
                        // Each returned item is copied into a new ModelGetAddressData holding the
                        // user id, address text, address id and default flag.
                        for (int i = 0; i < modelGetAddress.getData().size(); i++)
                        {
                            modelGetAddressData = new ModelGetAddressData(modelGetAddress.getData().get(i).getUser_id(),
                                    modelGetAddress.getData().get(i).getUser_address(), modelGetAddress.getData().get(i).
                                    getAddress_id(),modelGetAddress.getData().get(i).getIs_default());
                            modelGetAddressDataList.add(modelGetAddressData);
                        }
                        // A new adapter is made on every load instead of updating the old one.
                        adressBookAdapter = new AdressBookAdapter(AddressBookActivity.this, modelGetAddressDataList,fastSave,messageUtil, getSupportFragmentManager());
                        rvAddressBook.setAdapter(adressBookAdapter);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // A network error only hides the progress dialog. No message is shown and the
                    // list is unchanged.
                    messageUtil.hideProgressDialog();
                }
            });
        }
        else
        {
            NoInternetDialog noInternetDialog = new NoInternetDialog(this, this, 1);
            noInternetDialog.show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void tryAgain(int type) {
        // Type 1 is the code given to NoInternetDialog in getUserAddress, so this retry reloads
        // the addresses.
        if (type == 1)
        {
            getUserAddress();
        }
    }
}
