/*
 * Callback for a click that also reports the clicked item's position.
 */
package com.zaltefen.cojek_u.PlacesLocationResponseNew;

import android.view.View;

public interface MyClickListener {
    public void onClick(View v, int position);
}
