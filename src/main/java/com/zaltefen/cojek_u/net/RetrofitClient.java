/*
 * Builds and caches the app's Retrofit service proxies. A lazily created singleton instance holds
 * two RestClient proxies from ServiceGenerator. Three static getters each build a Retrofit 2 proxy
 * on first use and return the cached one afterwards: getApiInterface for the app's service URL
 * with per-request headers, and getPlaceInterface and getGeoCodeInterface for the Maps URL. The
 * instance getters and the static getters do not depend on each other, so no call order is
 * required.
 */
package com.zaltefen.cojek_u.net;

import android.util.Log;

import com.zaltefen.cojek_u.custom.FastSave;
import com.zaltefen.cojek_u.utills.Constant;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * Holds the singleton; it stays null until the first getInstance call and is never reset.
     */
    private static FinalWrapper<RetrofitClient> helperWrapper = null;
    private static final Object LOCK = new Object();
    private final RestClient mRestClient;
    private final RestClient PlaceAPi;
    private static RestClient apiInterface;
    private static RestClient placeInterface;
    private static RestClientRetrofitNew geoCodeInterface;


    private static final String TAG = "RetrofitClient";
    /**
     * Private so that getInstance is the only way to obtain an instance. Both fields are filled by
     * the same ServiceGenerator call with the RestClient interface.
     */
    private RetrofitClient() {
        this.mRestClient = ServiceGenerator.createService(RestClient.class);
        this.PlaceAPi = ServiceGenerator.createService(RestClient.class);

    }

    public static RetrofitClient getInstance() {

        // Reads the static field once into a local, so the null check and the return use the same
        // reference. Because FinalWrapper.value is final, a thread that sees a non-null wrapper
        // also sees the RetrofitClient it wraps fully constructed, which lets this path skip the
        // lock.
        FinalWrapper<RetrofitClient> wrapper = helperWrapper;
        if (wrapper == null) {
            synchronized (LOCK) {
                // Checked again under LOCK because another thread may have created the instance
                // between the first check and taking the lock; without this check two instances
                // could be built.
                if (helperWrapper == null) {
                    helperWrapper = new FinalWrapper<>(new RetrofitClient());
                }
                wrapper = helperWrapper;
            }
        }
        return wrapper.value;
    }

    public RestClient getmRestClient() {
        return mRestClient;
    }

    public RestClient getRestPlaceApi() {
        return PlaceAPi;
    }

    public static RestClient getPlaceInterface() {
        if (placeInterface == null) {
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // BODY logs headers and full request and response bodies, and the logged URL carries
            // the whole query string, key included.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // This client's timeouts are in seconds, as are the API client's below.
            OkHttpClient okClient = new OkHttpClient.Builder().
                    addInterceptor(loggingInterceptor)
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.MAPS_URL)
                    .client(okClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
            placeInterface = retrofit.create(RestClient.class);
        }
        return placeInterface;
    }

    /**
     * The geocode client, against the same Maps base URL as getPlaceInterface.
     */
    public static RestClientRetrofitNew getGeoCodeInterface() {
        // Unlike the other two getters, this one uses Retrofit's default OkHttp client and a
        // default Gson, so it has no logging, no added headers and the library's default timeouts.
        if (geoCodeInterface == null) {
            geoCodeInterface = new Retrofit.Builder()
                    .baseUrl(Constant.MAPS_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(RestClientRetrofitNew.class);
        }
        return geoCodeInterface;
    }

    /**
     * Builds the main API client on the first call; later calls return the same proxy, so changes
     * to its interceptors or timeouts apply only to a newly started process.
     */
    public static RestClient getApiInterface() {
        if (apiInterface == null) {
            // Lenient parsing lets Gson accept slightly malformed JSON instead of failing the
            // call.
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // BASIC logs only the request and response lines, not headers or bodies. This
            // interceptor is also added before the header interceptor, so it sees each request
            // before those headers are set.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);


            // These timeouts are 120 seconds each, so a stalled call fails after two minutes.
            OkHttpClient okClient = new OkHttpClient.Builder().
                    addInterceptor(loggingInterceptor)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // The token is read from FastSave on every request rather than once at
                            // build time, so a token stored after login is picked up by the cached
                            // client without rebuilding it.
                            Request newRequest = chain.request().newBuilder()
                                    .addHeader("Authorization", FastSave.getInstance().getString(Constant.LOGIN_TOKEN))
                                    .addHeader("Devicetype", "android")
                                    .build();
                            Log.d("TAG", "intercept: " + newRequest.url());
                            return chain.proceed(newRequest);
                        }
                    })
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .cache(null)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .build();

            // Resolves RestClient's relative retrofit2 paths against Constant.SERVICE_URL; the
            // Callback-style methods of RestClient cannot be called through this proxy.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.SERVICE_URL)
                    .client(okClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
            apiInterface = retrofit.create(RestClient.class);
        }
        return apiInterface;
    }
}
