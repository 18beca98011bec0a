/*
 * Holds one skin analysis record parsed from JSON with Gson, where each field's @SerializedName
 * fixes the JSON key it reads and writes, so renaming a Java field keeps the wire format but
 * editing an annotation changes it. Pore values and skin tone arrive as ints, redskin, spot,
 * wrinkle and sebum as doubles, and the image and creation values stay as raw strings. The
 * selection flag has no annotation, so Gson binds it under its field name isSelected.
 */
package com.brinoren.item;

import com.google.gson.annotations.SerializedName;

public class AnalysisItem {
    /**
     * Keys missing from the JSON leave the primitive fields at 0 and the strings at null, because
     * Gson only overwrites fields whose keys appear.
     */
    @SerializedName("id")
    private int mId;
    @SerializedName("poreCount")
    private int mPoreCount;
    @SerializedName("poreSize")
    private int mPoreSize;
    @SerializedName("pore")
    private int mPore;
    @SerializedName("redskin")
    private double mRedskin;
    @SerializedName("spot")
    private double mSpot;
    @SerializedName("wrinkle")
    private double mWrinkle;
    @SerializedName("sebum")
    private double mSebum;
    @SerializedName("skintone")
    private int mSkintone;
    @SerializedName("image")
    private String mImage;
    @SerializedName("imageAdded")
    private String mImageAdded;
    @SerializedName("created")
    private String mCreated;

    //if selected
    private boolean isSelected = false;

    /**
     * Gson can build instances through this no-arg constructor, so the false initializer on
     * isSelected holds for parsed objects that lack that key.
     */
    public AnalysisItem() {}

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public int getPoreCount() {
        return mPoreCount;
    }

    public void setPoreCount(int poreCount) {
        this.mPoreCount = poreCount;
    }

    public int getPoreSize() {
        return mPoreSize;
    }

    public void setPoreSize(int poreSize) {
        this.mPoreSize = poreSize;
    }

    public int getPore() {
        return mPore;
    }

    public void setPore(int pore) {
        this.mPore = pore;
    }

    public double getRedskin() {
        return mRedskin;
    }

    public void setRedskin(double redskin) {
        this.mRedskin = redskin;
    }

    public double getSpot() {
        return mSpot;
    }

    public void setSpot(double spot) {
        this.mSpot = spot;
    }

    public double getWrinkle() {
        return mWrinkle;
    }

    public void setWrinkle(double wrinkle) {
        this.mWrinkle = wrinkle;
    }

    public double getSebum() {
        return mSebum;
    }

    public void setSebum(double sebum) {
        this.mSebum = sebum;
    }

    public int getSkintone() {
        return mSkintone;
    }

    public void setSkintone(int skintone) {
        this.mSkintone = skintone;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        this.mImage = image;
    }

    public String getImageAdded() {
        return mImageAdded;
    }

    public void setImageAdded(String imageAdded) {
        this.mImageAdded = imageAdded;
    }

    public String getCreated() {
        return mCreated;
    }

    public void setCreated(String created) {
        this.mCreated = created;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
