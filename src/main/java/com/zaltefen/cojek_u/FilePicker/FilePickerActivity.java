/*
 * Runs in two steps: onCreate applies the caller's theme and title and then opens the system image
 * chooser, and the chooser's answer arrives in onActivityResult. There, each returned content Uri
 * goes through copyToCache in order, up to the caller's MAX_COUNT. A single IOException discards
 * every path gathered so far. The activity then finishes with RESULT_OK and the path list, or with
 * RESULT_CANCELED.
 */
package com.zaltefen.cojek_u.FilePicker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Started by FilePickerBuilder.pickPhoto. Lets the system picker choose an image, copies it into
 * the cache directory and finishes with its absolute path under SELECTED_PHOTOS; finishes
 * cancelled when nothing was chosen or the copy failed.
 */
public class FilePickerActivity extends AppCompatActivity {

    /**
     * Used to pick out the chooser's result; onActivityResult ignores any other request code.
     */
    private static final int REQUEST_SYSTEM_PICKER = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // A theme of 0 is getIntExtra's default, which means the builder set none. setTheme must
        // run before super.onCreate so the views pick up the theme.
        int theme = getIntent().getIntExtra(FilePickerBuilder.EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(FilePickerBuilder.EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }
        // On recreation the system picker is already open; its result still comes here.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            // Multiple selection is only requested when the limit is above 1. Without setMaxCount
            // the default of 1 keeps the chooser to a single image.
            if (getIntent().getIntExtra(FilePickerBuilder.EXTRA_MAX_COUNT, 1) > 1) {
                pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            startActivityForResult(pick, REQUEST_SYSTEM_PICKER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SYSTEM_PICKER) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            int maxCount = getIntent().getIntExtra(FilePickerBuilder.EXTRA_MAX_COUNT, 1);
            try {
                if (data.getClipData() != null) {
                    // With MAX_COUNT 3 and five items chosen, the loop stops once three copies are
                    // listed.
                    for (int i = 0; i < data.getClipData().getItemCount() && paths.size() < maxCount; i++) {
                        paths.add(copyToCache(data.getClipData().getItemAt(i).getUri()));
                    }
                } else if (data.getData() != null) {
                    paths.add(copyToCache(data.getData()));
                }
            } catch (IOException e) {
                // One failed copy empties the whole list, so the caller gets a cancel instead of a
                // partial result.
                paths.clear();
            }
        }
        // An empty list comes from a cancelled chooser, null data, a result with no Uri, or a
        // failed copy.
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putStringArrayListExtra(FilePickerBuilder.KEY_SELECTED_PHOTOS, paths);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    /**
     * Copies the content behind uri into a new file in the cache directory and returns its path.
     */
    private String copyToCache(Uri uri) throws IOException {
        // The extension comes from the Uri's MIME type, so "image/png" gives "png".
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        // When no extension is known, ".jpg" is used. createTempFile gives each pick a unique name
        // in the cache directory, so repeated picks do not overwrite each other.
        File file = File.createTempFile("picked_", "." + (extension != null ? extension : "jpg"), getCacheDir());
        InputStream in = getContentResolver().openInputStream(uri);
        // A null stream becomes an IOException so the caller handles it like a failed read.
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                // read returns -1 at end of stream and otherwise the count actually read, so only
                // that many bytes are written.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                // The nested finally blocks close the output and then the input, even when a read
                // or write throws.
                out.close();
            }
        } finally {
            in.close();
        }
        // This absolute path is what ends up in the caller's SELECTED_PHOTOS list.
        return file.getAbsolutePath();
    }
}
