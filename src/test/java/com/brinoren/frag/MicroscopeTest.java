/*
 * Drives the microscope screen through zoom, photo capture, a timed video recording and leaving
 * during a save, and checks views, the files in the microscope folder and the intents the screen
 * sends. The host has no media database, so MediaStoreOnHost answers queries on the media
 * authority from the paths given to the media scanner. setUp registers it and the
 * extension-to-MIME mappings before each test. The polling waits read the output directory through
 * folder().
 */
package com.brinoren.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.brinoren.App;
import com.brinoren.R;
import com.brinoren.constant.FragmentName;
import com.brinoren.testing.Screens;
import com.brinoren.testing.Wait;
import com.brinoren.util.Dir;
import com.brinoren.widget.view.VerticalSeekBar;
import com.wonderkiln.camerakit.CameraView;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@RunWith(RobolectricTestRunner.class)
public class MicroscopeTest {
    /**
     * The device's media database, which the host lacks: files that the media scanner was given
     * are found by their path.
     */
    public static class MediaStoreOnHost extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Looks for args[0] among the scanned paths and returns one _id column: a single row
         * holding that path's 1-based position, or no rows. Example: with saved paths [a.jpg,
         * b.mp4] and args[0] = b.mp4 the row holds 2, and a path saved twice gets the id of its
         * first entry. args must have at least one element; projection, selection and sort order
         * are ignored.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
            List<String> scanned = new ArrayList<>(ShadowMediaScannerConnection.getSavedPaths());
            if (scanned.contains(args[0])) {
                cursor.addRow(new Object[]{scanned.indexOf(args[0]) + 1});
            }
            return cursor;
        }

        /**
         * Only reads are answered; the type, insert, delete and update methods change nothing and
         * report null or zero.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(MediaStoreOnHost.class, "media");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
    }

    /**
     * Returns the folder's files, or an empty array when listFiles gives null because the folder
     * is absent or unreadable, so callers can take length without a null check.
     */
    static File[] folder() {
        File[] files = Dir.getMicroscopeFolder().listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void photoVideoZoomAndTheLastPicture() {
        final Activity microscope = AnalysisTest.screen(AnalysisTest.main(FragmentName.MICROSCOPE));
        VerticalSeekBar zoom = microscope.findViewById(R.id.seekbar);
        CameraView camera = microscope.findViewById(R.id.cameraView);
        assertEquals(15, zoom.getProgress());
        assertEquals(15f, camera.getZoom(), 0f);
        // A drag to 30 % from the top: the thumb stands where the same zoom restored puts it.
        float y = zoom.getHeight() * 0.3f;
        // DOWN and UP at the same point put the thumb there. The expected zoom of 70 matches a
        // point 30 % down from the top on a bar whose progress rises from the bottom.
        zoom.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        zoom.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
        Screens.run(Duration.ofSeconds(1));
        assertEquals(70f, camera.getZoom(), 0f);
        // Copied because getBounds returns the drawable's own Rect, which a later layout can
        // change in place.
        Rect dragged = new Rect(zoom.getThumb().getBounds());
        // Pause and resume must keep the progress and draw the thumb where the drag left it.
        Screens.pauseAndResume(microscope);
        assertEquals(70, zoom.getProgress());
        assertEquals(dragged, zoom.getThumb().getBounds());
        Screens.destroy(microscope);

        // Photo mode.
        final Activity again = AnalysisTest.screen(AnalysisTest.main(FragmentName.MICROSCOPE));
        // A new screen starts at 15 again, so the 70 lasted only through pause and resume.
        assertEquals(15, ((VerticalSeekBar) again.findViewById(R.id.seekbar)).getProgress());
        Screens.click(again, R.id.btn_photo);
        // Each poll advances the screen by 100 ms. It passes once exactly one file exists and the
        // thumbnail has a picture, so both the saved file and its preview are checked.
        Wait.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Screens.run(Duration.ofMillis(100));
                return folder().length == 1 && ((ImageView) again.findViewById(R.id.img_thumb)).getDrawable() != null;
            }
        });
        assertTrue(folder()[0].getName().endsWith(".jpg"));
        assertTrue(folder()[0].getParentFile().getAbsolutePath().endsWith("DCIM/brinoren/microscope"));

        Screens.click(again, R.id.img_thumb);
        Intent review = Screens.nextIntent(again);
        assertEquals("com.android.camera.action.REVIEW", review.getAction());
        assertTrue(review.getDataString().startsWith("content://media/external/images/media/"));

        // Video mode: ten seconds, counted down.
        Screens.click(again, R.id.layout_switch);
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout_time).getVisibility());
        Screens.click(again, R.id.btn_photo);
        // Starting a recording leaves an .mp4 in the cache directory. If there are several, the
        // loop keeps the last one listed.
        File recording = null;
        for (File f : App.get().getCacheDir().listFiles()) {
            if (f.getName().endsWith(".mp4")) recording = f;
        }
        assertNotNull(recording);
        // The host's media framework reads a frame of the recording.
        ShadowMediaMetadataRetriever.addMetadata(recording.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(recording.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(recording.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        // Frame times are in microseconds: 5,000,000 µs is 5 s, the middle of the 10,000 ms
        // duration set above.
        ShadowMediaMetadataRetriever.addFrame(recording.getAbsolutePath(), 5000000, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));

        Screens.click(again, R.id.btn_close);
        assertFalse(again.isFinishing());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:09", Screens.text(again, R.id.txt_time));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:08", Screens.text(again, R.id.txt_time));
        assertEquals(View.VISIBLE, again.findViewById(R.id.img_flicker).getVisibility());
        // Nine more seconds make eleven, past the ten-second limit. The wait then needs a second
        // file in the folder, and the timer is back at 00:10.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        Wait.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Screens.run(Duration.ofMillis(100));
                return folder().length == 2;
            }
        });
        assertEquals("00:10", Screens.text(again, R.id.txt_time));

        // A second press stops a recording early.
        Screens.click(again, R.id.btn_photo);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After three of the ten seconds this press ends the recording, and one second later the
        // timer reads 00:10 again.
        Screens.click(again, R.id.btn_photo);
        Screens.run(Duration.ofSeconds(1));
        assertEquals("00:10", Screens.text(again, R.id.txt_time));

        // Leaving while a photo is being saved takes the loading dialog away.
        Screens.click(again, R.id.layout_switch);
        // Every Schedulers.io() request after this point gets the TestScheduler. Its tasks run
        // only when it is advanced or triggered, which never happens here, so the save stays
        // pending and its dialog stays up.
        final TestScheduler saving = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) {
                return saving;
            }
        });
        again.findViewById(R.id.btn_photo).performClick();
        // Idling the main looper runs the work the click posted, so the dialog is showing before
        // the pause.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Screens.pauseAndResume(again);
        // Restores the default io scheduler so later steps are not left with the stalled one.
        RxJavaPlugins.reset();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Screens.click(again, R.id.btn_close);
        assertTrue(again.isFinishing());
    }
}
