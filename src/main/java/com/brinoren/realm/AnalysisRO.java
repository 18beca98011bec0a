/*
 * Persists one skin analysis result in Realm: its image path, the customer and region it belongs
 * to, seven float scores, and creation and modification dates. Realm does not number rows itself,
 * so seq comes through AutoIncrementable. A caller can ask getNextPrimaryKey for one past the
 * largest stored seq and hand that value to setPrimaryKey.
 */
package com.brinoren.realm;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Date;

public class AnalysisRO extends RealmObject implements AutoIncrementable {
    /**
     * Unique within the table, and filled from getNextPrimaryKey rather than by Realm.
     */
    @PrimaryKey
    private int seq;
    @Required
    private String imagePath;
    /**
     * Indexed, like regionId below, so queries that filter rows by customer or region can use the
     * index.
     */
    @Index
    private int customerId;
    @Index
    private int regionId;
    private float redSkin;      // 발적 항목
    private float pore;         // 모공 항목
    private float sebum;        // 유분 항목
    private float spot;
    private float spot1;
    private float wrinkle;
    private float wrinkle2;
    /**
     * Required on a Date means Realm refuses to save a null regDate or modDate.
     */
    @Required
    private Date regDate;
    @Required
    private Date modDate;
    /**
     * Ignore keeps this flag out of the database, so it lives only on the Java object and an
     * object loaded from Realm starts with false.
     */
    @Ignore
    private boolean selected;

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

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public float getRedSkin() {
        return redSkin;
    }

    public void setRedSkin(float redSkin) {
        this.redSkin = redSkin;
    }

    public float getSpot() {
        return spot;
    }

    public void setSpot(float spot) {
        this.spot = spot;
    }

    public float getSpot1() {
        return spot1;
    }

    public void setSpot1(float spot1) {
        this.spot1 = spot1;
    }

    public float getPore() {
        return pore;
    }

    public void setPore(float pore) {
        this.pore = pore;
    }

    public float getSebum() {
        return sebum;
    }

    public void setSebum(float sebum) {
        this.sebum = sebum;
    }

    public float getWrinkle() {
        return wrinkle;
    }

    public void setWrinkle(float wrinkle) {
        this.wrinkle = wrinkle;
    }

    public float getWrinkle2() {
        return wrinkle2;
    }

    public void setWrinkle2(float wrinkle2) {
        this.wrinkle2 = wrinkle2;
    }

    public Date getRegDate() {
        return regDate;
    }

    public void setRegDate(Date regDate) {
        this.regDate = regDate;
    }

    public Date getModDate() {
        return modDate;
    }

    public void setModDate(Date modDate) {
        this.modDate = modDate;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Lets code that only knows AutoIncrementable set the key without knowing the concrete class.
     */
    @Override
    public void setPrimaryKey(int primaryKey) {
        setSeq(primaryKey);
    }

    /**
     * Queries this class's table for the largest seq and adds one, so with seqs 0, 1 and 4 stored
     * it returns 5. On an empty table, Realm's max gives null and intValue throws. The catch then
     * leaves the result at 0, so the first row gets 0.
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
