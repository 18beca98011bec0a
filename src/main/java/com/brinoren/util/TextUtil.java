/*
 * Small text helpers for reading a TextView without a null check and for building phone numbers
 * that lead with a country code.
 */
package com.brinoren.util;

import android.widget.TextView;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.text.StrBuilder;

public class TextUtil {

    public static String getText(TextView textView) {
        return (textView == null) ? "" : textView.getText().toString();
    }

    /**
     * Drops one leading zero, so "0123" gives "123" and "00123" gives "0123". Blank or
     * whitespace-only input gives "".
     */
    public static String getCountryPhoneNumber(String phoneNumber) {
        if (StringUtils.isBlank(phoneNumber))
            return "";
        else {
            if (phoneNumber.startsWith("0")) {
                return StringUtils.substring(phoneNumber, 1);
            } else {
                return phoneNumber;
            }
        }
    }

    /**
     * The number loses its leading zero and follows the code, so "44" and "0123" give "44123". If
     * either part is blank, the result is "".
     */
    public static String getCombinePhoneNumber(String countryCode, String phoneNumber) {
        if (StringUtils.isBlank(countryCode) || StringUtils.isBlank(phoneNumber)) {
            return "";
        } else {
            StrBuilder sb = new StrBuilder();
            sb.append(countryCode).append(getCountryPhoneNumber(phoneNumber));
            return sb.toString();
        }
    }
}
