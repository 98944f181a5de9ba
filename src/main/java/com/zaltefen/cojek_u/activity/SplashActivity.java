/*
 * Shows a short splash countdown and then opens the dashboard or the login screen. init runs from
 * SplashActivity_ once the layout is set. It logs the app's signing-key hashes, stores the screen
 * width and push token, and keeps the notification extras from the launch intent. A Timer then
 * ticks every 100 ms, moving the label and bar from 80 to 99. On the tick that finds 100 it
 * cancels itself and starts the next screen, and only the dashboard receives the kept extras.
 */
package com.zaltefen.cojek_u.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.ProgressBar;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.utills.Constant;
import com.zaltefen.cojek_u.utills.Utility;
import com.google.firebase.iid.FirebaseInstanceId;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_splash)
public class SplashActivity extends BaseActivity {

    /**
     * Created in init and read by both the timer task and onDestroy, so either one can end the
     * countdown through this reference.
     */
    private Timer timer;
    /**
     * Starts at 80 rather than 0, so one step per 100 ms tick takes 20 steps to reach 100. Ticks
     * at 0, 100, … 1900 ms show 80 to 99, and the tick at 2000 ms navigates.
     */
    private int progress = 80;
    private ProgressBar progressBar;
    CustomBoldTextView txtProgress;
    /**
     * Copied from the launch extras in init and passed unchanged to the dashboard.
     * Bundle.getString returns null for an absent key, so a partial payload leaves only those
     * fields null.
     */
    private String message, type,payment_amount,description,bookingID,vendor_name,vendor_id;

    @AfterViews
    public void init() {

        try {
            // Takes a Base64 SHA digest of each signature of the named package and only logs it. A
            // missing package or algorithm is swallowed, and startup goes on.
            PackageInfo info = getPackageManager().getPackageInfo("com.zaltefen.cojek_u", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String key = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.d("KeyHash:", key);
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }

        progressBar = findViewById(R.id.progressBar);
        // Reset so the bar and the label show nothing until the first tick, which runs at once and
        // jumps straight to 80.
        progressBar.setProgress(0);

        txtProgress = findViewById(R.id.txtProgress);
        txtProgress.setText("");

        // Stored in fastSave for other screens; nothing in this class reads it back.
        int width = Utility.getScreenWidth(this);
        fastSave.saveInt("com.cojek_uscreen_width", width);

        // Saved as returned under Constant.DEVICE_TOKEN, before any navigation can happen.
        String token = FirebaseInstanceId.getInstance().getToken();
        fastSave.saveString(Constant.DEVICE_TOKEN, token);

        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                try {
                    message = extras.getString("message");
                    type = extras.getString("type");
                    payment_amount = extras.getString("payment_amount");
                    description = extras.getString("description");
                    bookingID = extras.getString("booking_id");
                    vendor_name = extras.getString("vendor_name");
                    vendor_id =   extras.getString("vendor_id");
                    Log.e("Subject Hash ID", " " + extras.getString("payment_amount"));
                    Log.e("Class Hash ID", " " + extras.getString("description"));

                } catch (Exception e) {

                }
            }
        }

        // java.util.Timer runs the task on its own background thread, first with no delay and then
        // every 100 ms. That is why the label text is posted through runOnUiThread.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                if (progress < 100) {
                    // The label shows the value of this tick, read before the count moves on.
                    final int shownProgress = progress;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            txtProgress.setText(String.valueOf(shownProgress) + "% Loading");

                        }
                    });
                    progressBar.setProgress(progress);
                    progress++;
                } else {
                    // Cancelled before navigating so no later tick runs this branch again and the
                    // next screen is started once.
                    timer.cancel();
                    // The stored login flag picks the target. The two additional-amount extras are
                    // read straight from the intent here rather than kept from init, and
                    // additional_amount defaults to false when absent.
                    if (fastSave.getBoolean("com.cojek_uis_login")) {
                        Intent i = new Intent(SplashActivity.this, DashboardActivity_.class);
                        i.putExtra("message",message);
                        i.putExtra("type",type);
                        i.putExtra("payment_amount",payment_amount);
                        i.putExtra("description",description);
                        i.putExtra("booking_id",bookingID);
                        i.putExtra("vendor_name",vendor_name);
                        i.putExtra("vendor_id",vendor_id);
                        i.putExtra("aditional_amount_msg",getIntent().getStringExtra("aditional_amount_msg"));
                        i.putExtra("additional_amount",getIntent().getBooleanExtra("additional_amount",false));
                        startActivity(i);
                        // Finishing removes the splash from the back stack. It also leads to
                        // onDestroy, whose second cancel of the timer has no effect.
                        finish();
                    } else {
                        Intent i = new Intent(SplashActivity.this, LoginActivity_.class);
                        startActivity(i);
                        finish();
                    }
                }
            }
        }, 0, 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash that is closed or recreated stops its countdown, so only a live one moves on.
        timer.cancel();
    }
}
