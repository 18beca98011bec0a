/*
 * Gson target for getSkinAnalysis: a link, an image, a float value and two int codes for status
 * and type. Each number stays at 0 when its key is missing.
 */
package com.brinoren.network.skin.vo;

import com.google.gson.annotations.SerializedName;

/**
 * Unlike ExtraRegionVo, this does not implement Serializable, so writing it through Java
 * serialization throws NotSerializableException.
 */
public class ExtraReportVo {
  @SerializedName("link")
  private String mLink;
  @SerializedName("value")
  private float mValue;
  @SerializedName("status")
  private int mStatus;
  @SerializedName("image")
  private String mImage;
  @SerializedName("type")
  private int mType;

  public int getStatus() {
    return mStatus;
  }

  public void setStatus(int status) {
    mStatus = status;
  }

  public String getLink() {
    return mLink;
  }

  public void setLink(String link) {
    mLink = link;
  }

  public float getValue() {
    return mValue;
  }

  public void setValue(float value) {
    mValue = value;
  }

  public String getImage() {
    return mImage;
  }

  public void setImage(String image) {
    mImage = image;
  }

  public int getType() {
    return mType;
  }

  public void setType(int type) {
    mType = type;
  }
}
