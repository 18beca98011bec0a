/*
 * Stores one text entry in Realm, found by oem, language, module id and version code. Seq follows
 * the same auto-increment rule as the other models: getNextPrimaryKey returns one past the largest
 * stored seq, or 0 when the table has no rows.
 */
package com.brinoren.realm;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class ExpertRO extends RealmObject implements AutoIncrementable {
    @PrimaryKey
    private int seq;
    @Index
    @Required
    private String oem;
    @Index
    @Required
    private String lang;
    /**
     * Boxed Integer, so Required can apply and Realm rejects a null module id. It is indexed, like
     * oem, lang and versionCode, for lookups on these fields.
     */
    @Index
    @Required
    private Integer moduleId;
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

    public Integer getModuleId() {
        return moduleId;
    }

    public void setModuleId(Integer moduleId) {
        this.moduleId = moduleId;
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
     * Max plus one, so with seqs up to 9 stored it returns 10. On an empty table max gives null,
     * intValue throws inside the try, and 0 is returned.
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
