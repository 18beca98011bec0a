/*
 * Stand-in for CameraKit (com.wonderkiln.camerakit), a camera device that can't be had here.
 * An error that a camera reports; this one reports none.
 */
package com.wonderkiln.camerakit;

public class CameraKitError {
}
