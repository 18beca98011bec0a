/*
 * Serializable holder for one province entry, keeping its sequence, province id and name as plain
 * strings; CityItem carries a province id field of the same form.
 */
package com.brinoren.item;

import java.io.Serializable;

public class ProvinceItem implements Serializable {
    private static final long serialVersionUID = -6431639874476635060L;
    private String mSeq;
    private String mProvinceId;
    private String mName;

    public String getSeq() {
        return this.mSeq;
    }

    public void setSeq(String seq) {
        this.mSeq = seq;
    }

    public String getProvinceId() {
        return this.mProvinceId;
    }

    public void setProvinceId(String provinceId) {
        this.mProvinceId = provinceId;
    }

    public String getName() {
        return this.mName;
    }

    public void setName(String name) {
        this.mName = name;
    }
}
