/*
 * Polls a condition on the test thread, idling the Robolectric main looper and sleeping 10 ms
 * between checks, and fails after 15 seconds.
 */
package com.brinoren.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * Runs the main looper until a condition holds, for replies that come from other threads.
 */
public class Wait {
    public static void until(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("Timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            // The timeout error passes through unchanged; other exceptions from call or sleep are
            // wrapped in an AssertionError.
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
