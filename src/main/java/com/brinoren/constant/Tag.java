package com.brinoren.constant;

import java.io.Serializable;

/**
 * Pairs each constant with a fixed string returned by value(); in every case the string is the
 * constant name in lower case.
 */
public enum Tag implements Serializable{
    RESULT_INFO("result_info"),
    AGREE("agree"),
    LOADING("loading"),
    WEATHER("weather"),
    GENDER("gender"),
    CLEAR_DATA("clear_data"),
    TIMER("timer"),
    NEW_VERSION("new_version"),
    YES_OR_NO("yes_or_no"),
    CONFIRM("confirm"),
    ACTION_BAR_RIGHT_BUTTON("action_bar_right_button"),
    ACTION_BAR_LEFT_BUTTON("action_bar_left_button")
    ;

    String mValue = "";

    Tag(String value) {
        mValue = value;
    }

    public String value() {
        return mValue;
    }

}
