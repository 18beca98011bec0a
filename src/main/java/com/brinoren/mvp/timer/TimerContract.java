/*
 * Callbacks a timer view receives: start, end, and each remaining-second count.
 */
package com.brinoren.mvp.timer;

public interface TimerContract {
    interface View {
        void onTimerStart();

        void onTimerEnd();

        void onTimerRemain(int length);
    }
}
