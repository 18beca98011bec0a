/*
 * Accessor pairs Realm proxies use for skin title records; skinId and versionCode are boxed
 * Integers that may be null, while seq is a primitive int.
 */
package io.realm;

public interface SkinTitleRORealmProxyInterface {
    public int realmGet$seq();
    public void realmSet$seq(int value);
    public Integer realmGet$skinId();
    public void realmSet$skinId(Integer value);
    public String realmGet$skinType();
    public void realmSet$skinType(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$lang();
    public void realmSet$lang(String value);
    public Integer realmGet$versionCode();
    public void realmSet$versionCode(Integer value);
}
