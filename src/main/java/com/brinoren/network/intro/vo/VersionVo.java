/*
 * Holds the version object nested in the init response: two string fields that Gson reads through
 * SerializedName and plain accessors expose.
 */
package com.brinoren.network.intro.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VersionVo implements Serializable {

    private static final long serialVersionUID = 5199955531971441946L;

    /**
     * Both values stay strings; nothing here parses or compares them.
     */
    @SerializedName("compulsion")
    private String mCompulsion;
    @SerializedName("version")
    private String mVersion;

    public String getCompulsion() {
        return mCompulsion;
    }

    public void setCompulsion(String compulsion) {
        this.mCompulsion = compulsion;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        this.mVersion = version;
    }

}
