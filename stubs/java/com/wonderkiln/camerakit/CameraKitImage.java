/*
 * Stand-in for CameraKit (com.wonderkiln.camerakit), a camera device that can't be had here.
 * A captured picture.
 */
package com.wonderkiln.camerakit;

import android.graphics.Bitmap;

public class CameraKitImage extends CameraKitEvent {
    private final Bitmap mBitmap;

    CameraKitImage(Bitmap bitmap) {
        super("CKImageCapturedEvent");
        mBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
