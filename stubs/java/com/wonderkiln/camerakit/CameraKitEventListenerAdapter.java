/*
 * Stand-in for CameraKit (com.wonderkiln.camerakit), a camera device that can't be had here.
 */
package com.wonderkiln.camerakit;

public abstract class CameraKitEventListenerAdapter implements CameraKitEventListener {
    @Override
    public void onEvent(CameraKitEvent event) {
    }

    @Override
    public void onError(CameraKitError error) {
    }
}
