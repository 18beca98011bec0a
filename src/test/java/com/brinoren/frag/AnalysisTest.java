package com.brinoren.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.brinoren.App;
import com.brinoren.R;
import com.brinoren.constant.FragmentName;
import com.brinoren.constant.Key;
import com.brinoren.realm.AnalysisRO;
import com.brinoren.testing.Fixtures;
import com.brinoren.testing.Screens;
import com.brinoren.testing.Wait;
import com.brinoren.util.Dir;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnalysisTest {
    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = BackendServer.start();
        Fixtures.serverUser("8613500005555", "Mei");
        Fixtures.codeNumber("BR-1001", 10, 1001);
        System.setProperty("camerakit.picture", skinPicture().getAbsolutePath());
    }

    @After
    public void tearDown() {
        mServer.stop();
        System.clearProperty("camerakit.picture");
    }

    /** A picture of skin with a red patch, dark spots and a shiny patch, as the lens would see it. */
    static File skinPicture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(205, 160, 140));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(220, 60, 60));
        canvas.drawRect(0, 0, 80, 80, paint);
        paint.setColor(Color.rgb(60, 40, 30));
        for (int i = 0; i < 6; i++) {
            canvas.drawCircle(120 + i * 30, 150, 4, paint);
        }
        paint.setColor(Color.WHITE);
        canvas.drawRect(240, 0, 320, 40, paint);
        File file = new File(App.get().getFilesDir(), "lens.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    static Activity awaitScreen(final Activity from, final Class<?> fragment) {
        Activity next = Screens.awaitNext(from);
        assertTrue(Screens.describe(next), fragment.isInstance(Screens.fragment(next)));
        return next;
    }

    static AnalysisRO latest() {
        Realm realm = Realm.getDefaultInstance();
        AnalysisRO analysis = realm.where(AnalysisRO.class).findAllSorted("seq", io.realm.Sort.DESCENDING).isEmpty()
                ? null : realm.copyFromRealm(realm.where(AnalysisRO.class).findAllSorted("seq", io.realm.Sort.DESCENDING).get(0));
        realm.close();
        return analysis;
    }

    /** From Home: photo diagnosis, the forehead, the camera, the capture screen and the result. */
    static Activity analyseForehead() {
        Activity home = HomeTest.home();
        Screens.click(home, R.id.layout_home_menu3);
        Activity regions = Screens.start(Screens.nextIntent(home));
        Screens.click(regions, R.id.btn_forehead);
        Intent camera = Screens.nextIntent(regions);
        assertEquals(FragmentName.ANALYSIS, camera.getSerializableExtra(Key.FRAGMENT_NAME.value()));
        assertEquals(0, camera.getIntExtra(Key.REGION_ID.value(), -1));
        final Activity analysis = Screens.start(camera);
        if (analysis.findViewById(R.id.layout_tutorial).getVisibility() == View.VISIBLE) {
            Screens.click(analysis, R.id.btn_tuto_close);
        }
        Screens.click(analysis, R.id.btn_photo);
        Activity capture = awaitScreen(analysis, AnalysisCaptureFrag.class);
        Screens.click(capture, R.id.btn_analyze);
        assertTrue(capture.isFinishing());
        Activity result = awaitScreen(analysis, AnalysisResultFrag.class);
        assertTrue(analysis.isFinishing());
        Wait.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Screens.run(Duration.ofMillis(100));
                return latest() != null;
            }
        });
        Screens.run(Duration.ofSeconds(1));
        return result;
    }

    @Test
    public void aRegionIsPhotographedAnalysedStoredAndUploaded() {
        Activity result = analyseForehead();
        AnalysisRO stored = latest();
        assertEquals(0, stored.getRegionId());
        assertEquals(0, stored.getCustomerId());
        assertTrue(stored.getRedSkin() > 0.05f);
        assertTrue(stored.getSpot() >= 3);
        assertTrue(stored.getSebum() > 0.01f);
        assertTrue(new File(stored.getImagePath()).exists());
        assertTrue(stored.getImagePath().startsWith(Dir.getCustomerDir(0).getAbsolutePath()));

        Wait.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Screens.sleep(50);
                Screens.runServices();
                return !mServer.uploads().isEmpty();
            }
        });
        assertEquals("FOREHEAD", mServer.uploads().get(0).get("regionName"));
        assertNotNull(result);
    }
}
