/*
 * Static helpers shared by the screens, holding no state beyond constants. They read the device's
 * network and display state, end the session through FastSave, format times and amounts for
 * display, and detect contact details in free text. They also turn a picked image into a multipart
 * upload part. Only prepareFilePartWithCompress writes files: each successful compress leaves a
 * new JPEG in the cache directory.
 */
package com.zaltefen.cojek_u.utills;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zaltefen.cojek_u.activity.LoginActivity_;
import com.zaltefen.cojek_u.custom.FastSave;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Utility {

    private static final String TAG = "Utility";
    /** Runs of digits, optionally split by spaces, dots, dashes or brackets, as phone numbers are written. */
    private static final Pattern NUMBER_PATTERN = Pattern.compile("\\+?\\d[\\d\\s().-]*\\d");
    /**
     * Counts digits, not match length: "555-1234" has 7 digits and counts, while "123 45" has 5
     * and does not.
     */
    private static final int MIN_PHONE_DIGITS = 7;
    /**
     * Bounds the sample-size loop below; see the trace there for the sizes it yields.
     */
    private static final int MAX_IMAGE_SIDE = 1280;
    /**
     * Quality on the 0 to 100 scale of Bitmap.compress.
     */
    private static final int JPEG_QUALITY = 70;

    private Utility() {
    }

    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null, which is treated as no connection.
        if (manager == null) {
            return false;
        }
        // getActiveNetworkInfo is null when no network is active, which also yields false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Ends the session: every stored value goes except the device's push token, then the login
     * screen opens on a cleared task.
     */
    public static void doLogout(Context context) {
        FastSave fastSave = FastSave.getInstance();
        // Read before clear, because clear removes it too. Keeping it matters because the push
        // service stores the token only when it receives a new one.
        String deviceToken = fastSave.getString(Constant.DEVICE_TOKEN);
        fastSave.clear();
        // Null when no token was ever received; nothing is written back then.
        if (deviceToken != null) {
            fastSave.saveString(Constant.DEVICE_TOKEN, deviceToken);
        }
        Intent intent = new Intent(context, LoginActivity_.class);
        // CLEAR_TASK together with NEW_TASK drops every activity of the task, so back on the login
        // screen cannot return to a logged-in screen. NEW_TASK also lets a non-Activity context
        // start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void displayFirebaseRegId(Activity activity) {
        Log.i(TAG, "Firebase reg id: " + FastSave.getInstance().getString(Constant.DEVICE_TOKEN));
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With nothing focused, a throwaway view stands in so that getWindowToken is not called on
        // null.
        if (view == null) {
            view = new View(activity);
        }
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Chat time "yyyy-MM-dd HH:mm:ss" as "dd MMM, hh:mm a"; anything else comes back unchanged. */
    public static String parseTIME(String time) {
        // Parsing uses Locale.ENGLISH so the fixed pattern reads alike on every device. The output
        // uses the device locale for month names and AM/PM; in English, 14:07:00 shows as 02:07
        // PM.
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        SimpleDateFormat output = new SimpleDateFormat("dd MMM, hh:mm a", Locale.getDefault());
        // parse(String) needs only a matching prefix, so trailing text after the seconds is
        // ignored. Text whose start does not match throws ParseException.
        try {
            return output.format(input.parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    public static String getFormmattedCurrency(double amount) {
        // USER_CURRENCY_SYMBOL is a mutable static read on each call, so a symbol set later
        // applies to every amount formatted afterwards.
        return Constant.USER_CURRENCY_SYMBOL + getFormmattedCurrencyWithoutSymbol(amount);
    }

    public static String getFormmattedCurrencyWithoutSymbol(double amount) {
        // Locale.ENGLISH keeps a dot as the separator and adds no grouping: 3.14159 gives "3.14"
        // and 1234.5 gives "1234.50".
        return String.format(Locale.ENGLISH, "%.2f", amount);
    }

    /** True when the text contains an e-mail address. */
    public static boolean checkEmailExists(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).find();
    }

    /** True when the text contains a phone number (seven or more digits written together). */
    public static boolean checkMobileExists(String text) {
        if (text == null) {
            return false;
        }
        Matcher matcher = NUMBER_PATTERN.matcher(text);
        // Each run is judged on its own. In "123 or 4567" the letters split the text into runs of
        // 3 and 4 digits, so the result is false.
        while (matcher.find()) {
            // Separators are stripped before counting: "+1 (555) 123-4567" matches as one run of
            // 11 digits.
            if (matcher.group().replaceAll("\\D", "").length() >= MIN_PHONE_DIGITS) {
                return true;
            }
        }
        return false;
    }

    /**
     * The image at filePath as a JPEG part, scaled down and compressed into the cache directory.
     * A file that does not decode as an image is sent as it is.
     */
    public static MultipartBody.Part prepareFilePartWithCompress(Context context, String partName, String filePath) {
        File file = new File(filePath);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Reads only the size into bounds. For a non-image, outWidth and outHeight are -1, so the
        // loop below does not run and the full decode returns null.
        BitmapFactory.decodeFile(filePath, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while half the current decoded side is still at least 1280. For
        // a 4000 px side, 4000/2 = 2000 ≥ 1280 gives a size of 2, and then 4000/4 = 1000 stops the
        // loop, decoding at 2000 px. Sides under 2560 px decode at full size.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_IMAGE_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap != null) {
            // The timestamp in the name keeps uploads made in a row from writing to the same file.
            File compressed = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(compressed)) {
                // When compress returns false, the code falls through to sending the original
                // file.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                    RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), compressed);
                    return MultipartBody.Part.createFormData(partName, compressed.getName(), body);
                }
            } catch (IOException e) {
                Log.e(TAG, "compress failed, sending the original", e);
            } finally {
                // Runs on every path out of the try, the return included, and frees the pixels
                // once the JPEG is written.
                bitmap.recycle();
            }
        }
        // Reached for a file that is not an image, a failed compress, or an IOException while
        // writing.
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), body);
    }
}
