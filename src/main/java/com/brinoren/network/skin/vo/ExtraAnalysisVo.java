/*
 * Holds what getRegionData returns for one region: a name read from "regionName" and a list of
 * AnalysisItem read from "list". Either stays null when its key is absent.
 */
package com.brinoren.network.skin.vo;

import com.google.gson.annotations.SerializedName;
import com.brinoren.item.AnalysisItem;

import java.util.List;

public class ExtraAnalysisVo {
  @SerializedName("regionName")
  private String mRegionName;
  @SerializedName("list")
  private List<AnalysisItem> mList;

  public String getRegionName() {
    return mRegionName;
  }

  public void setRegionName(String regionName) {
    mRegionName = regionName;
  }

  public List<AnalysisItem> getList() {
    return mList;
  }

  public void setList(List<AnalysisItem> list) {
    mList = list;
  }
}
