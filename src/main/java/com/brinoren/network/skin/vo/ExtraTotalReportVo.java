/*
 * Gson target for getTotalSkinAnalysis, the combined report for a customer. It holds text fields
 * such as region, date, title and editor, five max values, a care list, a status map, a skintone
 * int and five maps of string to float. The getters return the stored lists and maps themselves,
 * so a caller that edits them changes this report. Absent keys leave object fields null and
 * numeric fields 0.
 */
package com.brinoren.network.skin.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class ExtraTotalReportVo {
  @SerializedName("region")
  private String mRegion;
  @SerializedName("date")
  private String mDate;
  @SerializedName("title")
  private String mTitle;
  @SerializedName("editor")
  private String mEditor;
  @SerializedName("image")
  private String mImage;
  @SerializedName("link")
  private String mLink;
  @SerializedName("skinId")
  private String mSkinId;
  /**
   * The five max values are ints, and a missing key reads as 0, which cannot be told apart from a
   * real 0.
   */
  @SerializedName("maxRedskin")
  private int mMaxRedskin;
  @SerializedName("maxSpot")
  private int mMaxSpot;
  @SerializedName("maxOils")
  private int mMaxOils;
  @SerializedName("maxPore")
  private int mMaxPore;
  @SerializedName("maxWrinkle")
  private int mMaxWrinkle;
  @SerializedName("attention")
  private String mAttention;
  /**
   * Holds the JSON array under "care" in its original order, and stays null if the key is missing.
   */
  @SerializedName("care")
  private List<String> mCareList;
  /**
   * Each JSON object member becomes one entry; for example, {"a":2} gives getStatus().get("a") ==
   * 2. Gson rejects a value like 2.5 for an Integer.
   */
  @SerializedName("status")
  private Map<String, Integer> mStatus;
  /**
   * This has the same shape as the redskin, sebum, pore and spot maps below: a JSON object such as
   * {"a":0.5} gives get("a") == 0.5f. A key missing from the map returns null, so unboxing that
   * result to float throws NullPointerException.
   */
  @SerializedName("wrinkle")
  private Map<String, Float> mWrinkle;
  @SerializedName("redskin")
  private Map<String, Float> mRedskin;
  /**
   * Unlike the other measures, skintone is a single int, not a map.
   */
  @SerializedName("skintone")
  private int mSkintone;
  @SerializedName("sebum")
  private Map<String, Float> mSebum;
  @SerializedName("pore")
  private Map<String, Float> mPore;
  @SerializedName("spot")
  private Map<String, Float> mSpot;

  public String getRegion() {
    return mRegion;
  }

  public void setRegion(String region) {
    mRegion = region;
  }

  public String getDate() {
    return mDate;
  }

  public void setDate(String date) {
    mDate = date;
  }

  public String getTitle() {
    return mTitle;
  }

  public void setTitle(String title) {
    mTitle = title;
  }

  public String getEditor() {
    return mEditor;
  }

  public void setEditor(String editor) {
    mEditor = editor;
  }

  public String getImage() {
    return mImage;
  }

  public void setImage(String image) {
    mImage = image;
  }

  public String getLink() {
    return mLink;
  }

  public void setLink(String link) {
    mLink = link;
  }

  public String getSkinId() {
    return mSkinId;
  }

  public void setSkinId(String skinId) {
    mSkinId = skinId;
  }

  public int getMaxRedskin() {
    return mMaxRedskin;
  }

  public void setMaxRedskin(int maxRedskin) {
    mMaxRedskin = maxRedskin;
  }

  public int getMaxSpot() {
    return mMaxSpot;
  }

  public void setMaxSpot(int maxSpot) {
    mMaxSpot = maxSpot;
  }

  public int getMaxOils() {
    return mMaxOils;
  }

  public void setMaxOils(int maxOils) {
    mMaxOils = maxOils;
  }

  public int getMaxPore() {
    return mMaxPore;
  }

  public void setMaxPore(int maxPore) {
    mMaxPore = maxPore;
  }

  public int getMaxWrinkle() {
    return mMaxWrinkle;
  }

  public void setMaxWrinkle(int maxWrinkle) {
    mMaxWrinkle = maxWrinkle;
  }

  public String getAttention() {
    return mAttention;
  }

  public void setAttention(String attention) {
    mAttention = attention;
  }

  public List<String> getCareList() {
    return mCareList;
  }

  public void setCareList(List<String> careList) {
    mCareList = careList;
  }

  public Map<String, Integer> getStatus() {
    return mStatus;
  }

  public void setStatus(Map<String, Integer> status) {
    mStatus = status;
  }

  public Map<String, Float> getWrinkle() {
    return mWrinkle;
  }

  public void setWrinkle(Map<String, Float> wrinkle) {
    mWrinkle = wrinkle;
  }

  public Map<String, Float> getRedskin() {
    return mRedskin;
  }

  public void setRedskin(Map<String, Float> redskin) {
    mRedskin = redskin;
  }

  public int getSkintone() {
    return mSkintone;
  }

  public void setSkintone(int skintone) {
    mSkintone = skintone;
  }

  public Map<String, Float> getSebum() {
    return mSebum;
  }

  public void setSebum(Map<String, Float> sebum) {
    mSebum = sebum;
  }

  public Map<String, Float> getPore() {
    return mPore;
  }

  public void setPore(Map<String, Float> pore) {
    mPore = pore;
  }

  public Map<String, Float> getSpot() {
    return mSpot;
  }

  public void setSpot(Map<String, Float> spot) {
    mSpot = spot;
  }
}
