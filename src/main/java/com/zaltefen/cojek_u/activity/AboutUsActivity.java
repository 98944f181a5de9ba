package com.zaltefen.cojek_u.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import com.zaltefen.cojek_u.R;

import java.util.Calendar;

import mehdi.sakout.aboutpage.AboutPage;
import mehdi.sakout.aboutpage.Element;

public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs before the page is built, and when the configuration is not already in day
        // mode, changing the default night mode can recreate the activity.
        simulateDayNight(/* DAY */0);
        Element adsElement = new Element();
        adsElement.setTitle("Advertise with us");

        // isRTL(false) keeps the page left to right. Items appear in the order added, and the
        // email, website and Play Store entries sit under the Connect with us group.
        View aboutPage = new AboutPage(this)
                .isRTL(false)
                .setDescription("We offer guidelines on recommended prices to give you an indication of what your job should actually cost, so that you don’t get ripped off." +
                        " There are so many types of Cojek you can find on this app.")
                .setImage(R.mipmap.ic_launcher)
                .addItem(new Element().setTitle("Version 1.2"))
                .addItem(adsElement)
                .addGroup("Connect with us")
                .addEmail("hello@mail.example")
                .addWebsite("#")
                .addPlayStore(getPackageName())
                .addItem(getCopyRightsElement())
                .create();

        setContentView(aboutPage);
    }

    Element getCopyRightsElement() {
        Element copyRightsElement = new Element();
        // The current year fills the single format placeholder in the copy_right string, so the
        // line follows the device year without a resource change.
        final String copyrights = String.format(getString(R.string.copy_right), Calendar.getInstance().get(Calendar.YEAR));
        copyRightsElement.setTitle(copyrights);
        copyRightsElement.setIconDrawable(R.drawable.about_icon_copy);
        copyRightsElement.setIconTint(R.color.about_item_icon_color);
        copyRightsElement.setIconNightTint(android.R.color.white);
        copyRightsElement.setGravity(Gravity.CENTER);
        copyRightsElement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(AboutUsActivity.this, copyrights, Toast.LENGTH_SHORT).show();
            }
        });
        return copyRightsElement;
    }

    /**
     * Maps 0, 1 and 3 to AppCompat's no, yes and follow-system night modes. Day and night are only
     * applied when the masked uiMode differs; follow-system is always applied, and any other value
     * changes nothing.
     */
    void simulateDayNight(int currentSetting) {
        final int DAY = 0;
        final int NIGHT = 1;
        final int FOLLOW_SYSTEM = 3;

        // The mask keeps only the night bits of uiMode, which can then be compared with
        // UI_MODE_NIGHT_NO or UI_MODE_NIGHT_YES.
        int currentNightMode = getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        if (currentSetting == DAY && currentNightMode != Configuration.UI_MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (currentSetting == NIGHT && currentNightMode != Configuration.UI_MODE_NIGHT_YES) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (currentSetting == FOLLOW_SYSTEM) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }
}
