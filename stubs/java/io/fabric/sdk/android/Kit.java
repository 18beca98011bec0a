/*
 * Stand-in for Fabric (io.fabric.sdk.android), a crash-reporting service that can't be had here:
 * a kit that Fabric starts.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
