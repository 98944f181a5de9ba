/*
 * Retrofit 2 interface for two Maps web-service lookups: geocoding an address and autocompleting
 * place input. Each method returns a Call and appends its arguments as query parameters to a
 * relative path under the base URL.
 */
package com.zaltefen.cojek_u.net;

import com.zaltefen.cojek_u.PlacesLocationResponseNew.PlacesLocation;
import com.zaltefen.cojek_u.model.geocodelocation.GeoCodeResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RestClientRetrofitNew {

    @GET("geocode/json")
    Call<GeoCodeResponse> getGeoCodeLATLONG(@Query("address") String address, @Query("radius") String radius, @Query("key") String key);


    @GET("place/autocomplete/json")
    Call<PlacesLocation> getplacesLocationList(
            @Query("input") String input,
            @Query("radius") String radius,
            @Query("key") String key
    );


}
