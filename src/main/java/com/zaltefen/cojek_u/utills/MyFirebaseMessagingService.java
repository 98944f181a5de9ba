package com.zaltefen.cojek_u.utills;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.activity.SplashActivity_;
import com.zaltefen.cojek_u.custom.FastSave;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Receives the push messages. Each message's data pairs go, under the same keys, into the
 * "pushNotification" local broadcast that the screen in front (BaseActivity) turns into a dialog,
 * and into a notification that opens SplashActivity_ with them as extras. A new token is saved as
 * Constant.DEVICE_TOKEN and announced with "registrationComplete".
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String PUSH_NOTIFICATION = "pushNotification";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    private static final String CHANNEL_ID = "cojek_push";
    /** The keys the receivers read with getBooleanExtra ("qrcode" and "feedback" pushes). */
    private static final String[] BOOLEAN_KEYS = {"additional_amount", "aditional_amount"};
    private static final AtomicInteger NEXT_ID = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        Intent push = new Intent(PUSH_NOTIFICATION);
        putData(push, data);
        LocalBroadcastManager.getInstance(this).sendBroadcast(push);
        showNotification(data);
    }

    @Override
    public void onNewToken(String token) {
        FastSave.getInstance().saveString(Constant.DEVICE_TOKEN, token);
        Intent registered = new Intent(REGISTRATION_COMPLETE);
        registered.putExtra("token", token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registered);
    }

    /** Every pair as a String extra, but the flag keys as booleans ("true" or "1"). */
    private static void putData(Intent intent, Map<String, String> data) {
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        for (String key : BOOLEAN_KEYS) {
            if (data.containsKey(key)) {
                String value = data.get(key);
                intent.putExtra(key, "true".equalsIgnoreCase(value) || "1".equals(value));
            }
        }
    }

    private void showNotification(Map<String, String> data) {
        int id = NEXT_ID.incrementAndGet();
        Intent open = new Intent(this, SplashActivity_.class);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        putData(open, data);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, open, flags);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_HIGH));
        }
        String title = data.get("title");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title != null && !title.isEmpty() ? title : getString(R.string.app_name))
                .setContentText(data.get("message"))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(data.get("message")))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        try {
            NotificationManagerCompat.from(this).notify(id, builder.build());
        } catch (SecurityException e) {
            // Notifications not allowed (Android 13+ without the permission): the broadcast alone.
        }
    }
}
