/*
 * Stand-in for CameraKit (com.wonderkiln.camerakit), a camera device that can't be had here.
 */
package com.wonderkiln.camerakit;

public interface CameraKitEventListener {
    void onEvent(CameraKitEvent event);

    void onError(CameraKitError error);
}
