/*
 * Stand-in for SmartLocation (io.nlopez.smartlocation), a location service that can't be had here.
 * It is backed by Android's LocationManager.
 * One provider runs at a time; stop() from any instance stops it.
 */
package io.nlopez.smartlocation;

import android.content.Context;
import android.location.Location;

import io.nlopez.smartlocation.location.LocationProvider;
import io.nlopez.smartlocation.location.config.LocationParams;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider;
import io.nlopez.smartlocation.location.utils.LocationState;

public class SmartLocation {
    private static LocationProvider sRunning;

    private final Context mContext;

    private SmartLocation(Context context) {
        mContext = context;
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context);
    }

    public LocationControl location() {
        return location(new LocationGooglePlayServicesProvider());
    }

    public LocationControl location(LocationProvider provider) {
        return new LocationControl(mContext, provider);
    }

    public static class Builder {
        private final Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * The flag is ignored, while SmartLocation's builder turns its logging on or off with it.
         */
        public Builder logging(boolean logging) {
            return this;
        }

        public SmartLocation build() {
            return new SmartLocation(mContext);
        }
    }

    public static class LocationControl {
        private final Context mContext;
        private final LocationProvider mProvider;
        private LocationParams mParams = LocationParams.BEST_EFFORT;

        LocationControl(Context context, LocationProvider provider) {
            mContext = context;
            mProvider = provider;
            mProvider.init(context);
        }

        public LocationControl config(LocationParams params) {
            mParams = params;
            return this;
        }

        public LocationState state() {
            return new LocationState(mContext);
        }

        public Location getLastLocation() {
            return mProvider.getLastLocation();
        }

        public void start(OnLocationUpdatedListener listener) {
            synchronized (SmartLocation.class) {
                if (sRunning != null) {
                    sRunning.stop();
                }
                sRunning = mProvider;
            }
            // Always asks for a single update, while SmartLocation asks for one only after
            // oneFix() and otherwise keeps updating.
            mProvider.start(listener, mParams, true);
        }

        public void stop() {
            synchronized (SmartLocation.class) {
                if (sRunning != null) {
                    sRunning.stop();
                    sRunning = null;
                }
            }
        }
    }
}
