package com.zaltefen.cojek_u.FilePicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Collects the photo picker's settings and opens FilePickerActivity for result. The result carries
 * the picked files' absolute paths in the string list extra KEY_SELECTED_PHOTOS. The system picker
 * that FilePickerActivity opens only takes the count, theme and title: the other settings are
 * accepted and have no effect.
 */
public class FilePickerBuilder {

    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_THEME = "THEME";
    static final String EXTRA_TITLE = "TITLE";

    private final Intent settings = new Intent();

    /**
     * A new builder with no settings.
     */
    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        settings.putExtra(EXTRA_MAX_COUNT, maxCount);
        return this;
    }

    public FilePickerBuilder setSelectedFiles(ArrayList<String> selectedFiles) {
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        settings.putExtra(EXTRA_THEME, theme);
        return this;
    }

    public FilePickerBuilder setActivityTitle(String title) {
        settings.putExtra(EXTRA_TITLE, title);
        return this;
    }

    public FilePickerBuilder enableVideoPicker(boolean enable) {
        return this;
    }

    public FilePickerBuilder enableCameraSupport(boolean enable) {
        return this;
    }

    public FilePickerBuilder showGifs(boolean show) {
        return this;
    }

    public FilePickerBuilder showFolderView(boolean show) {
        return this;
    }

    public FilePickerBuilder enableSelectAll(boolean enable) {
        return this;
    }

    public FilePickerBuilder enableImagePicker(boolean enable) {
        return this;
    }

    public FilePickerBuilder setCameraPlaceholder(int drawable) {
        return this;
    }

    /**
     * Opens the photo picker; the result comes to activity.onActivityResult with requestCode.
     */
    public void pickPhoto(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, FilePickerActivity.class);
        intent.putExtras(settings);
        activity.startActivityForResult(intent, requestCode);
    }
}
