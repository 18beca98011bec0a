/*
 * Accessor pairs Realm proxies use for an interest item's fields; versionCode is a boxed Integer
 * that may be null, unlike the primitive seq.
 */
package io.realm;

public interface InterestItemRORealmProxyInterface {
    public int realmGet$seq();
    public void realmSet$seq(int value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public String realmGet$lang();
    public void realmSet$lang(String value);
    public Integer realmGet$versionCode();
    public void realmSet$versionCode(Integer value);
}
