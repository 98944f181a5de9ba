/*
 * Shows one chat thread between the signed-in user and a vendor for a booking. It loads the whole
 * history once, then polls for newer messages using the last message id stored in fastSave under a
 * shared key, which both history loads write. init reads the booking id and vendor name, builds an
 * empty list and adapter, and calls getChatHistory. onResume starts the poll loop, which each
 * reply re-posts, and onStop and onDestroy remove it. Sending text or an image pauses polling, and
 * an HTTP 201 from any call logs the user out.
 */
package com.zaltefen.cojek_u.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cojek_u.FilePicker.FilePickerBuilder;
import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.adapter.ChatAdapter;
import com.zaltefen.cojek_u.custom.CustomBoldTextView;
import com.zaltefen.cojek_u.custom.CustomEditText;
import com.zaltefen.cojek_u.custom.NoInternetDialog;
import com.zaltefen.cojek_u.interfaces.tryAgain;
import com.zaltefen.cojek_u.model.SuccessResponse;
import com.zaltefen.cojek_u.model.chat.GetChatData;
import com.zaltefen.cojek_u.model.chat.GetChatHistoryResponse;
import com.zaltefen.cojek_u.net.RetrofitClient;
import com.zaltefen.cojek_u.utills.Utility;
import com.zaltefen.cojek_u.utills.Validator;
import com.zaltefen.cojek_u.utills.WeakHandler;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit.RetrofitError;
import retrofit.client.Response;

import retrofit2.Call;

@EActivity(R.layout.activity_chat)
public class ChatActivity extends BaseActivity implements tryAgain {
    //variables
    public final int FIVE_SECONDS = 5000;
    /**
     * Static, so all instances share it; init overwrites it every time, with "0" when the intent
     * has no booking id. Every request sends it as booking_id.
     */
    public static String booking_id = "0";
    /**
     * Starts empty and is bound to the first adapter; a successful full load replaces it with the
     * server's list.
     */
    public ArrayList<GetChatData> chatDataArrayList;
    ChatAdapter chatAdapter;

    private RecyclerView.LayoutManager layoutManager;
    /**
     * Set in init to the latest instance; imgSend uses it as the Context of its toasts.
     */
    static Activity activity;
    /**
     * True between onStart and onStop.
     */
    static boolean active = false;
    private Parcelable recyclerViewState;
    private Handler handler;

    @ViewById(R.id.imgBack)
    ImageView imgBack;
    @ViewById(R.id.rvChat)
    RecyclerView rvChat;
    @ViewById(R.id.editMessage)
    CustomEditText editMessage;
    @ViewById(R.id.imgSend)
    ImageView imgSend;
    @ViewById(R.id.txt_empty_chat)
    CustomBoldTextView txt_empty_chat;
    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.txtTitle)
    CustomBoldTextView txtTitle;

    /**
     * Runs once the view fields are bound; ChatActivity_ calls it at the end of onViewChanged.
     */
    @AfterViews
    public void init() {
        activity = this;
        if (getIntent().getStringExtra("booking_id") != null) {
            booking_id = getIntent().getStringExtra("booking_id");
        } else {
            booking_id = "0";
        }
        Log.d("TAG", "init: " + getIntent().getStringExtra("VENDOR_ID"));
        if (getIntent().getStringExtra("VENDOR_NAME") != null) {
            setupToolbar(getIntent().getStringExtra("VENDOR_NAME"));
        } else {
            // Falls back to the name saved under chat_vendor_name; a null or empty value gives a
            // blank title. onStop and onDestroy empty that key.
            if (fastSave.getString("chat_vendor_name") != null && !fastSave.getString("chat_vendor_name").equalsIgnoreCase("")) {
                setupToolbar(fastSave.getString("chat_vendor_name"));
            } else {
                setupToolbar("");
            }
        }
        // The adapter is bound to an empty list first, so a poll that answers before the full load
        // can still append through addMessage.
        chatDataArrayList = new ArrayList<>();
        rvChat.setHasFixedSize(false);
        layoutManager = new LinearLayoutManager(this);
        rvChat.setLayoutManager(layoutManager);

        chatAdapter = new ChatAdapter(this, chatDataArrayList);
        rvChat.setAdapter(chatAdapter);

        // Only the one-time full load with a progress dialog; the poll loop is started by
        // onResume, not here.
        getChatHistory();

    }

    /**
     * Every postDelayed and removeCallbacks for updateMessageThread goes through this handler.
     */
    private WeakHandler messageHandler = new WeakHandler();
    // Polls the server for new messages
    private Runnable updateMessageThread = new Runnable() {
        @Override
        public void run() {
            // Any other queued round is dropped, so a resume while a round is under way still
            // leaves one loop. A stopped screen does not poll; onResume starts the loop again.
            messageHandler.removeCallbacks(this);
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                getSingleChatHistory();
            }
        }
    };

    /**
     * Sends the same request as getChatHistory, plus the stored last id once the adapter holds a
     * message, and appends the reply instead of replacing the list. A failed call or a "fail" or
     * "success" status queues the next round in five seconds. Offline, no round is queued; dialog
     * id 3 lets tryAgain run this again.
     */
    private void getSingleChatHistory() {
        if (Utility.checkInternetConnection(this)) {
            Map<String, String> map = new HashMap<>();
            map.put("user_id", fastSave.getString("com.cojek_uuser_id"));
            map.put("vendor_id", getIntent().getStringExtra("VENDOR_ID"));
            map.put("booking_id", booking_id);
            // With an empty adapter message_id is left out. For example, 0 items sends no
            // message_id, and 3 items sends the stored id of the last one.
            if (chatAdapter.getItemCount() >= 1) {
                map.put("message_id", fastSave.getString("com.cojek_uCHAT_LAST_ID"));
            }

            RetrofitClient.getInstance().getmRestClient().GetChatHistory(map, new retrofit.Callback<GetChatHistoryResponse>() {
                @Override
                public void success(GetChatHistoryResponse modelGetChatHistory, Response response) {
                    // On logout no round is re-posted, so polling stops here.
                    if (response.getStatus() == 201) {
                        Utility.doLogout(ChatActivity.this);
                    } else {
                        if (modelGetChatHistory.getStatus().equalsIgnoreCase("fail")) {
                            // The next round is queued before the job check; finishing the screen
                            // leads to onStop, which removes it again.
                            messageHandler.postDelayed(updateMessageThread, FIVE_SECONDS);
                            if (modelGetChatHistory.getMessage().equalsIgnoreCase("job not found") || modelGetChatHistory.getMessage().equalsIgnoreCase("Trabajo no encontrado")) {
                                finish();
                            }
                        } else if (modelGetChatHistory.getStatus().equalsIgnoreCase("success")) {
                            Log.d("TAG", "success: " + fastSave.getString("com.cojek_uCHAT_LAST_ID"));
                            if (modelGetChatHistory.getData().size() > 0) {
                                for (int i = 0; i < modelGetChatHistory.getData().size(); i++) {
                                    // Messages are appended in reply order, so the scroll target
                                    // and the stored id below both refer to the last one.
                                    chatAdapter.addMessage(modelGetChatHistory.getData().get(i));
                                }
                                rvChat.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
                                // Moves the cursor to the newest returned message. For example, if
                                // ids 40 and 41 arrive, 41 is stored and sent by the next poll.
                                fastSave.saveString("com.cojek_uCHAT_LAST_ID", modelGetChatHistory.getData().get(modelGetChatHistory.getData().size() - 1).getId());
                                txt_empty_chat.setVisibility(View.GONE);
                                rvChat.setVisibility(View.VISIBLE);
                            }
                            if (chatAdapter.getItemCount() == 0 && modelGetChatHistory.getData().size() == 1) {
                                fastSave.saveString("com.cojek_uCHAT_LAST_ID", "");
                            }
                            // A success re-posts even when no new messages came back, which keeps
                            // the loop going.
                            messageHandler.postDelayed(updateMessageThread, FIVE_SECONDS);
                        } else if (modelGetChatHistory.getStatus().equalsIgnoreCase("fail")) {
                            if (modelGetChatHistory.getMessage().equalsIgnoreCase("job not found") || modelGetChatHistory.getMessage().equalsIgnoreCase("Trabajo no encontrado")) {
                                finish();
                            }
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // A network or conversion failure retries after the normal five seconds.
                    messageHandler.postDelayed(updateMessageThread, FIVE_SECONDS);
                }
            });
        } else {
            if (!isFinishing()) {
                // The isFinishing check keeps the dialog off a closing screen; id 3 maps back to
                // this method in tryAgain.
                new NoInternetDialog(ChatActivity.this, ChatActivity.this, 3).show(getSupportFragmentManager(), "");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling restarts five seconds after every resume. onStop removes it again, and a round
        // queued after onStop does not poll until this runs again.
        messageHandler.postDelayed(updateMessageThread, FIVE_SECONDS);
    }

    /**
     * Getting Chat History from the rest API
     */
    private void getChatHistory() {
        if (Utility.checkInternetConnection(this)) {
            messageUtil.showProgressDialog(this);
            Map<String, String> map = new HashMap<>();
            map.put("user_id", fastSave.getString("com.cojek_uuser_id"));
            map.put("vendor_id", getIntent().getStringExtra("VENDOR_ID"));
            map.put("booking_id", booking_id);
            RetrofitClient.getInstance().getmRestClient().GetChatHistory(map, new retrofit.Callback<GetChatHistoryResponse>() {
                @Override
                public void success(GetChatHistoryResponse modelGetChatHistory, Response response) {
                    Log.d("TAG", "success: " + new Gson().toJson(modelGetChatHistory));
                    if (response.getStatus() == 201) {
                        Utility.doLogout(ChatActivity.this);
                    } else {
                        // A "fail" status shows the empty-state text instead of the list, then
                        // closes the screen if the job is gone.
                        if (modelGetChatHistory.getStatus().equalsIgnoreCase("fail")) {
                            messageUtil.hideProgressDialog();
                            txt_empty_chat.setVisibility(View.VISIBLE);
                            rvChat.setVisibility(View.GONE);
                            if (modelGetChatHistory.getMessage().equalsIgnoreCase("job not found") || modelGetChatHistory.getMessage().equalsIgnoreCase("Trabajo no encontrado")) {
                                finish();
                            }
                        } else if (modelGetChatHistory.getStatus().equalsIgnoreCase("success")) {
                            messageUtil.hideProgressDialog();
                            Log.d("chat", "=========== Chat ========== " + new Gson().toJson(modelGetChatHistory.getData()));
                            // The old list and adapter are dropped and a new adapter is bound to
                            // this reply's list; later polls append to the new one.
                            chatDataArrayList = modelGetChatHistory.getData();
                            if (chatDataArrayList.size() > 0) {
                                txt_empty_chat.setVisibility(View.GONE);
                                rvChat.setVisibility(View.VISIBLE);
                                chatAdapter = new ChatAdapter(ChatActivity.this, chatDataArrayList);
                                rvChat.setAdapter(chatAdapter);
                                rvChat.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
                                // The cursor becomes the last message's id. For example, 12
                                // messages ending with id 57 make the next poll send message_id
                                // 57.
                                fastSave.saveString("com.cojek_uCHAT_LAST_ID", chatDataArrayList.get(chatDataArrayList.size() - 1).getId());
                            } else {
                                // With no messages the cursor is emptied; polls leave it out
                                // anyway while the adapter is empty.
                                fastSave.saveString("com.cojek_uCHAT_LAST_ID", "");
                                txt_empty_chat.setVisibility(View.VISIBLE);
                                rvChat.setVisibility(View.GONE);
                            }
                        }
                    }

                }

                @Override
                public void failure(RetrofitError error) {
                    // A failed full load only hides the dialog; nothing is retried.
                    messageUtil.hideProgressDialog();
                }
            });
        } else {
            // Id 2 makes tryAgain rerun this full load.
            new NoInternetDialog(ChatActivity.this, ChatActivity.this, 2).show(getSupportFragmentManager(), "");
        }
    }

    /**
     * init the toolbar - set title
     */
    private void setupToolbar(String title) {
        // The title goes into txtTitle; the action bar's own title is blanked and its home and up
        // buttons turned off, so only imgBack navigates back.
        setSupportActionBar(toolbar);
        txtTitle.setText(title);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
        }
    }

    @Click
    public void imgBack() {
        // The toolbar's back image acts the same as the system back.
        onBackPressed();
    }

    /**
     * Click on Send Button
     */
    @Click
    public void imgSend() {
        // The email check runs first, then the mobile check; text that either flags is blocked
        // with a toast and nothing is sent.
        if (!Utility.checkEmailExists(editMessage.getText().toString())) {
            if (!Utility.checkMobileExists(editMessage.getText().toString())) {
                sendMessage();
            } else {
                Toast.makeText(activity, getResources().getString(R.string.mobile_not_allowed), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, getResources().getString(R.string.email_not_allowed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Validate
     */
    private boolean validateInput() {

        // Blank input shows an error toast, re-enables the send image and returns false;
        // sendMessage then re-enables it as well.
        if (!Validator.validateString(editMessage.getText().toString())) {
            messageUtil.showErrorToast(getResources().getString(R.string.enter_message));
            imgSend.setEnabled(true);
            return false;
        }
        return true;
    }

    /**
     * Send Message API
     */
    private void sendMessage() {
        // Polling is paused only after the connection and input checks pass. After any non-"fail"
        // reply the next poll runs in one second so the sent message appears quickly. A "fail"
        // status keeps the normal five-second interval.
        if (Utility.checkInternetConnection(this)) {
            if (validateInput()) {
                // No poll runs while the send is in flight; every reply and every failure queues a
                // new round.
                messageHandler.removeCallbacks(updateMessageThread);
                Map<String, String> map = new HashMap<>();
                map.put("user_id", fastSave.getString("com.cojek_uuser_id"));
                map.put("vendor_id", getIntent().getStringExtra("VENDOR_ID"));
                map.put("message", editMessage.getText().toString());
                map.put("isSender", "user");
                // Text messages send an empty image field on this endpoint.
                map.put("image", "");
                map.put("booking_id", booking_id);
                RetrofitClient.getInstance().getmRestClient().senMessage(map, new retrofit.Callback<SuccessResponse>() {
                    @Override
                    public void success(SuccessResponse sendMessageResponse, Response response) {
                        imgSend.setClickable(true);
                        if (response.getStatus() == 201) {
                            Utility.doLogout(ChatActivity.this);
                        } else {
                            if (sendMessageResponse.getStatus().equalsIgnoreCase("fail")) {
                                messageHandler.postDelayed(updateMessageThread, FIVE_SECONDS);
                                return;
                            } else if (sendMessageResponse.getStatus().equalsIgnoreCase("success")) {
                                editMessage.setText("");
                                Utility.hideKeyboard(ChatActivity.this);
                            }
                        }
                        // Reached after "success", after a 201 logout and after any status other
                        // than "fail".
                        messageHandler.postDelayed(updateMessageThread, 1000);
                    }


                    @Override
                    public void failure(RetrofitError error) {
                        imgSend.setEnabled(true);
                        messageHandler.postDelayed(updateMessageThread, FIVE_SECONDS);
                    }
                });
            } else {
                imgSend.setEnabled(true);
            }
        } else {
            imgSend.setEnabled(true);
            new NoInternetDialog(ChatActivity.this, ChatActivity.this, 1).show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Send Image API
     */
    private void sendImage() {
        // Uploads the picked file as a multipart part named image, with the text fields as
        // text/plain parts, through the retrofit2 client under a progress dialog. With no picked
        // path the part list is empty and only the fields are sent. The current input text goes
        // along and is cleared on success.
        if (Utility.checkInternetConnection(this)) {
            messageHandler.removeCallbacks(updateMessageThread);
            Map<String, RequestBody> map = new HashMap<>();
            messageUtil.showProgressDialog(this);
            ArrayList<MultipartBody.Part> image = new ArrayList<>();
            if (!str_picture_Profile.equalsIgnoreCase("")) {
                image.add(Utility.prepareFilePartWithCompress(this, "image", str_picture_Profile));
            }
            map.put("user_id", RequestBody.create(MediaType.parse("text/plain"), fastSave.getString("com.cojek_uuser_id")));
            map.put("vendor_id", RequestBody.create(MediaType.parse("text/plain"), getIntent().getStringExtra("VENDOR_ID")));
            map.put("message", RequestBody.create(MediaType.parse("text/plain"), editMessage.getText().toString()));
            map.put("isSender", RequestBody.create(MediaType.parse("text/plain"), "user"));
            map.put("booking_id", RequestBody.create(MediaType.parse("text/plain"), booking_id));
            RetrofitClient.getApiInterface().sendMessageImage(image, map).enqueue(new retrofit2.Callback<SuccessResponse>() {
                @Override
                public void onResponse(Call<SuccessResponse> call, retrofit2.Response<SuccessResponse> response) {
                    messageUtil.hideProgressDialog();
                    imgSend.setClickable(true);
                    // After a 201 logout the flow still reaches the one-second re-post below.
                    if (response.code() == 201) {
                        Utility.doLogout(ChatActivity.this);
                    } else {
                        // A "fail" body, or none after an HTTP error, keeps the normal interval, as
                        // in sendMessage.
                        if (response.body() == null || response.body().getStatus().equalsIgnoreCase("fail")) {
                            messageHandler.postDelayed(updateMessageThread, FIVE_SECONDS);
                            return;
                        } else if (response.body().getStatus().equalsIgnoreCase("success")) {
                            editMessage.setText("");
                            Utility.hideKeyboard(ChatActivity.this);
                        }
                    }
                    messageHandler.postDelayed(updateMessageThread, 1000);
                }

                @Override
                public void onFailure(Call<SuccessResponse> call, Throwable t) {
                    messageUtil.hideProgressDialog();
                    imgSend.setEnabled(true);
                    messageHandler.postDelayed(updateMessageThread, FIVE_SECONDS);
                }
            });
        } else {
            imgSend.setEnabled(true);
            // Id 1 is the id tryAgain maps to sendMessage.
            new NoInternetDialog(ChatActivity.this, ChatActivity.this, 1).show(getSupportFragmentManager(), "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any queued round so none runs after the screen is gone, and empties the saved
        // vendor name as onStop does.
        if (messageHandler != null) {
            messageHandler.removeCallbacks(updateMessageThread);
        }
        fastSave.saveString("chat_vendor_name", "");
    }

    /**
     * Dispatches the id given to each NoInternetDialog: 1 reruns sendMessage, 2 the full load and
     * 3 a poll round; other ids do nothing.
     */
    @Override
    public void tryAgain(int id) {
        switch (id) {
            case 1:
                sendMessage();
                break;
            case 2:
                getChatHistory();
                break;
            case 3:
                getSingleChatHistory();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        active = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        active = false;
        // Removes the queued round; onResume posts it again when the screen returns.
        if (messageHandler != null) {
            messageHandler.removeCallbacks(updateMessageThread);
        }
        fastSave.saveString("chat_vendor_name", "");
    }

    /**
     * Shared by the permission request and the photo picker; onActivityResult matches picker
     * results on it.
     */
    public static final int CUSTOM_REQUEST_CODE = 532;
    /**
     * Path of the picked image; sendImage reads it and skips the image part while it is empty.
     */
    private String str_picture_Profile = "";
    private ArrayList<String> photoPath = new ArrayList<>();

    @Click
    public void imgAttachment() {
        // The picker needs write storage permission. Without it, only the permission request is
        // made here.
        // From Android 13 on this permission is never granted; the picker itself needs none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            pickPhoto();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_photo_picker),
                    CUSTOM_REQUEST_CODE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private void pickPhoto() {

        // One photo at most, camera allowed, videos off; filePath is passed as the list of files
        // already selected.
        FilePickerBuilder.getInstance().setMaxCount(1)
                .setSelectedFiles(filePath)
                .setActivityTheme(R.style.FilePickerTheme)
                .setActivityTitle(getResources().getString(R.string.selct_media))
                .enableVideoPicker(false)
                .enableCameraSupport(true)
                .showGifs(true)
                .showFolderView(false)
                .enableSelectAll(true)
                .enableImagePicker(true)
                .setCameraPlaceholder(R.drawable.ic_placeholder)
                .pickPhoto(this, CUSTOM_REQUEST_CODE);
    }

    /**
     * Static, so every instance passes the same list to the picker.
     */
    public static ArrayList<String> filePath = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case CUSTOM_REQUEST_CODE: {
                // A cancelled pick or missing data does nothing.
                if (resultCode == RESULT_OK && data != null) {

                    photoPath = new ArrayList<>();
                    photoPath.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                    // Only exactly one path starts an upload; zero or several paths do nothing.
                    if (photoPath.size() == 1) {
                        str_picture_Profile = photoPath.get(0);
                        sendImage();
                        Log.d("icon", "-------" + new File(photoPath.get(0)));
                    }
                }
                break;
            }
        }
    }

}
