/*
 * Accessor pairs Realm proxies use for a region's fields; seq, mainRegion and customerId are
 * primitives and cannot be null.
 */
package io.realm;

public interface RegionRORealmProxyInterface {
    public int realmGet$seq();
    public void realmSet$seq(int value);
    public String realmGet$regionName();
    public void realmSet$regionName(String value);
    public boolean realmGet$mainRegion();
    public void realmSet$mainRegion(boolean value);
    public int realmGet$customerId();
    public void realmSet$customerId(int value);
}
