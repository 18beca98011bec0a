/*
 * Holds one entry of the init response's skinIdResult list, pairing a numeric skinId with its tag
 * text plus a lang and versionCode, bound by Gson through SerializedName.
 */
package com.brinoren.network.intro.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SkinIdResultVo implements Serializable {

    private static final long serialVersionUID = 1032873597338166584L;

    /**
     * The boxed Integer fields stay null when their keys are missing, so check them before
     * unboxing.
     */
    @SerializedName( "skinId" )
    private Integer mSkinId;
    @SerializedName( "skinIdTag" )
    private String mSkinIdTag;

    @SerializedName( "lang" )
    private String mLang;
    @SerializedName( "versionCode" )
    private Integer mVersionCode;

    public String getSkinIdTag() {
        return mSkinIdTag;
    }

    public void setSkinIdTag(String skinIdTag) {
        this.mSkinIdTag = skinIdTag;
    }

    /**
     * Returns the raw boxed id, which is null if the JSON had none.
     */
    public Integer getSkinId() {
        return mSkinId;
    }

    public void setSkinId(Integer skinId) {
        this.mSkinId = skinId;
    }

    public String getLang() {
        return mLang;
    }

    public void setLang(String lang) {
        this.mLang = lang;
    }

    public Integer getVersionCode() {
        return mVersionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.mVersionCode = versionCode;
    }

}
