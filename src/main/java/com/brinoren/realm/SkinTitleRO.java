/*
 * Holds one localized skin title that Gson parses from JSON and Realm stores, mapping the JSON
 * fields by their SerializedName keys. Only lang and versionCode are Required, so skinId, skinType
 * and title may be null. Seq has no JSON key and is assigned through AutoIncrementable as one past
 * the largest stored value.
 */
package com.brinoren.realm;

import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class SkinTitleRO extends RealmObject implements AutoIncrementable {
    @PrimaryKey
    private int seq;
    /**
     * Boxed and not Required, so a record without a skinId in its JSON is saved with null here.
     */
    @SerializedName("skinId")
    private Integer skinId;
    /**
     * The JSON key skinIdTag is read into the field named skinType.
     */
    @SerializedName("skinIdTag")
    private String skinType;
    @SerializedName("lang")
    @Index
    @Required
    private String lang;
    /**
     * Not Required, so an entry whose JSON has no title keeps null here.
     */
    @SerializedName("title")
    private String title;
    @SerializedName("versionCode")
    @Index
    @Required
    private Integer versionCode;

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public Integer getSkinId() {
        return skinId;
    }

    public void setSkinId(Integer skinId) {
        this.skinId = skinId;
    }

    public String getSkinType() {
        return skinType;
    }

    public void setSkinType(String skinType) {
        this.skinType = skinType;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
     * Max plus one: with seqs 0 to 2 stored it returns 3. An empty table gives a null max, the
     * caught exception leaves 0, and the first title gets seq 0.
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
