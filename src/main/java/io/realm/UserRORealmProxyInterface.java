/*
 * Declares the getter and setter pairs through which Realm proxies read and write each stored
 * field of a user profile.
 */
package io.realm;

public interface UserRORealmProxyInterface {
    /**
     * seq, used and mainUser are primitives and cannot be null, while every String and Integer
     * field can be.
     */
    public int realmGet$seq();
    public void realmSet$seq(int value);
    public String realmGet$nickName();
    public void realmSet$nickName(String value);
    public String realmGet$gender();
    public void realmSet$gender(String value);
    /**
     * birthDate is kept as a String rather than a Date, so its format is whatever callers store.
     */
    public String realmGet$birthDate();
    public void realmSet$birthDate(String value);
    public String realmGet$countryName();
    public void realmSet$countryName(String value);
    public String realmGet$iso();
    public void realmSet$iso(String value);
    public String realmGet$englishCountryName();
    public void realmSet$englishCountryName(String value);
    public String realmGet$provinceName();
    public void realmSet$provinceName(String value);
    public String realmGet$provinceCode();
    public void realmSet$provinceCode(String value);
    public String realmGet$cityName();
    public void realmSet$cityName(String value);
    public String realmGet$cityCode();
    public void realmSet$cityCode(String value);
    public boolean realmGet$used();
    public void realmSet$used(boolean value);
    public boolean realmGet$mainUser();
    public void realmSet$mainUser(boolean value);
    public String realmGet$memo();
    public void realmSet$memo(String value);
    /**
     * color, wrinkle, dry and sensitivity each have a String pair here and a separate Integer
     * Value pair below, and the interface does not tie the two together.
     */
    public String realmGet$color();
    public void realmSet$color(String value);
    public String realmGet$wrinkle();
    public void realmSet$wrinkle(String value);
    public String realmGet$dry();
    public void realmSet$dry(String value);
    public String realmGet$sensitivity();
    public void realmSet$sensitivity(String value);
    /**
     * interestItem is a single String field, not a list.
     */
    public String realmGet$interestItem();
    public void realmSet$interestItem(String value);
    public Integer realmGet$colorValue();
    public void realmSet$colorValue(Integer value);
    public Integer realmGet$wrinkleValue();
    public void realmSet$wrinkleValue(Integer value);
    public Integer realmGet$dryValue();
    public void realmSet$dryValue(Integer value);
    public Integer realmGet$sensitivityValue();
    public void realmSet$sensitivityValue(Integer value);
}
