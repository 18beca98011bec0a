/*
 * Serializable holder for one city entry, keeping its sequence, province id, city id and name as
 * plain strings with no parsing or validation, so any numeric ordering of the sequence is left to
 * the caller.
 */
package com.brinoren.item;

import java.io.Serializable;

public class CityItem implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized city objects readable after compatible
     * edits to this class.
     */
    private static final long serialVersionUID = 8116288332822797979L;
    private String mSeq;
    private String mProvinceId;
    private String mCityId;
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

    public String getCityId() {
        return this.mCityId;
    }

    public void setCityId(String cityId) {
        this.mCityId = cityId;
    }

    public String getName() {
        return this.mName;
    }

    public void setName(String name) {
        this.mName = name;
    }
}
