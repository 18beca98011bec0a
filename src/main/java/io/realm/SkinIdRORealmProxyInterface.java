/*
 * Accessor pairs Realm proxies use for skin ID text records; skinId and versionCode are boxed
 * Integers that may be null, while seq is a primitive int.
 */
package io.realm;

public interface SkinIdRORealmProxyInterface {
    public int realmGet$seq();
    public void realmSet$seq(int value);
    public Integer realmGet$skinId();
    public void realmSet$skinId(Integer value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public String realmGet$lang();
    public void realmSet$lang(String value);
    public String realmGet$oem();
    public void realmSet$oem(String value);
    public Integer realmGet$versionCode();
    public void realmSet$versionCode(Integer value);
}
