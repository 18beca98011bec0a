/*
 * Extends PhoneNumberItem with a user id, so one serializable object carries both the id and the
 * four phone number strings.
 */
package com.brinoren.item;

import java.io.Serializable;

public class UserInfoItem extends PhoneNumberItem implements Serializable {
    private static final long serialVersionUID = 2458471183143251457L;
    private String mUserId;

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }
}
