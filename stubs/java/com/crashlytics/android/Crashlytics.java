/*
 * Stand-in for Crashlytics (com.crashlytics.android), a crash-reporting service that can't be had
 * here: the Fabric kit, which reports nothing.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
