/*
 * Stand-in for CameraKit (com.wonderkiln.camerakit), a camera device that can't be had here.
 * An error that the camera reports.
 */
package com.wonderkiln.camerakit;

public class CameraKitError extends CameraKitEvent {
    public CameraKitError() {
        super(TYPE_ERROR);
    }
}
