/*
 * Carries one item that Gson fills from the JSON fields "title" and "upt". It is Serializable and
 * can only be read through its getters.
 */
package com.brinoren.network.faq.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExtraFaqVo implements Serializable {
  private static final long serialVersionUID = 1L;
  @SerializedName("title")
  private String mTitle;
  @SerializedName("upt")
  private String mUpt;

  public String getTitle() {
    return mTitle;
  }

  public String getUpt() {
    return mUpt;
  }
}
