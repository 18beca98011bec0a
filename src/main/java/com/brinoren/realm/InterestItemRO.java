/*
 * Holds one localized interest item that Gson parses from JSON and Realm stores. The
 * SerializedName keys map the JSON fields onto code, content, versionCode and lang. Seq has no
 * such key and is assigned through AutoIncrementable.
 */
package com.brinoren.realm;

import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class InterestItemRO extends RealmObject implements AutoIncrementable {
    @PrimaryKey
    private int seq;
    /**
     * JSON key id lands in code, and unlike lang and versionCode, neither code nor content is
     * Required, so both may be saved as null.
     */
    @SerializedName("id")
    private String code;
    @SerializedName("content")
    private String content;
    /**
     * Required on the boxed Integer makes Realm refuse a null versionCode, so a parsed record that
     * lacks this key cannot be saved as it is.
     */
    @SerializedName("versionCode")
    @Index
    @Required
    private Integer versionCode;
    @SerializedName("lang")
    @Index
    @Required
    private String lang;

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public void setPrimaryKey(int primaryKey) {
        setSeq(primaryKey);
    }

    /**
     * Returns the largest stored seq plus one, for example 8 after 7, or 0 when the table is empty
     * and max yields null.
     */
    @Override
    public int getNextPrimaryKey(Realm realm) {
        int seq = 0;
        try {
            int maxSeq = realm.where(getClass()).max("seq").intValue();
            seq = maxSeq + 1;
        } catch (Exception e) {
        }
        return seq;
    }
}
