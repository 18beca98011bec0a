/*
 * Declares the getter and setter pairs through which Realm proxies read and write each stored
 * field of an analysis record.
 */
package io.realm;

import java.util.Date;

public interface AnalysisRORealmProxyInterface {
    /**
     * seq, customerId and regionId are primitive ints and cannot hold null.
     */
    public int realmGet$seq();
    public void realmSet$seq(int value);
    public float realmGet$spot();
    public void realmSet$spot(float value);
    public float realmGet$spot1();
    public void realmSet$spot1(float value);
    public float realmGet$pore();
    public void realmSet$pore(float value);
    public float realmGet$wrinkle();
    public void realmSet$wrinkle(float value);
    public float realmGet$wrinkle2();
    public void realmSet$wrinkle2(float value);
    public float realmGet$redSkin();
    public void realmSet$redSkin(float value);
    public float realmGet$sebum();
    public void realmSet$sebum(float value);
    public String realmGet$imagePath();
    public void realmSet$imagePath(String value);
    /**
     * The Date fields are object types, so they may be null, unlike the primitive float scores.
     */
    public Date realmGet$modDate();
    public void realmSet$modDate(Date value);
    public Date realmGet$regDate();
    public void realmSet$regDate(Date value);
    public int realmGet$customerId();
    public void realmSet$customerId(int value);
    public int realmGet$regionId();
    public void realmSet$regionId(int value);
}
