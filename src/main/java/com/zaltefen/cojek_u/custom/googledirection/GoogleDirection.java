package com.zaltefen.cojek_u.custom.googledirection;

import com.zaltefen.cojek_u.custom.googledirection.request.DirectionRequest;

/**
 * Entry point of a Directions API request: withServerKey(key).from(..).to(..).transportMode(..)
 * .execute(callback).
 */
public class GoogleDirection {

    public static DirectionRequest withServerKey(String serverKey) {
        return new DirectionRequest(serverKey);
    }
}
