/*
 * Runs a once-a-second countdown on the main looper. startTimer posts the first tick, each tick
 * decrements and reports the remaining count, and the tick that reaches zero calls stopTimer,
 * which sends onTimerEnd once. A null view is skipped, so ticks keep running after detach.
 */
package com.brinoren.mvp.timer;

import android.os.Handler;
import android.os.Looper;

import com.brinoren.mvp.AbstractPresenter;

/**
 * Counts a recording down by the second on the main thread.
 */
public class TimerPresenter extends AbstractPresenter<TimerContract.View> {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mRecording;
    private int mRemain;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // For example, startTimer(3) reports 2, 1 and 0 at one, two and three seconds, then
            // ends.
            mRemain--;
            if (mView != null) {
                mView.onTimerRemain(mRemain);
            }
            if (mRemain <= 0) {
                stopTimer();
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public boolean isRecording() {
        return mRecording;
    }

    public void startTimer(int seconds) {
        mRecording = true;
        mRemain = seconds;
        if (mView != null) {
            mView.onTimerStart();
        }
        mHandler.postDelayed(mTick, 1000);
    }

    public void stopTimer() {
        mHandler.removeCallbacks(mTick);
        if (mRecording) {
            mRecording = false;
            if (mView != null) {
                mView.onTimerEnd();
            }
        }
    }

    @Override
    public void clearDisposable() {
        mHandler.removeCallbacks(mTick);
        // Unlike stopTimer, this cancels without calling onTimerEnd.
        mRecording = false;
    }
}
