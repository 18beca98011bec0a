/*
 * Carries one skin measurement result (its category, colour components, image paths and raw
 * values) and turns it into display text and a bar height. getGraphValue scales mValue1 against
 * mMaxValue through calculateMaxValue, then lifts small results by 5. getFormattedValue and
 * getFormattedValue2 render mValue1 and mValue2 with at most one decimal. SPOT and PORE use a 0 to
 * 100 scale and whole-number text, while the other types are treated as fractions shown times 100.
 */
package com.brinoren.item;

import com.brinoren.util.DLog;

import java.io.Serializable;
import java.text.DecimalFormat;

public class SkinOutputItem implements Serializable {
    private static final long serialVersionUID = -1746147243772562488L;
    /**
     * mType takes one of these five codes; any other value falls into the default branches below,
     * as REDSKIN, OILS and WRINKLE do.
     */
    public static final int REDSKIN = 1;
    public static final int SPOT = 2;
    public static final int OILS = 3;
    public static final int PORE = 4;
    public static final int WRINKLE = 5;

    private int mType;
    private float mFileLine;
    private float mOutputR;
    private float mOutputG;
    private float mOutputB;
    private String mSourcePath;
    private String mGrayPath;
    private String mTargetPath;
    private float mValue1;
    private float mValue2;
    private float mMaxValue;

    public int getType() {
        return this.mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public float getFileLine() {
        return mFileLine;
    }

    public void setFileLine(float fileLine) {
        this.mFileLine = fileLine;
    }

    public float getOutputR() {
        return mOutputR;
    }

    public void setOutputR(float outputR) {
        this.mOutputR = outputR;
    }

    public float getOutputG() {
        return mOutputG;
    }

    public void setOutputG(float outputG) {
        this.mOutputG = outputG;
    }

    public float getOutputB() {
        return mOutputB;
    }

    public void setOutputB(float outputB) {
        this.mOutputB = outputB;
    }

    public String getSourcePath() {
        return mSourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.mSourcePath = sourcePath;
    }

    public String getGrayPath() {
        return mGrayPath;
    }

    public void setGrayPath(String grayPath) {
        this.mGrayPath = grayPath;
    }

    public String getTargetPath() {
        return mTargetPath;
    }

    public void setTargetPath(String targetPath) {
        this.mTargetPath = targetPath;
    }

    public float getValue1() {
        return mValue1;
    }

    public void setValue1(float value) {
        this.mValue1 = value;
    }

    public float getValue2() {
        return mValue2;
    }

    public void setValue2(float value) {
        this.mValue2 = value;
    }

    public float getMaxValue() {
        return mMaxValue;
    }

    public void setMaxValue(float maxValue) {
        this.mMaxValue = maxValue;
    }

    //Calculate graph value
    private float calculateMaxValue() {
        float value = 0f;

        // A zero maximum skips the division and yields 0, which getGraphValue then lifts to 5.
        if(mMaxValue != 0) {
            switch(mType) {
                // Returns a percentage capped at 100: mValue1 30 against mMaxValue 60 gives 50.
                case SPOT:
                case PORE:
                    if(mValue1 > mMaxValue) {
                        value = 100;
                    } else {
                        value = mValue1 * 100f / mMaxValue;
                    }
                    break;
                // Returns a fraction capped at 1, which getGraphValue multiplies by 100: mValue1
                // 0.2 against mMaxValue 50 gives 0.2 × 2 = 0.4, while 0.6 hits the cap because 60
                // > 50.
                default:
                    if(mValue1 * 100f > mMaxValue) {
                        value = 1f;
                    } else {
                        value = mValue1 * (100f / mMaxValue);
                    }
                    break;
            }

            DecimalFormat df = new DecimalFormat("#.######");
            DLog.log(mType, df.format(mValue1), df.format(mMaxValue), value);
        }

        return value;
    }

    //Formatted value of each item
    public String getFormattedValue() {
        String fixedData;
        DecimalFormat df = new DecimalFormat("0.#");

        switch(mType) {
            case SPOT:
                // The int cast drops the fraction before formatting, so 12.9 shows as "12".
                fixedData = df.format((int) mValue1);
                break;
            case PORE:
                fixedData = df.format((int) mValue1);
                break;
            default:
                // Fractions become percentages with at most one decimal, so 0.4567 shows as
                // "45.7".
                fixedData = df.format(mValue1 * 100f);
                break;
        }

        return fixedData;
    }

    public String getFormattedValue2() {
        // Types other than SPOT and PORE keep this preset "0", since the switch has no default
        // branch.
        String fixedData = new DecimalFormat("0.#").format(0f);
        DecimalFormat df = new DecimalFormat("0.#");

        switch(mType) {
            case SPOT:
                // mValue2 is shown as a percentage, so 0.123 becomes "12.3".
                fixedData = df.format(mValue2 * 100f);
                break;
            case PORE:
                fixedData = "0";
                break;
        }

        return fixedData;
    }

    //Final value for graph
    public float getGraphValue() {
        float value = 0f;
        float minValue = 5f;

        switch(mType) {
            case SPOT:
            case PORE:
                value = calculateMaxValue();
                break;
            default:
                value = calculateMaxValue() * 100f;
                break;
        }

        // The 5-point floor is added only while the sum stays under 100: 50 becomes 55 and 0
        // becomes 5, but 95 and 97 are returned unchanged.
        if(value + minValue < 100f) {
            value += minValue;
        }

        return value;
    }
}
