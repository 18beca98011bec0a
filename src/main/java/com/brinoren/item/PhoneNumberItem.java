/*
 * Serializable holder for a phone number in four string forms: country code, local number,
 * country-prefixed number and combined number. None of them is derived from the others here, so
 * callers must set every form they later read. UserInfoItem extends this class to add a user id.
 */
package com.brinoren.item;

import java.io.Serializable;

public class PhoneNumberItem implements Serializable {
    private static final long serialVersionUID = 7990037679410269016L;
    private String mCountryCode;
    private String mPhoneNumber;
    private String mCountryPhoneNumber;
    private String mCombinePhoneNumber;

    public String getCountryCode() {
        return this.mCountryCode;
    }

    public void setCountryCode(String countryCode) {
        this.mCountryCode = countryCode;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.mPhoneNumber = phoneNumber;
    }

    public String getCountryPhoneNumber() {
        return mCountryPhoneNumber;
    }

    public void setCountryPhoneNumber(String countryPhoneNumber) {
        this.mCountryPhoneNumber = countryPhoneNumber;
    }

    public String getCombinePhoneNumber() {
        return mCombinePhoneNumber;
    }

    public void setCombinePhoneNumber(String combinePhoneNumber) {
        this.mCombinePhoneNumber = combinePhoneNumber;
    }
}
