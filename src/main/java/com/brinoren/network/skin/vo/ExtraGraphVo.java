/*
 * Gson target for getGraphData, holding six per-region series read from the keys wrinkle, redskin,
 * sebum, skin, pore and spot. The getters hand back the stored lists themselves, so a caller that
 * edits one changes this object.
 */
package com.brinoren.network.skin.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExtraGraphVo {
  /**
   * Wrinkle, redskin and sebum are Double lists, while skin, pore and spot below are String lists,
   * so code handling all six cannot treat them alike. Any key absent from the JSON leaves its list
   * null.
   */
  @SerializedName("wrinkle")
  private List<Double> mWrinkleList;
  @SerializedName("redskin")
  private List<Double> mRedskinList;
  @SerializedName("sebum")
  private List<Double> mSebumList;
  @SerializedName("skin")
  private List<String> mSkinList;
  @SerializedName("pore")
  private List<String> mPoreList;
  @SerializedName("spot")
  private List<String> mSpotList;

  public List<Double> getWrinkleList() {
    return mWrinkleList;
  }

  public void setWrinkleList(List<Double> wrinkleList) {
    mWrinkleList = wrinkleList;
  }

  public List<Double> getRedskinList() {
    return mRedskinList;
  }

  public void setRedskinList(List<Double> redskinList) {
    mRedskinList = redskinList;
  }

  public List<Double> getSebumList() {
    return mSebumList;
  }

  public void setSebumList(List<Double> sebumList) {
    mSebumList = sebumList;
  }

  public List<String> getSkinList() {
    return mSkinList;
  }

  public void setSkinList(List<String> skinList) {
    mSkinList = skinList;
  }

  public List<String> getPoreList() {
    return mPoreList;
  }

  public void setPoreList(List<String> poreList) {
    mPoreList = poreList;
  }

  public List<String> getSpotList() {
    return mSpotList;
  }

  public void setSpotList(List<String> spotList) {
    mSpotList = spotList;
  }
}
