/*
 * Gives every fragment constant an int returned by value(). The numbers are declared in descending
 * order and have gaps, so value() and ordinal() differ; INTRO is value 0 but ordinal 26.
 */
package com.brinoren.constant;

import java.io.Serializable;

public enum FragmentName implements Serializable {
    QR_CODE_INPUT(33),
    WEB_VIEW(32),
    IMAGE_SELECTION(31),
    COMPARE_IMAGE(30),
    IMAGE_PREVIEW(29),
    SETTING(28),
    ANALYSIS_RESULT(24),
    FAQ_LIST(21),
    ANALYSIS_CAPTURE(20),
    ANALYSIS(19),
    MICROSCOPE(18),
    DIAGNOSIS_GRAPH(17),
    DIAGNOSIS_DETAIL(15),
    DIAGNOSIS_HISTORY(14),
    ADD_AREA(13),
    USER_SELECTION(12),
    PHOTO_DIAGNOSIS(11),
    SKIN_TYPE_TEST(10),
    USER_DETAIL(9),
    USER_LIST(8),
    HOME(7),
    USER_INPUT(6),
    SELECTION_LIST(5),
    AUTH_STEP2(3),
    AUTH_STEP1(2),
    QR_CODE(1),
    INTRO(0);

    int mValue;

    FragmentName(int value) {
        mValue = value;
    }

    public int value() {
        return mValue;
    }
}
