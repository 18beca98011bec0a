package com.brinoren.network.common.vo;

import com.google.gson.annotations.SerializedName;

/**
 * Every server reply: a result code ("2000" is success) and its payload.
 */
public class ResultVo<T> {
    @SerializedName("code")
    private String mCode;
    @SerializedName("extra")
    private T mExtra;

    public String getCode() {
        return mCode;
    }

    public T getExtra() {
        return mExtra;
    }
}
