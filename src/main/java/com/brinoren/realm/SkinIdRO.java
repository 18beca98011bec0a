/*
 * Stores one content text in Realm, found by oem, language, skin id and version code. Each of
 * these fields is Required, so none may be null when saved. Seq is set by the shared max-plus-one
 * rule through AutoIncrementable.
 */
package com.brinoren.realm;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class SkinIdRO extends RealmObject implements AutoIncrementable {
    @PrimaryKey
    private int seq;
    @Index
    @Required
    private String oem;
    @Index
    @Required
    private String lang;
    /**
     * Boxed Integer, so Required can apply and Realm rejects a null skin id, while the index
     * serves lookups by skin id.
     */
    @Index
    @Required
    private Integer skinId;
    @Required
    private String content;
    @Index
    @Required
    private Integer versionCode;

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getOem() {
        return oem;
    }

    public void setOem(String oem) {
        this.oem = oem;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public Integer getSkinId() {
        return skinId;
    }

    public void setSkinId(Integer skinId) {
        this.skinId = skinId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
     * Returns one past the largest seq in this table, for example 5 when 4 is the highest. An
     * empty table makes max null and intValue throw, and the catch leaves 0.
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
