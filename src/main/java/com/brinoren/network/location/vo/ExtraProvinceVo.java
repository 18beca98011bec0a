/*
 * Carries one entry that Gson maps from the JSON fields "province" and "name". Both values have
 * setters, so code can also build or change an entry after parsing, and the class is Serializable.
 */
package com.brinoren.network.location.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExtraProvinceVo implements Serializable {
  private static final long serialVersionUID = 1L;
  @SerializedName("province")
  private String mProvince;
  @SerializedName("name")
  private String mName;

  public String getProvince() {
    return mProvince;
  }

  public void setProvince(String province) {
    mProvince = province;
  }

  public String getName() {
    return mName;
  }

  public void setName(String name) {
    mName = name;
  }
}
