/*
 * Stand-in for SmartLocation (io.nlopez.smartlocation), a location service that can't be had here.
 * It is backed by Android's LocationManager.
 * This provider gives the newest last known location of the device's providers, and asks the GPS
 * and network providers for updates; with neither enabled, the update comes without a location.
 * The settings check is not made.
 */
package io.nlopez.smartlocation.location.providers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.location.LocationProvider;
import io.nlopez.smartlocation.location.config.LocationParams;

@SuppressLint("MissingPermission")
public class LocationGooglePlayServicesProvider implements LocationProvider {
    private LocationManager mManager;
    private LocationListener mUpdates;

    @Override
    public void init(Context context) {
        mManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setCheckLocationSettings(boolean checkLocationSettings) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void start(final OnLocationUpdatedListener listener, LocationParams params, final boolean singleUpdate) {
        stop();
        mUpdates = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (singleUpdate) {
                    stop();
                }
                listener.onLocationUpdated(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        boolean requested = false;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (mManager.isProviderEnabled(provider)) {
                mManager.requestLocationUpdates(provider, params.getInterval(), params.getDistance(), mUpdates, Looper.getMainLooper());
                requested = true;
            }
        }
        if (!requested) {
            // No provider can give a fix: the update comes at once, without a location.
            final LocationListener updates = mUpdates;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    updates.onLocationChanged((Location) null);
                }
            });
        }
    }

    @Override
    public void stop() {
        if (mUpdates != null) {
            mManager.removeUpdates(mUpdates);
            mUpdates = null;
        }
    }

    @Override
    public Location getLastLocation() {
        Location best = null;
        for (String provider : mManager.getAllProviders()) {
            Location location = mManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
