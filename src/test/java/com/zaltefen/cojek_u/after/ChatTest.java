package com.zaltefen.cojek_u.after;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import com.zaltefen.cojek_u.FilePicker.FilePickerActivity;
import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.activity.ChatActivity_;
import com.zaltefen.cojek_u.activity.JobInfoActivity_;
import com.zaltefen.cojek_u.utills.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

/** Chat with the provider, opened from the job details of a confirmed booking. */
public class ChatTest extends AfterTest {

    private ChatActivity_ chat(String bookingId) {
        server.confirmBooking(bookingId);
        JobInfoActivity_ job = start(JobInfoActivity_.class, new Intent().putExtra("BILLING_ID", bookingId));
        waitFor(() -> shows(job, "booking is confirmed"));
        click(job, R.id.imgChat);
        return follow(job);
    }

    private static void send(ChatActivity_ screen, String text) {
        EditText edit = screen.findViewById(R.id.editMessage);
        edit.setText(text);
        ((View) edit.getParent()).findViewById(R.id.imgSend).performClick();
    }

    @Test
    public void refusesAPhoneNumberThenSendsAndReceives() {
        String id = book("2");
        server.providerReply(id, "I will come at ten");
        ChatActivity_ screen = chat(id);
        waitFor(() -> shows(screen, "I will come at ten"));

        send(screen, "call me on 98765 43210");
        assertEquals(screen.getString(R.string.mobile_not_allowed), ShadowToast.getTextOfLatestToast());
        send(screen, "Please bring a ladder");
        waitFor(() -> {
            tick(1);
            return shows(screen, "Please bring a ladder");
        });
        server.providerReply(id, "Sure, see you");
        tick(5);
        waitFor(() -> shows(screen, "Sure, see you"));
        assertEquals(3, call("get_chat", "user_id", userId, "vendor_id", "2", "booking_id", id)
                .getAsJsonArray("data").size());
    }

    @Test
    public void sendsAPhotoFromThePicker() throws IOException {
        ChatActivity_ screen = chat(book("2"));
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(screen, R.id.imgAttachment);
        Intent picker = nextStarted(screen);
        assertEquals(FilePickerActivity.class.getName(), picker.getComponent().getClassName());

        File photo = new File(screen.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        waitFor(() -> {
            tick(1);
            return screen.chatDataArrayList.size() == 1;
        });
        assertEquals(View.VISIBLE, row(screen, R.id.rvChat, 0).findViewById(R.id.imgSend).getVisibility());
        HttpURLConnection image = (HttpURLConnection) new URL(Constant.CHAT_IMAGE_URL
                + screen.chatDataArrayList.get(0).getImage()).openConnection();
        assertEquals(200, image.getResponseCode());
    }
}
