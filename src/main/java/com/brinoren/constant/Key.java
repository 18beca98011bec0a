/*
 * Pairs each constant with a fixed string returned by value(). Each string is the constant name in
 * lower case, except WEATHER_ITEM, which maps to "weather_item_v2", so code looking that entry up
 * by name would not find it.
 */
package com.brinoren.constant;

import java.io.Serializable;

public enum Key implements Serializable{
    REALM_KEY("realm_key"),
    AGREE_RESULT("agree_result"),
    ISO("iso"),
    UPLOAD("upload"),
    MIGRATION("migration"),
    RESULT_ID("result_id"),
    REGION_ID("region_id"),
    INFORMATION_ITEM("information_item"),
    LAST_UPDATE_TIME("last_update_time"),
    LAST_LONGITUDE("last_longitude"),
    LAST_LATITUDE("last_latitude"),
    LAST_LOCATION_NAME("last_location_name"),
    PUSH("push"),
    TITLE("title"),
    TITLE_LINK("title_link"),
    LOGO("logo"),
    LOGO_LINK("logo_link"),
    TUTORIAL("tutorial"),
    WEATHER_KEY("weather_key"),
    INIT_ITEM("init_item"),
    USER_INFO_ITEM("user_info_item"),
    QR_CODE_ITEM("qr_code_item"),
    WEATHER_ITEM("weather_item_v2"),
    LOCALE("locale"),
    UUID("uuid"),
    IS_FIRST("is_first"),
    IS_CUSTOMER("is_customer"),
    USER_SEQ("user_seq"),
    CUSTOMER_ID("customer_id"),
    TYPE("type"),
    PATH("path"),
    PARAM_DATA("param_data"),
    RESULT_DATA("result_data"),
    FLAG("flag"),
    PREFERENCES("preferences"),
    FRAGMENT_NAME("fragment_name")
    ;

    /**
     * The empty default is always replaced by the constructor, since every constant passes a
     * string.
     */
    String mValue = "";

    Key(String value) {
        mValue = value;
    }

    public String value() {
        return mValue;
    }

}
