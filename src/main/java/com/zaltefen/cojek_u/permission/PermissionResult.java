/*
 * Callbacks reporting whether a permission was granted, denied, or denied permanently.
 */
package com.zaltefen.cojek_u.permission;

public interface PermissionResult {
    public void permissionGranted();

    public void permissionDenied();

    public void permissionForeverDenied();
}
