/*
 * Stand-in for SmartLocation (io.nlopez.smartlocation), a location service that can't be had here.
 * It is backed by Android's LocationManager.
 * How often and how precisely to ask for locations.
 */
package io.nlopez.smartlocation.location.config;

public class LocationParams {
    public static final LocationParams NAVIGATION = new LocationParams(500, 0);
    public static final LocationParams BEST_EFFORT = new LocationParams(2500, 150);

    private final long mInterval;
    private final float mDistance;

    public LocationParams(long interval, float distance) {
        mInterval = interval;
        mDistance = distance;
    }

    public long getInterval() {
        return mInterval;
    }

    public float getDistance() {
        return mDistance;
    }
}
