/*
 * Stand-in for CameraKit (com.wonderkiln.camerakit), a camera device that can't be had here.
 * The preview is a plain frame. start() reports the camera-open event; a captured picture is the
 * image file that the system property "camerakit.picture" names, or a plain frame without one; a
 * video records into a short file in the cache folder, handed back when stopVideo() is called.
 * Results come on the main thread.
 */
package com.wonderkiln.camerakit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<CameraKitEventListener> mListeners = new ArrayList<>();
    private float mZoom = 1f;
    private CameraKitEventCallback<CameraKitVideo> mVideoCallback;
    private File mVideoFile;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void addCameraKitListener(CameraKitEventListener listener) {
        mListeners.add(listener);
    }

    /**
     * The open event is posted without opening any camera device, so every call reports it again.
     */
    public void start() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (CameraKitEventListener listener : new ArrayList<>(mListeners)) {
                    listener.onEvent(new CameraKitEvent(CameraKitEvent.TYPE_CAMERA_OPEN));
                }
            }
        });
    }

    /**
     * Does nothing here, while CameraKit's stop() closes the camera and its preview.
     */
    public void stop() {
    }

    /**
     * The zoom is only stored and read back, while CameraKit also applies it to the camera.
     */
    public void setZoom(float zoom) {
        mZoom = zoom;
    }

    public float getZoom() {
        return mZoom;
    }

    public void setScaleZoom(float scaleZoom) {
    }

    public void captureImage(final CameraKitEventCallback<CameraKitImage> callback) {
        String picture = System.getProperty("camerakit.picture");
        Bitmap bitmap = picture == null ? null : BitmapFactory.decodeFile(picture);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
        }
        final CameraKitImage image = new CameraKitImage(bitmap);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.callback(image);
            }
        });
    }

    /**
     * No frames are recorded: the file is written at once, and if it can't be written, stopVideo()
     * hands nothing back.
     */
    public void captureVideo(CameraKitEventCallback<CameraKitVideo> callback) {
        mVideoCallback = callback;
        mVideoFile = new File(getContext().getCacheDir(), "video_" + System.currentTimeMillis() + ".mp4");
        try (FileOutputStream out = new FileOutputStream(mVideoFile)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        } catch (IOException e) {
            mVideoFile = null;
        }
    }

    public void stopVideo() {
        final CameraKitEventCallback<CameraKitVideo> callback = mVideoCallback;
        final File file = mVideoFile;
        mVideoCallback = null;
        mVideoFile = null;
        if (callback != null && file != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.callback(new CameraKitVideo(file));
                }
            });
        }
    }
}
