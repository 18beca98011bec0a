/*
 * Gson target for the information endpoint's payload: a title, a logo, a key kept as the weather
 * key, five strings under the keys ahead, leftcheek, rightcheek, jaw and nose, and a nested
 * ExtraUserVo for currentClient. It is Serializable so it can be passed on as one value.
 */
package com.brinoren.network.member.vo;

import com.google.gson.annotations.SerializedName;
import com.brinoren.network.customer.vo.ExtraUserVo;

import java.io.Serializable;

public class ExtraInformationVo implements Serializable {
  /**
   * Changing this number makes copies serialized earlier fail to read back, with
   * InvalidClassException.
   */
  private static final long serialVersionUID = -4707010698479087211L;
  @SerializedName("title")
  private String mTitle;
  @SerializedName("logo")
  private String mLogo;
  /**
   * The JSON key is spelled "whetherKey". Gson goes only by this annotation, so the field can be
   * renamed, but this key text must match what the server sends.
   */
  @SerializedName("whetherKey")
  private String mWeatherKey;
  @SerializedName("ahead")
  private String mAhead;
  @SerializedName("leftcheek")
  private String mLeftcheek;
  @SerializedName("rightcheek")
  private String mRightcheek;
  @SerializedName("jaw")
  private String mJaw;
  @SerializedName("nose")
  private String mNose;
  /**
   * If this is non-null and ExtraUserVo is not Serializable, Java serialization of this object
   * throws NotSerializableException.
   */
  @SerializedName("currentClient")
  private ExtraUserVo mCurrentClient;

  public String getTitle() {
    return mTitle;
  }

  public void setTitle(String title) {
    mTitle = title;
  }

  public String getLogo() {
    return mLogo;
  }

  public void setLogo(String logo) {
    mLogo = logo;
  }

  public String getWeatherKey() {
    return mWeatherKey;
  }

  public void setWeatherKey(String weatherKey) {
    mWeatherKey = weatherKey;
  }

  public String getAhead() {
    return mAhead;
  }

  public void setAhead(String ahead) {
    mAhead = ahead;
  }

  public String getNose() {
    return mNose;
  }

  public void setNose(String nose) {
    mNose = nose;
  }

  public String getLeftcheek() {
    return mLeftcheek;
  }

  public void setLeftcheek(String leftcheek) {
    mLeftcheek = leftcheek;
  }

  public String getRightcheek() {
    return mRightcheek;
  }

  public void setRightcheek(String rightcheek) {
    mRightcheek = rightcheek;
  }

  public String getJaw() {
    return mJaw;
  }

  public void setJaw(String jaw) {
    mJaw = jaw;
  }

  public ExtraUserVo getCurrentClient() {
    return mCurrentClient;
  }

  public void setCurrentClient(ExtraUserVo currentClient) {
    mCurrentClient = currentClient;
  }
}
