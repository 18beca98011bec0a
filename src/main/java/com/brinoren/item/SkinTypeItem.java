/*
 * Holds a skin type result bound by Gson: four component strings with their integer scores, an
 * overall result string and an interest item. getSkinType joins dry, sensitivity, color and
 * wrinkle in that order and returns an empty string unless the joined text is exactly four
 * characters long.
 */
package com.brinoren.item;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

public class SkinTypeItem implements Serializable {
    private static final long serialVersionUID = 5726817657133134422L;
    @SerializedName("dry")
    private String mDry;
    @SerializedName("sensitivity")
    private String mSensitivity;
    @SerializedName("color")
    private String mColor;
    @SerializedName("wrinkle")
    private String mWrinkle;
    @SerializedName("result")
    private String mResult;
    /**
     * Boxed Integer scores stay null when their keys are absent, so unboxing them without a check
     * can throw.
     */
    @SerializedName("dryValue")
    private Integer mDryValue;
    @SerializedName("sensitivityValue")
    private Integer mSensitivityValue;
    @SerializedName("colorValue")
    private Integer mColorValue;
    @SerializedName("wrinkleValue")
    private Integer mWrinkleValue;
    /**
     * With no annotation, Gson maps this field under its own name, mInterestItem.
     */
    private String mInterestItem;

    public SkinTypeItem() {}

    public String getDry() {
        return mDry;
    }

    public void setDry(String dry) {
        this.mDry = dry;
    }

    public String getSensitivity() {
        return mSensitivity;
    }

    public void setSensitivity(String sensitivity) {
        this.mSensitivity = sensitivity;
    }

    public String getColor() {
        return mColor;
    }

    public void setColor(String color) {
        this.mColor = color;
    }

    public String getWrinkle() {
        return mWrinkle;
    }

    public void setWrinkle(String wrinkle) {
        this.mWrinkle = wrinkle;
    }

    public String getResult() {
        return mResult;
    }

    public void setResult(String result) {
        this.mResult = result;
    }

    public Integer getDryValue() {
        return mDryValue;
    }

    public void setDryValue(Integer dryValue) {
        this.mDryValue = dryValue;
    }

    public Integer getSensitivityValue() {
        return mSensitivityValue;
    }

    public void setSensitivityValue(Integer sensitivityValue) {
        this.mSensitivityValue = sensitivityValue;
    }

    public Integer getColorValue() {
        return mColorValue;
    }

    public void setColorValue(Integer colorValue) {
        this.mColorValue = colorValue;
    }

    public Integer getWrinkleValue() {
        return mWrinkleValue;
    }

    public void setWrinkleValue(Integer wrinkleValue) {
        this.mWrinkleValue = wrinkleValue;
    }

    public String getInterestItem() {
        return mInterestItem;
    }

    public void setInterestItem(String interestItem) {
        this.mInterestItem = interestItem;
    }

    public String getSkinType() {
        // Concatenation turns a null component into the text "null", so "A", "B", null and "D"
        // give "ABnullD", which has length 7 and fails the check below.
        String skinType = getDry() + getSensitivity() + getColor() + getWrinkle();

        // Only the total length is tested: "A","B","C","D" passes as "ABCD", and so would
        // "AB","C","D","", or three empty parts plus one null, which yields "null".
        if(StringUtils.length(skinType) != 4) {
            skinType = "";
        }

        return skinType;
    }
}
