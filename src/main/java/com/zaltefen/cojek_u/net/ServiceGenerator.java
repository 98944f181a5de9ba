/*
 * Builds Retrofit 1 REST service proxies over OkHttp, each with 120-second read and connect
 * timeouts, for three different base URLs. Each factory call creates a fresh OkHttpClient and
 * RestAdapter, so no client or adapter is shared between calls. The main API factory attaches the
 * stored login token on every request, the service factory can add HTTP Basic credentials, and the
 * maps factory sends no extra headers but logs in full.
 */
package com.zaltefen.cojek_u.net;

import android.util.Base64;
import android.util.Log;

import com.zaltefen.cojek_u.custom.FastSave;
import com.zaltefen.cojek_u.utills.Constant;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class ServiceGenerator {
    /**
     * Private constructor so the class is only used through its static factories.
     */
    private ServiceGenerator() { }

    public static <S> S createService(Class<S> serviceClass) {
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setReadTimeout(120, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(120, TimeUnit.SECONDS);

        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setRequestInterceptor(new RequestInterceptor() {

                       @Override
                        public void intercept(RequestFacade request) {
                            // The token is read from storage per request rather than once at
                            // creation, so a service built before login picks up a token saved
                            // later.
                            String token = FastSave.getInstance().getString(Constant.LOGIN_TOKEN);
                            // The stored token is sent as-is, with no scheme prefix such as
                            // "Bearer".
                            request.addHeader("Authorization", token);
                            request.addHeader("Devicetype", "android");

                            Log.d("TAG", "intercept");

                        }
                })
                .setEndpoint(Constant.API_URL)
                .setLogLevel(RestAdapter.LogLevel.BASIC).setClient(new OkClient(okHttpClient));

        RestAdapter restAdapter = builder.build();
        return restAdapter.create(serviceClass);
    }

    public static <S> S createService(Class<S> serviceClass, final String username, final String password) {
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setReadTimeout(120, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(120, TimeUnit.SECONDS);
        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setEndpoint(Constant.SERVICE_URL)
                .setLogLevel(RestAdapter.LogLevel.BASIC).setClient(new OkClient(okHttpClient));
        // If either credential is null no interceptor is set, so requests carry neither the Accept
        // nor the Authorization header.
        if (username != null && password != null) {
            final String credentials = username + ":" + password;
            builder.setRequestInterceptor(new RequestInterceptor() {
                @Override
                public void intercept(RequestFacade request) {
                    // For example "user:pass" becomes "Basic dXNlcjpwYXNz"; NO_WRAP keeps the
                    // encoded value free of line breaks, which a header value cannot contain.
                    String authorization = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
                    request.addHeader("Accept", "application/json");
                    request.addHeader("Authorization", authorization);
                }
            });
        }
        RestAdapter restAdapter = builder.build();
        return restAdapter.create(serviceClass);
    }

    public static <S> S createServiceforPlaceAPi(Class<S> serviceClass) {
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setReadTimeout(120, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(120, TimeUnit.SECONDS);

        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setEndpoint(Constant.MAPS_URL)
                .setLogLevel(RestAdapter.LogLevel.FULL).setClient(new OkClient(okHttpClient));

        RestAdapter restAdapter = builder.build();
        return restAdapter.create(serviceClass);
    }
}
