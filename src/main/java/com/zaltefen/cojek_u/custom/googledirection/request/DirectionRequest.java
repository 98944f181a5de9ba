/*
 * Chained setters only store values, and execute reads them later, on its worker thread, through
 * buildUrl and then fetch. origin and destination must be set before execute: a null one makes
 * buildUrl throw NullPointerException, which the catch reports through onDirectionFailure like an
 * HTTP or parse error. transportMode is optional, and serverKey is fixed at construction.
 */
package com.zaltefen.cojek_u.custom.googledirection.request;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.zaltefen.cojek_u.custom.googledirection.DirectionCallback;
import com.zaltefen.cojek_u.custom.googledirection.model.Direction;
import com.zaltefen.cojek_u.utills.Constant;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * One Directions API request. execute() fetches Constant.MAPS_URL + "directions/json" on a
 * background thread and reports the parsed Direction (or the failure) on the main thread.
 */
public class DirectionRequest {

    private final String serverKey;
    private LatLng origin;
    private LatLng destination;
    /**
     * Null leaves the mode parameter out of the query, so the API's default mode applies.
     */
    private String transportMode;

    public DirectionRequest(String serverKey) {
        this.serverKey = serverKey;
    }

    public DirectionRequest from(LatLng origin) {
        this.origin = origin;
        return this;
    }

    public DirectionRequest to(LatLng destination) {
        this.destination = destination;
        return this;
    }

    /**
     * Travel mode as the API names it ("driving", "walking", ...).
     */
    public DirectionRequest transportMode(String transportMode) {
        this.transportMode = transportMode;
        return this;
    }

    public void execute(final DirectionCallback callback) {
        // Created on the calling thread but bound to the main looper, so both callbacks reach the
        // main thread whichever thread calls execute.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = fetch();
                    // Gson returns null for an empty body; turning that into an IOException sends
                    // it down the failure path instead of handing a null Direction to
                    // onDirectionSuccess.
                    final Direction direction = new Gson().fromJson(body, Direction.class);
                    if (direction == null) {
                        throw new IOException("Empty direction response");
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The raw JSON body is passed with the parsed object, so fields that
                            // Direction does not model are still available.
                            callback.onDirectionSuccess(direction, body);
                        }
                    });
                } catch (final Exception e) {
                    // Every Exception ends here, including a NullPointerException from an unset
                    // endpoint, the non-2xx IOException, timeouts and Gson's parse exceptions.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDirectionFailure(e);
                        }
                    });
                }
            }
        }).start();
    }

    private String buildUrl() throws IOException {
        // Coordinates are appended as plain doubles without encoding; e.g. origin 1.5,2.5 and
        // destination 3.0,4.0 with mode "driving" give
        // directions/json?origin=1.5,2.5&destination=3.0,4.0&mode=driving&key= plus the encoded
        // key, after MAPS_URL.
        StringBuilder url = new StringBuilder(Constant.MAPS_URL).append("directions/json")
                .append("?origin=").append(origin.latitude).append(',').append(origin.longitude)
                .append("&destination=").append(destination.latitude).append(',').append(destination.longitude);
        if (transportMode != null) {
            url.append("&mode=").append(URLEncoder.encode(transportMode, "UTF-8"));
        }
        // The key is always appended; URLEncoder turns spaces into plus signs and escapes reserved
        // characters so the key cannot break the query.
        url.append("&key=").append(URLEncoder.encode(serverKey, "UTF-8"));
        return url.toString();
    }

    private String fetch() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(buildUrl()).openConnection();
        try {
            // Allows 15 seconds for connecting and 15 for each read; a timeout throws and surfaces
            // as onDirectionFailure.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            // Any status outside 200 to 299 fails before the body is read, so error bodies never
            // reach Gson.
            if (code < 200 || code >= 300) {
                throw new IOException("Direction request failed: HTTP " + code);
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                // Decoding once, after all chunks are collected, keeps a multi-byte UTF-8
                // character intact when it is split across two 8192-byte reads.
                return new String(out.toByteArray(), "UTF-8");
            } finally {
                in.close();
            }
        } finally {
            // Runs even when the status check or reading throws, so the connection is released on
            // every path.
            connection.disconnect();
        }
    }
}
