/*
 * Stand-in for SmartLocation (io.nlopez.smartlocation), a location service that can't be had here.
 * It is backed by Android's LocationManager.
 * What the device's location providers allow.
 */
package io.nlopez.smartlocation.location.utils;

import android.content.Context;
import android.location.LocationManager;

public class LocationState {
    private final LocationManager mManager;

    public LocationState(Context context) {
        mManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean locationServicesEnabled() {
        return mManager.isLocationEnabled();
    }

    public boolean isAnyProviderAvailable() {
        return isGpsAvailable() || isNetworkAvailable();
    }

    public boolean isGpsAvailable() {
        return mManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public boolean isNetworkAvailable() {
        return mManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public boolean isPassiveAvailable() {
        return mManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
    }

    public boolean isMockSettingEnabled() {
        return false;
    }
}
