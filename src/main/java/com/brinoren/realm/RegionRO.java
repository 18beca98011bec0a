/*
 * Stores a named region of a customer in Realm, with a flag marking the main region. count,
 * recentDate and sebumAverage are ignored by Realm. They hold only values set on the Java object
 * and are not kept when the object is read back from Realm. Seq is assigned by the shared
 * max-plus-one rule.
 */
package com.brinoren.realm;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Date;

public class RegionRO extends RealmObject implements AutoIncrementable {
    @PrimaryKey
    private int seq;
    @Index
    private int customerId;
    /**
     * Required, so every saved region has a non-null name, and indexed for lookups by name.
     */
    @Index
    @Required
    private String regionName;
    /**
     * Indexed boolean, so the main region among a customer's rows can be found through the index.
     */
    @Index
    private boolean mainRegion;
    @Ignore
    private long count;
    @Ignore
    private Date recentDate;
    @Ignore
    private double sebumAverage;

    /**
     * Realm needs a public no-argument constructor, and this one also sets mainRegion to false,
     * the same as the Java default.
     */
    public RegionRO() {
        this.mainRegion = false;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public boolean isMainRegion() {
        return mainRegion;
    }

    public void setMainRegion(boolean mainRegion) {
        this.mainRegion = mainRegion;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public Date getRecentDate() {
        return recentDate;
    }

    public void setRecentDate(Date recentDate) {
        this.recentDate = recentDate;
    }

    public double getSebumAverage() {
        return sebumAverage;
    }

    public void setSebumAverage(double sebumAverage) {
        this.sebumAverage = sebumAverage;
    }

    @Override
    public void setPrimaryKey(int primaryKey) {
        setSeq(primaryKey);
    }

    /**
     * Largest seq plus one: with regions 1 and 2 stored it returns 3. On an empty table the null
     * max makes intValue throw, and 0 is returned.
     */
    @Override
    public int getNextPrimaryKey(Realm realm) {
        int seq = 0;
        try {
            int maxSeq = realm.where(getClass()).max("seq").intValue();
            seq = maxSeq + 1;
        } catch (Exception e) {
        }
        return seq;
    }
}
