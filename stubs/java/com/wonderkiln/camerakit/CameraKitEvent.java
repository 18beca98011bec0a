/*
 * Stand-in for CameraKit (com.wonderkiln.camerakit), a camera device that can't be had here.
 * An event that the camera reports to its listeners.
 */
package com.wonderkiln.camerakit;

public class CameraKitEvent {
    public static final String TYPE_CAMERA_OPEN = "CKCameraOpenedEvent";

    private final String mType;

    public CameraKitEvent(String type) {
        mType = type;
    }

    public String getType() {
        return mType;
    }
}
