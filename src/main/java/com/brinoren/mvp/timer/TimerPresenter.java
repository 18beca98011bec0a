package com.brinoren.mvp.timer;

import com.brinoren.mvp.AbstractPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Counts a recording down by the second on the main thread.
 */
public class TimerPresenter extends AbstractPresenter<TimerContract.View> {
    private boolean mRecording;
    private Disposable mTimer;

    public boolean isRecording() {
        return mRecording;
    }

    public void startTimer(final int seconds) {
        mRecording = true;
        if (mView != null) {
            mView.onTimerStart();
        }
        mTimer = Observable.intervalRange(1, seconds, 1, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        if (mView != null) {
                            mView.onTimerRemain(seconds - tick.intValue());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        stopTimer();
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        stopTimer();
                    }
                });
        addDisposable(mTimer);
    }

    public void stopTimer() {
        if (mTimer != null) {
            mTimer.dispose();
            mTimer = null;
        }
        if (mRecording) {
            mRecording = false;
            if (mView != null) {
                mView.onTimerEnd();
            }
        }
    }
}
