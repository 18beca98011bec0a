/*
 * Serializable bundle of float tuning values for skin analysis: a from/to pair for redskin, an
 * alpha and a threshold for spots, thresholds for sebum, pores and wrinkles, and a size and depth
 * for wrinkles. Values are stored exactly as given.
 */
package com.brinoren.item;

import java.io.Serializable;

public class SkinInputItem implements Serializable {
    private static final long serialVersionUID = -6312544433695828981L;
    /**
     * From and to are set independently, and nothing here requires from to stay at or below to.
     */
    private float mRedskinFrom;
    private float mRedskinTo;
    private float mSpotAlpha;
    private float mSpotThreshold;
    private float mSebumThreshold;
    private float mPoreThreshold;
    private float mWrinkleThreshold;
    /**
     * Size and depth are kept apart from the wrinkle threshold and pass through untouched.
     */
    private float mWrinkleSize;
    private float mWrinkleDeep;

    /**
     * The no-arg constructor leaves all nine values at 0.0f, so every value a consumer reads must
     * be set explicitly.
     */
    public SkinInputItem() {}

    public float getRedskinFrom() {
        return this.mRedskinFrom;
    }

    public void setRedskinFrom(float redskinFrom) {
        mRedskinFrom = redskinFrom;
    }

    public float getRedskinTo() {
        return this.mRedskinTo;
    }

    public void setRedskinTo(float redskinTo) {
        mRedskinTo = redskinTo;
    }

    public float getSpotAlpha() {
        return this.mSpotAlpha;
    }

    public void setSpotAlpha(float spotAlpha) {
        mSpotAlpha = spotAlpha;
    }

    public float getSpotThreshold() {
        return this.mSpotThreshold;
    }

    public void setSpotThreshold(float spotThreshold) {
        mSpotThreshold = spotThreshold;
    }

    public float getSebumThreshold() {
        return this.mSebumThreshold;
    }

    public void setSebumThreshold(float sebumThreshold) {
        mSebumThreshold = sebumThreshold;
    }

    public float getPoreThreshold() {
        return this.mPoreThreshold;
    }

    public void setPoreThreshold(float poreThreshold) {
        mPoreThreshold = poreThreshold;
    }

    public float getWrinkleThreshold() {
        return this.mWrinkleThreshold;
    }

    public void setWrinkleThreshold(float wrinkleThreshold) {
        mWrinkleThreshold = wrinkleThreshold;
    }

    public float getWrinkleSize() {
        return this.mWrinkleSize;
    }

    public void setWrinkleSize(float wrinkleSize) {
        mWrinkleSize = wrinkleSize;
    }

    public float getWrinkleDeep() {
        return this.mWrinkleDeep;
    }

    public void setWrinkleDeep(float wrinkleDeep) {
        mWrinkleDeep = wrinkleDeep;
    }
}
