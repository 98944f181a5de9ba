package com.zaltefen.cojek_u.custom.googledirection;

import com.zaltefen.cojek_u.custom.googledirection.model.Direction;

/**
 * Result of a direction request, delivered on the main thread.
 */
public interface DirectionCallback {
    void onDirectionSuccess(Direction direction, String rawBody);

    void onDirectionFailure(Throwable t);
}
