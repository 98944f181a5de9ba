package com.zaltefen.cojek_u.FilePicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Collects the photo picker's settings and opens FilePickerActivity for result. The result carries
 * the picked files' absolute paths in the string list extra KEY_SELECTED_PHOTOS.
 */
public class FilePickerBuilder {

    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_SELECTED_FILES = "SELECTED_FILES";
    static final String EXTRA_THEME = "THEME";
    static final String EXTRA_TITLE = "TITLE";
    static final String EXTRA_VIDEO_PICKER = "VIDEO_PICKER";
    static final String EXTRA_CAMERA_SUPPORT = "CAMERA_SUPPORT";
    static final String EXTRA_SHOW_GIFS = "SHOW_GIFS";
    static final String EXTRA_FOLDER_VIEW = "FOLDER_VIEW";
    static final String EXTRA_SELECT_ALL = "SELECT_ALL";
    static final String EXTRA_IMAGE_PICKER = "IMAGE_PICKER";
    static final String EXTRA_CAMERA_PLACEHOLDER = "CAMERA_PLACEHOLDER";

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
        settings.putStringArrayListExtra(EXTRA_SELECTED_FILES, selectedFiles);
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
        settings.putExtra(EXTRA_VIDEO_PICKER, enable);
        return this;
    }

    public FilePickerBuilder enableCameraSupport(boolean enable) {
        settings.putExtra(EXTRA_CAMERA_SUPPORT, enable);
        return this;
    }

    public FilePickerBuilder showGifs(boolean show) {
        settings.putExtra(EXTRA_SHOW_GIFS, show);
        return this;
    }

    public FilePickerBuilder showFolderView(boolean show) {
        settings.putExtra(EXTRA_FOLDER_VIEW, show);
        return this;
    }

    public FilePickerBuilder enableSelectAll(boolean enable) {
        settings.putExtra(EXTRA_SELECT_ALL, enable);
        return this;
    }

    public FilePickerBuilder enableImagePicker(boolean enable) {
        settings.putExtra(EXTRA_IMAGE_PICKER, enable);
        return this;
    }

    public FilePickerBuilder setCameraPlaceholder(int drawable) {
        settings.putExtra(EXTRA_CAMERA_PLACEHOLDER, drawable);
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
