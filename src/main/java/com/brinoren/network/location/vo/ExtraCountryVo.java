/*
 * Holds a country record that Gson parses from the id, code, iso, administrative, chinese and
 * english keys. A province and a city can be attached afterwards through setters. getName chooses
 * between the two name strings from the iso code and the app language.
 */
package com.brinoren.network.location.vo;

import com.google.gson.annotations.SerializedName;
import com.brinoren.App;

import java.io.Serializable;

public class ExtraCountryVo implements Serializable {
  private static final long serialVersionUID = -5495477170869141465L;
  @SerializedName("id")
  private String mId;
  @SerializedName("code")
  private String mCode;
  @SerializedName("iso")
  private String mIso;
  @SerializedName("administrative")
  private String mAdministrative;
  @SerializedName("chinese")
  private String mChinese;
  @SerializedName("english")
  private String mEnglish;
  private ExtraProvinceVo mExtraProvinceVo;
  private ExtraCityVo mExtraCityVo;

  public String getId() {
    return mId;
  }

  public void setId(String id) {
    mId = id;
  }

  public String getCode() {
    return mCode;
  }

  public void setCode(String code) {
    mCode = code;
  }

  public String getIso() {
    return mIso;
  }

  public void setIso(String iso) {
    mIso = iso;
  }

  public String getAdministrative() {
    return mAdministrative;
  }

  public void setAdministrative(String administrative) {
    mAdministrative = administrative;
  }

  public String getChinese() {
    return mChinese;
  }

  public void setChinese(String chinese) {
    mChinese = chinese;
  }

  public String getEnglish() {
    return mEnglish;
  }

  public void setEnglish(String english) {
    mEnglish = english;
  }

  public String getName() {
    // The Chinese name wins when iso is "cn" in any case or when App.get().isChinese() is true.
    // For example, iso "US" with isChinese false gives getEnglish(), and a null iso skips straight
    // to the language check.
    return !"cn".equalsIgnoreCase(getIso()) && !App.get().isChinese() ? getEnglish() : getChinese();
  }

  public ExtraProvinceVo getExtraProvinceVo() {
    return mExtraProvinceVo;
  }

  public void setExtraProvinceVo(ExtraProvinceVo extraProvinceVo) {
    mExtraProvinceVo = extraProvinceVo;
  }

  public ExtraCityVo getExtraCityVo() {
    return mExtraCityVo;
  }

  public void setExtraCityVo(ExtraCityVo extraCityVo) {
    mExtraCityVo = extraCityVo;
  }
}
