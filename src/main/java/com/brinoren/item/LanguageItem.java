/*
 * Describes one language option, either bound by Gson from the keys used, oem, language, name and
 * enabled, or built directly from a language value and a name.
 */
package com.brinoren.item;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LanguageItem implements Serializable {
    private static final long serialVersionUID = 8387600830516018295L;
    @SerializedName("used")
    private String mUsed;
    /**
     * Boxed Integer rather than int, so an absent oem key stays null instead of 0; callers that
     * unbox it must check for null first.
     */
    @SerializedName("oem")
    private Integer mOem;
    @SerializedName("language")
    private String mLanguage;
    @SerializedName("name")
    private String mName;
    /**
     * Kept as text rather than boolean, so whatever string the JSON sends is stored unchanged.
     */
    @SerializedName("enabled")
    private String mEnabled;

    public LanguageItem() {}

    /**
     * Sets only language and name; used, oem and enabled stay null.
     */
    public LanguageItem(String language, String name) {
        mLanguage = language;
        mName = name;
    }

    public Integer getOem() {
        return this.mOem;
    }

    public void setOem(Integer oem) {
        this.mOem = oem;
    }

    public String getLanguage() {
        return this.mLanguage;
    }

    public void setLanguage(String language) {
        this.mLanguage = language;
    }

    public String getName() {
        return this.mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getEnabled() {
        return this.mEnabled;
    }

    public void setEnabled(String enabled) {
        this.mEnabled = enabled;
    }

    public String getUsed() {
        return mUsed;
    }

    public void setUsed(String used) {
        this.mUsed = used;
    }
}
