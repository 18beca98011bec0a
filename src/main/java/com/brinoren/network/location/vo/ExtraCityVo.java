/*
 * Carries one city entry that Gson fills from the JSON keys "city" and "name". It is Serializable,
 * so it can travel inside ExtraCountryVo, which keeps one as a nested field.
 */
package com.brinoren.network.location.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExtraCityVo implements Serializable {
  private static final long serialVersionUID = 4688087336547492780L;
  @SerializedName("city")
  private String mCity;
  @SerializedName("name")
  private String mName;

  public String getCity() {
    return mCity;
  }

  public void setCity(String city) {
    mCity = city;
  }

  public String getName() {
    return mName;
  }

  public void setName(String name) {
    mName = name;
  }
}
