/*
 * Records timed laps into a text log: start() stamps a base time and writes a header line, each
 * elapsed() call appends the time since the previous mark, and stop() appends a total from start
 * to the last mark. The CheckType chosen at construction fixes the clock and the unit: wall time
 * in milliseconds, or nanoTime scaled to micro or nano seconds. All lines build up in one
 * StringBuilder, and toString() returns them with a total appended, so laps can still be added
 * afterwards.
 */
package com.brinoren.util;

import java.util.Locale;

public class AnchorStopWatch {

    /**
     * getValue is not read by initialize, which switches on the constant itself.
     */
    public enum CheckType {
        MICRO(0),
        MILLI(1),
        NANO(2);

        private int mCheckType;

        CheckType(int checkType) {
            mCheckType = checkType;
        }

        public int getValue() {
            return mCheckType;
        }
    }

    private String mLineSeparator;
    private String mPrefix;
    private long mStartTime;
    private long mPrevTime1;
    private long mPrevTime2;
    private StringBuilder mTextBuilder = new StringBuilder();
    private long mDivideValue = 1;
    private String mUnit = "ms";
    private boolean isMilliTime = true;

    public AnchorStopWatch() {
        initialize(CheckType.MILLI);
    }

    public AnchorStopWatch(CheckType checkType) {
        initialize(checkType);
    }

    /**
     * MICRO divides nanoTime by 1000, so a lap of 2,500,000 ns prints as 2500 us. MILLI reads the
     * wall clock in ms and divides by one.
     */
    private void initialize(CheckType checkType) {
        mLineSeparator = System.getProperty("line.separator");
        switch (checkType) {
            case MICRO:
                isMilliTime = false;
                mDivideValue = 1000L;
                mUnit = "us";
                break;
            case NANO:
                isMilliTime = false;
                mDivideValue = 1L;
                mUnit = "nano";
                break;
            case MILLI:
            default:
                isMilliTime = true;
                mDivideValue = 1L;
                mUnit = "ms";
                break;
        }
    }

    /**
     * Default pattern with a label slot and a value slot, used only when start() has not set one.
     * It bakes in the ID of the thread that first calls it.
     */
    private String getPrefix() {
        if (this.mPrefix == null || this.mPrefix.length() == 0) {
            this.mPrefix = "[%s][Thread ID:" + Thread.currentThread().getId() + "] [%s " + mUnit + "]";
        }
        return this.mPrefix;
    }

    /**
     * Resets the base marks and swaps in a prefix carrying msg. Earlier lines in the builder are
     * kept, so a second start adds a new block rather than clearing the log.
     */
    public AnchorStopWatch start(String msg) {
        this.mPrefix = "[" + msg + " %s][Thread ID:" + Thread.currentThread().getId() + "] [%s " + mUnit + "]";

        mStartTime = isMilliTime ? System.currentTimeMillis() : System.nanoTime();
        mPrevTime1 = mStartTime;
        mPrevTime2 = 0L;

        mTextBuilder
                .append(mLineSeparator)
                .append(String.format(getPrefix(), getFormatIndex(0), mPrevTime2))
                .append(mLineSeparator);

        return this;
    }

    public void elapsed(int index) {
        elapsed(index, "");
    }

    /**
     * Each lap is measured from the previous mark, not from start: with start at 1000 ms and marks
     * at 1250 and 1400, it prints 250 and then 150. subMsg is appended to the format pattern
     * itself.
     */
    public void elapsed(int index, String subMsg) {
        mPrevTime2 = isMilliTime ? System.currentTimeMillis() : System.nanoTime();
        mTextBuilder
                .append(String.format(getPrefix() + subMsg, getFormatIndex(index), (mPrevTime2 - mPrevTime1) / mDivideValue))
                .append(mLineSeparator);

        mPrevTime1 = mPrevTime2;
    }

    /**
     * mPrevTime2 is zero only right after start(), so with no laps the total runs to now;
     * otherwise it ends at the last lap mark. Start 1000 and last mark 1400 give Total 400.
     */
    public long stop() {
        long retVal;

        if (0L == mPrevTime2) {
            mPrevTime2 = isMilliTime ? System.currentTimeMillis() : System.nanoTime();
        }

        retVal = (mPrevTime2 - mStartTime) / mDivideValue;
        mTextBuilder
                .append(String.format(getPrefix(), "Total", retVal))
                .append(mLineSeparator);

        return retVal;
    }

    @Override
    public String toString() {
        // The Total line is taken back off, so each call reports it once.
        int length = mTextBuilder.length();
        // When there were no laps, stop() sets mPrevTime2 here, and that mark then stays as the
        // end point for later totals.
        stop();
        String text = mTextBuilder.toString();
        mTextBuilder.setLength(length);
        return text;
    }

    /**
     * Pads to three digits, so 7 gives "T-007" and 1234 gives "T-1234". The English locale keeps
     * the digits ASCII.
     */
    private String getFormatIndex(int index) {
        return "T-" + String.format(Locale.ENGLISH, "%03d", index);
    }
}
