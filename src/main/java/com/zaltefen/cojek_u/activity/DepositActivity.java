/*
 * Shows the logged-in user's wallet deposit history in a list. Once the views are bound, init sets
 * up the toolbar with the deposit title and fetches the history through the Retrofit client. A
 * successful response with entries fills the list through DepositAdapter, while an empty one swaps
 * the list for a no-entries text. With no connection a NoInternetDialog opens with request code 1,
 * and its retry comes back through tryAgain, which runs the fetch again.
 */
package com.zaltefen.cojek_u.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.adapter.DepositAdapter;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.NoInternetDialog;
import com.zaltefen.cojek_u.interfaces.tryAgain;
import com.zaltefen.cojek_u.model.depositewallethistory.DepositeWalletHistoryResponse;
import com.zaltefen.cojek_u.net.RetrofitClient;
import com.zaltefen.cojek_u.utills.Utility;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;
import retrofit.client.Response;

@EActivity(R.layout.activity_deposit)
public class DepositActivity extends BaseActivity implements tryAgain {

   @ViewById(R.id.toolbar)
   Toolbar toolbar;
   @ViewById(R.id.txtTitle)
    CustomBoldTextView txtTitle;
   @ViewById(R.id.imgBack)
    ImageView imgBack;
   /**
    * Null until the first non-empty successful fetch. Each later such fetch replaces it with a new
    * adapter.
    */
   DepositAdapter depositAdapter;
   @ViewById(R.id.rvDeposit)
    RecyclerView rvDeposit;
    @ViewById(R.id.txt_no_notification)
    CustomBoldTextView txt_no_notification;

    /**
     * Must run only after binding, since both steps below use bound views.
     */
    @AfterViews
    public void init(){
      setupToolbar(getResources().getString(R.string.deposit));
      getWalletDepositList();
    }

    private void getWalletDepositList() {
        // The progress dialog is shown only after the connection check passes, so the offline
        // branch has no dialog to hide.
        if (Utility.checkInternetConnection(this)) {
            messageUtil.showProgressDialog(DepositActivity.this);
            Map<String, String> params = new HashMap<String,String>();
            /**
             * Get Login user id
             */
            params.put("user_id",fastSave.getString("com.cojek_uuser_id"));
            RetrofitClient.getInstance().getmRestClient().getWalletHistory(params, new retrofit.Callback<DepositeWalletHistoryResponse>() {
                @Override
                public void success(final DepositeWalletHistoryResponse response, Response response1) {
                    // Status is compared ignoring case. Both known outcomes hide the progress
                    // dialog before the screen changes.
                    if (response.getStatus().equalsIgnoreCase("fail")) {
                       messageUtil.hideProgressDialog();
                        messageUtil.showErrorToast(response.getMessage());

                    } else if (response.getStatus().equalsIgnoreCase("success")) {
                       messageUtil.hideProgressDialog();
                        // For three entries the list becomes visible and the notice hidden, and
                        // for zero the reverse. Setting both visibilities each time lets a
                        // repeated fetch switch cleanly between the two states.
                        if (response.getData().size()>0)
                        {
                            rvDeposit.setVisibility(View.VISIBLE);
                            txt_no_notification.setVisibility(View.GONE);
                            depositAdapter = new DepositAdapter(DepositActivity.this,response.getData());
                            rvDeposit.setAdapter(depositAdapter);
                        }
                        else
                        {
                            txt_no_notification.setVisibility(View.VISIBLE);
                            rvDeposit.setVisibility(View.GONE);
                        }



                    }
                }

                @Override
                public void failure(RetrofitError error) {
                   // A network or parse failure hides the progress dialog and shows the error. The
                   // list and the notice keep their previous state.
                   messageUtil.hideProgressDialog();
                   messageUtil.showErrorToast(error.getLocalizedMessage());
                }
            });

        } else {

            // Request code 1 ties the dialog's retry to the case in tryAgain that repeats this
            // fetch.
            NoInternetDialog noInternetDialog  = new NoInternetDialog(DepositActivity.this,this, 1);
            noInternetDialog.show( getSupportFragmentManager(), "");
        }
    }

    /**
     * Method are used to set Toolbar .
     * @param title
     */
    private void setupToolbar(String title) {
        // The toolbar becomes the action bar first, so getSupportActionBar below returns it.
        setSupportActionBar(toolbar);
        txtTitle.setText(title);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The built-in title is blanked and the home and up buttons disabled, so only the custom
        // title text and back image show.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
        }
    }

    @Override
    public void tryAgain(int requestCode) {
        // Only code 1 is handled, and any other code does nothing.
        switch (requestCode)
        {
            case 1:
                getWalletDepositList();
                break;
        }
    }
}
