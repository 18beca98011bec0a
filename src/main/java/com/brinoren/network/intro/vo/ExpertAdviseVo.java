/*
 * Holds one expert-advice entry from the init response. Gson binds the SerializedName JSON keys to
 * the prefixed member fields, and plain getters and setters expose them unchanged.
 */
package com.brinoren.network.intro.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExpertAdviseVo implements Serializable {

    /**
     * Kept fixed so that serialized instances stay readable; changing it makes earlier serialized
     * forms fail to deserialize.
     */
    private static final long serialVersionUID = 6715123515921388158L;
    @SerializedName("moduleName")
    private String mModuleName;
    /**
     * A boxed Integer stays null when the key is absent, and unboxing it into an int would then
     * throw NullPointerException.
     */
    @SerializedName("moduleId")
    private Integer mModuleId;
    @SerializedName("lang")
    private String mLang;
    @SerializedName("content")
    private String mContent;
    @SerializedName("versionCode")
    private Integer mVersionCode;

    public String getModuleName() {
        return mModuleName;
    }

    public void setModuleName(String moduleName) {
        this.mModuleName = moduleName;
    }

    public Integer getModuleId() {
        return mModuleId;
    }

    public void setModuleId(Integer moduleId) {
        this.mModuleId = moduleId;
    }

    public String getLang() {
        return mLang;
    }

    public void setLang(String lang) {
        this.mLang = lang;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public Integer getVersionCode() {
        return mVersionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.mVersionCode = versionCode;
    }

}
