/*
 * Stand-in for SmartLocation (io.nlopez.smartlocation), a location service that can't be had here.
 * It is backed by Android's LocationManager.
 */
package io.nlopez.smartlocation;

import android.location.Location;

public interface OnLocationUpdatedListener {
    void onLocationUpdated(Location location);
}
