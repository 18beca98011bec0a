/*
 * Describes one analysis region of a customer as returned in the region lists. Gson fills the six
 * annotated fields, and app code sets the image and translated name afterwards through setters. It
 * is Serializable so it can be passed whole.
 */
package com.brinoren.network.skin.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExtraRegionVo implements Serializable {
  private static final long serialVersionUID = 3215176246739149429L;
  @SerializedName("id")
  private String mId;
  @SerializedName("region")
  private String mRegion;
  /**
   * A missing count key leaves this at 0 rather than null.
   */
  @SerializedName("count")
  private int mCount;
  @SerializedName("analyzeTime")
  private String mAnalyzeTime;
  /**
   * Kept as the raw string the server sends, not converted to a boolean.
   */
  @SerializedName("manuallyAdded")
  private String mManuallyAdded;
  @SerializedName("regionName")
  private String mRegionName;
  private String mImage;
  private String mTranslationRegionName;

  public String getId() {
    return mId;
  }

  public void setId(String id) {
    mId = id;
  }

  public String getRegion() {
    return mRegion;
  }

  public void setRegion(String region) {
    mRegion = region;
  }

  public int getCount() {
    return mCount;
  }

  public void setCount(int count) {
    mCount = count;
  }

  public String getAnalyzeTime() {
    return mAnalyzeTime;
  }

  public void setAnalyzeTime(String analyzeTime) {
    mAnalyzeTime = analyzeTime;
  }

  public String getManuallyAdded() {
    return mManuallyAdded;
  }

  public void setManuallyAdded(String manuallyAdded) {
    mManuallyAdded = manuallyAdded;
  }

  public String getRegionName() {
    return mRegionName;
  }

  public void setRegionName(String regionName) {
    mRegionName = regionName;
  }

  public String getImage() {
    return mImage;
  }

  public void setImage(String image) {
    mImage = image;
  }

  public String getTranslationRegionName() {
    // Every line break becomes a space, so "Left\nCheek" reads "Left Cheek". A null value stays
    // null, and the stored value is left as it is.
    return mTranslationRegionName != null ? mTranslationRegionName.replace("\n", " ") : mTranslationRegionName;
  }

  public void setTranslationRegionName(String translationRegionName) {
    mTranslationRegionName = translationRegionName;
  }

}
