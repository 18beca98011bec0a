/*
 * Runs the skin-analysis screens end to end under Robolectric against a local BackendServer. setUp
 * seeds a server user and a lens code, then sets the "camerakit.picture" system property to a
 * generated skin picture; tearDown stops the server and clears the property. Package-visible
 * static helpers build that picture, read the newest AnalysisRO from Realm, and walk from Home
 * through region choice, camera and capture to the result. The tests cover storing and uploading a
 * result, lens registration by QR code, user areas, the camera's tutorial, timer and volume key,
 * capture for comparison, the result screen, and reopening a stored result.
 */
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
import android.view.MotionEvent;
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

import android.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ListView;

import com.brinoren.act.MainAct;
import com.brinoren.constant.Tag;
import com.brinoren.realm.RegionRO;
import com.github.mikephil.charting.charts.RadarChart;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AnalysisTest {
    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = BackendServer.start();
        Fixtures.serverUser("8613500005555", "Mei");
        // The 1001 seeded here is the value the expert-advice intent must later carry as its TYPE
        // extra.
        Fixtures.codeNumber("BR-1001", 10, 1001);
        // The property is set for every test and cleared in tearDown, so the path does not carry
        // over into other test classes.
        System.setProperty("camerakit.picture", skinPicture().getAbsolutePath());
    }

    @After
    public void tearDown() {
        mServer.stop();
        System.clearProperty("camerakit.picture");
    }

    /** A picture of skin with a red patch, dark spots and a shiny patch, as the lens would see it. */
    static File skinPicture() throws Exception {
        // A 320x240 frame of 76800 pixels filled with one skin tone, on which the patches below
        // are drawn.
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(205, 160, 140));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(220, 60, 60));
        // The red square is 80x80, or 6400 pixels: about 8.3% of the frame, against the redSkin
        // floor of 0.05 asserted later.
        canvas.drawRect(0, 0, 80, 80, paint);
        paint.setColor(Color.rgb(60, 40, 30));
        // Six dark dots of radius 4 sit on y 150 at x 120, 150 and so on up to 270. The stored
        // spot count must reach at least 3 of them.
        for (int i = 0; i < 6; i++) {
            canvas.drawCircle(120 + i * 30, 150, 4, paint);
        }
        paint.setColor(Color.WHITE);
        // The white strip is 80x40, or 3200 pixels: about 4.2% of the frame, above the sebum floor
        // of 0.01.
        canvas.drawRect(240, 0, 320, 40, paint);
        File file = new File(App.get().getFilesDir(), "lens.jpg");
        // try-with-resources closes the stream even if compress throws. JPEG at quality 95 shifts
        // pixel values slightly from the drawn colours.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /**
     * Waits for the next activity started from the given one and asserts the type of its fragment.
     * The screen's description serves as the failure message.
     */
    static Activity awaitScreen(final Activity from, final Class<?> fragment) {
        Activity next = Screens.awaitNext(from);
        assertTrue(Screens.describe(next), fragment.isInstance(Screens.fragment(next)));
        return next;
    }

    /**
     * Returns the AnalysisRO with the highest seq, or null when there is none. copyFromRealm
     * detaches it, so its getters still work after the Realm is closed on the next line.
     */
    static AnalysisRO latest() {
        Realm realm = Realm.getDefaultInstance();
        java.util.List<AnalysisRO> sorted = realm.where(AnalysisRO.class).findAllSorted("seq", io.realm.Sort.DESCENDING);
        AnalysisRO analysis = sorted.isEmpty() ? null : realm.copyFromRealm(sorted.get(0));
        realm.close();
        return analysis;
    }

    /** From Home: photo diagnosis, the forehead, the camera, the capture screen and the result. */
    static Activity analyseForehead() {
        AnalysisRO previous = latest();
        // The new analysis must get the next seq: 0 on an empty store, otherwise the previous seq
        // plus 1, so 4 becomes 5.
        final int before = previous == null ? 0 : previous.getSeq() + 1;
        Activity home = HomeTest.home();
        Screens.click(home, R.id.layout_home_menu3);
        Activity regions = Screens.start(Screens.nextIntent(home));
        Screens.click(regions, R.id.btn_forehead);
        // The forehead must open the ANALYSIS fragment with region id 0. The default of -1 makes a
        // missing extra fail.
        Intent camera = Screens.nextIntent(regions);
        assertEquals(FragmentName.ANALYSIS, camera.getSerializableExtra(Key.FRAGMENT_NAME.value()));
        assertEquals(0, camera.getIntExtra(Key.REGION_ID.value(), -1));
        final Activity analysis = Screens.start(camera);
        // While the tutorial overlay shows, the photo button does not capture (see
        // cameraTutorialTimerVolumeKeyAndRetake), so the overlay is closed first when visible.
        if (analysis.findViewById(R.id.layout_tutorial).getVisibility() == View.VISIBLE) {
            Screens.click(analysis, R.id.btn_tuto_close);
        }
        Screens.click(analysis, R.id.btn_photo);
        Activity capture = awaitScreen(analysis, AnalysisCaptureFrag.class);
        // Analyze finishes the capture screen, then the result opens from the camera screen, which
        // also finishes.
        Screens.click(capture, R.id.btn_analyze);
        assertTrue(capture.isFinishing());
        Activity result = awaitScreen(analysis, AnalysisResultFrag.class);
        assertTrue(analysis.isFinishing());
        // Storing happens after the result screen opens, so the looper runs in 100 ms steps until
        // the row with the expected seq exists.
        Wait.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Screens.run(Duration.ofMillis(100));
                AnalysisRO stored = latest();
                return stored != null && stored.getSeq() == before;
            }
        });
        // One more second of looper time lets the result screen finish loading before callers
        // inspect it.
        Screens.run(Duration.ofSeconds(1));
        return result;
    }

    @Test
    public void aRegionIsPhotographedAnalysedStoredAndUploaded() throws Exception {
        analyseForehead();
        AnalysisRO stored = latest();
        // Region 0 is the forehead. The three thresholds match the patches drawn in skinPicture,
        // and the photo must sit under Dir.getCustomerDir(0).
        assertEquals(0, stored.getRegionId());
        assertEquals(0, stored.getCustomerId());
        assertTrue(stored.getRedSkin() > 0.05f);
        assertTrue(stored.getSpot() >= 3);
        assertTrue(stored.getSebum() > 0.01f);
        assertTrue(new File(stored.getImagePath()).exists());
        assertTrue(stored.getImagePath().startsWith(Dir.getCustomerDir(0).getAbsolutePath()));

        // The service sends a copy of the photo and deletes the copy once the server has it.
        final File cache = Dir.getImageCache("");
        // Each poll sleeps 50 ms of real time for the upload to progress and runs pending
        // services. It is done once the server holds an upload and the image cache directory is
        // empty.
        Wait.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Screens.sleep(50);
                Screens.runServices();
                return !mServer.uploads().isEmpty() && cache.list().length == 0;
            }
        });
        assertEquals("FOREHEAD", mServer.uploads().get(0).get("regionName"));
        // The uploaded bytes must equal the stored photo, which proves the copy is exact.
        assertTrue(FileUtils.contentEquals(new File(stored.getImagePath()), new File(mServer.uploads().get(0).get("file"))));
    }

    /**
     * Starts an activity and gives the looper 500 ms, so its fragment is ready before the test
     * clicks.
     */
    static Activity screen(Intent intent) {
        Activity activity = Screens.start(intent);
        Screens.run(Duration.ofMillis(500));
        return activity;
    }

    /**
     * Builds a MainAct intent whose FragmentName extra chooses the screen to show.
     */
    static Intent main(FragmentName name) {
        return new Intent(App.get(), MainAct.class).putExtra(Key.FRAGMENT_NAME.value(), name);
    }

    @Test
    public void withoutACodeARegionRegistersTheLensFirst() {
        // Both the serialized QR item and the code number are cleared, so no lens is registered.
        App.get().serialize(Key.QR_CODE_ITEM.value(), null);
        App.get().clearQrCode();
        Activity home = HomeTest.home();
        Screens.click(home, R.id.layout_home_menu3);
        Activity regions = Screens.start(Screens.nextIntent(home));
        Screens.click(regions, R.id.btn_nose);
        Intent qr = Screens.nextIntent(regions);
        assertEquals(FragmentName.QR_CODE, qr.getSerializableExtra(Key.FRAGMENT_NAME.value()));
        // IS_FIRST defaults to true here, so this assertion proves the extra was sent as false.
        assertFalse(qr.getBooleanExtra(Key.IS_FIRST.value(), true));
        Activity scanner = screen(qr);
        ((QRCodeFrag) Screens.fragment(scanner)).handleResult(new Result("BR-1002", null, null, BarcodeFormat.QR_CODE));
        Activity homeAgain = Screens.awaitNext(scanner);
        assertTrue(Screens.fragment(homeAgain) instanceof HomeFrag);
        assertEquals("BR-1002", App.get().getCodeNumber());
        // The server must have received the lens registration path.
        assertTrue(mServer.requests().contains("/app/v2/lens"));
    }

    @Test
    public void ownAreasAreAddedPhotographedAndDeleted() {
        HomeTest.home();
        Activity areas = screen(main(FragmentName.USER_SELECTION));
        Screens.click(areas, R.id.btn_add);
        Intent add = Screens.nextIntent(areas);
        Activity addArea = screen(add);
        // Confirming with an empty name keeps the screen open. After a name is typed, the same
        // control finishes it.
        Screens.click(addArea, R.id.txt_action_bar_right);
        assertFalse(addArea.isFinishing());
        Screens.type(addArea, R.id.eTxt_area_name, "Chin");
        Screens.click(addArea, R.id.txt_action_bar_right);
        assertTrue(addArea.isFinishing());
        // Hands the add screen's result back to the areas screen, as Android does when an activity
        // started for a result finishes.
        Screens.returnResult(areas, add, addArea);
        ListView list = areas.findViewById(R.id.list_area);
        assertEquals(1, Screens.rows(list).size());
        assertTrue(Screens.texts(list).contains("Chin"));

        // A finger's tap on the row.
        View row = Screens.rows(list).get(0);
        // The tap lands at the row's vertical centre in list coordinates. A DOWN followed 50 ms
        // later by an UP counts as a click, not a long press.
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, y, 0));
        Screens.run(Duration.ofMillis(300));
        Intent camera = Screens.nextIntent(areas);
        assertEquals(FragmentName.ANALYSIS, camera.getSerializableExtra(Key.FRAGMENT_NAME.value()));
        // The added area opens the camera as region 5.
        assertEquals(5, camera.getIntExtra(Key.REGION_ID.value(), -1));

        Screens.rows(list).get(0).findViewById(R.id.btn_delete).performClick();
        Screens.run(Duration.ofMillis(300));
        assertEquals(0, Screens.rows(list).size());
        Realm realm = Realm.getDefaultInstance();
        // After the delete, both the list and Realm must be back to 5 regions.
        assertEquals(5, realm.where(RegionRO.class).count());
        realm.close();
    }

    /** The capture screen that the camera opened within the time, or null. */
    static Intent captured(Activity camera, long waitMillis) {
        // Polls in 100 ms looper steps. Every started intent is drained and those for other
        // screens are skipped, so a later call sees only new starts. The == comparison works
        // because enum constants are single instances.
        long end = System.currentTimeMillis() + waitMillis;
        while (System.currentTimeMillis() < end) {
            Screens.run(Duration.ofMillis(100));
            for (Intent next; (next = org.robolectric.Shadows.shadowOf(camera).getNextStartedActivity()) != null; ) {
                if (FragmentName.ANALYSIS_CAPTURE == next.getSerializableExtra(Key.FRAGMENT_NAME.value())) {
                    return next;
                }
            }
        }
        return null;
    }

    @Test
    public void cameraTutorialTimerVolumeKeyAndRetake() {
        HomeTest.home();
        Activity camera = screen(main(FragmentName.ANALYSIS).putExtra(Key.REGION_ID.value(), 0));
        assertEquals(View.VISIBLE, camera.findViewById(R.id.layout_tutorial).getVisibility());
        Screens.click(camera, R.id.btn_photo);
        // With the tutorial showing, no capture may start within 1.5 s.
        assertEquals(null, captured(camera, 1500));
        Screens.click(camera, R.id.btn_tuto_close);
        assertEquals(View.GONE, camera.findViewById(R.id.layout_tutorial).getVisibility());
        camera.finish();

        // A second camera screen keeps the tutorial hidden, so closing it once is remembered.
        camera = screen(main(FragmentName.ANALYSIS).putExtra(Key.REGION_ID.value(), 0));
        assertEquals(View.GONE, camera.findViewById(R.id.layout_tutorial).getVisibility());
        // Leaving during the countdown gives the button back.
        Screens.click(camera, R.id.btn_photo);
        Screens.pauseAndResume(camera);
        assertTrue(camera.findViewById(R.id.btn_photo).isEnabled());
        Screens.click(camera, R.id.btn_timer);
        DialogFragment timer = (DialogFragment) camera.getFragmentManager().findFragmentByTag(Tag.TIMER.value());
        // After the btn_timer5 choice, no capture may come within 3 s, yet one must arrive within
        // the following 5 s.
        timer.getDialog().findViewById(R.id.btn_timer5).performClick();
        Screens.run(Duration.ofMillis(300));
        Screens.click(camera, R.id.btn_photo);
        assertEquals(null, captured(camera, 3000));
        assertNotNull(captured(camera, 5000));

        // onKeyDown is called directly with volume up, which must also take a picture.
        camera.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        Intent capture = captured(camera, 2000);
        // The capture intent carries the picture's file path in PARAM_DATA.
        File picture = new File(capture.getStringExtra(Key.PARAM_DATA.value()));
        assertTrue(picture.exists());
        Activity check = screen(capture);
        // Retake finishes the check screen and deletes the picture, while the camera stays open
        // for another shot.
        Screens.click(check, R.id.btn_re_take);
        assertTrue(check.isFinishing());
        assertFalse(picture.exists());
        assertFalse(camera.isFinishing());
    }

    @Test
    public void captureForComparisonReturnsThePicture() {
        // With PARAM_DATA set to true, the camera hides its timer button and finishes with
        // RESULT_OK, giving the picture's path in RESULT_DATA.
        Activity camera = screen(main(FragmentName.ANALYSIS).putExtra(Key.PARAM_DATA.value(), true));
        assertEquals(View.GONE, camera.findViewById(R.id.btn_timer).getVisibility());
        Screens.click(camera, R.id.btn_tuto_close);
        Screens.click(camera, R.id.btn_photo);
        // A final alias of camera is needed for the anonymous Callable.
        final Activity done = camera;
        Wait.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Screens.run(Duration.ofMillis(100));
                return done.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(camera).getResultCode());
        assertTrue(new File(org.robolectric.Shadows.shadowOf(camera).getResultIntent().getStringExtra(Key.RESULT_DATA.value())).exists());
    }

    @Test
    public void resultScreenShowsTabsChartPicturesAdviceAndTheSkinType() {
        Activity result = analyseForehead();
        Screens.click(result, R.id.layout_select_1);
        // Tab 1 shows redness, and tab 4 shows a blemish count with a percentage, such as
        // "Blemishes 6 (12%)".
        assertTrue(Screens.text(result, R.id.txt_result).startsWith("Redness "));
        Screens.click(result, R.id.layout_select_4);
        assertTrue(Screens.text(result, R.id.txt_result).matches("Blemishes \\d+ \\(.*%\\)"));
        ViewPager pager = result.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        Screens.click(result, R.id.layout_select_radar);
        RadarChart chart = result.findViewById(R.id.chart1);
        assertTrue(chart.isShown());
        // The radar has one data set with 5 entries, matching the five measures whose images are
        // checked below.
        assertEquals(5, chart.getData().getDataSets().get(0).getEntryCount());
        // Every tab label must fit on a single line.
        for (int tab : new int[]{R.id.layout_select_radar, R.id.layout_select_1, R.id.layout_select_2, R.id.layout_select_3, R.id.layout_select_4, R.id.layout_select_5}) {
            assertEquals(1, ((android.widget.TextView) ((android.view.ViewGroup) result.findViewById(tab)).getChildAt(0)).getLineCount());
        }
        File pictures = new File(android.os.Environment.getExternalStorageDirectory(), "brinoren/analysis");
        for (String name : new String[]{"redskin", "oils", "spot", "wrinkle", "pore"}) {
            // Each measure must leave both a gray_ and a target_ PNG, such as gray_pore.png and
            // target_pore.png.
            assertTrue(name, new File(pictures, "gray_" + name + ".png").exists() && new File(pictures, "target_" + name + ".png").exists());
        }

        // The grid button toggles the overlay between VISIBLE and GONE.
        Screens.click(result, R.id.btn_grid);
        assertEquals(View.VISIBLE, result.findViewById(R.id.img_grid).getVisibility());
        Screens.click(result, R.id.btn_grid);
        assertEquals(View.GONE, result.findViewById(R.id.img_grid).getVisibility());

        Screens.click(result, R.id.btn_expert_advice);
        Intent advice = Screens.nextIntent(result);
        // The TYPE extra is the 1001 seeded in setUp. PARAM_DATA must be digits and commas only,
        // such as "12,40,7".
        assertEquals(1001, advice.getIntExtra(Key.TYPE.value(), 0));
        assertTrue(advice.getStringExtra(Key.PARAM_DATA.value()).matches("[0-9,]+"));

        Screens.click(result, R.id.txt_skin_type);
        // The first skin-type tap asks for agreement; checking the box and confirming opens the
        // "DRNT" result.
        DialogFragment agree = (DialogFragment) result.getFragmentManager().findFragmentByTag(Tag.AGREE.value());
        agree.getDialog().findViewById(R.id.cb_agree).performClick();
        agree.getDialog().findViewById(R.id.btn_confirm).performClick();
        Screens.run(Duration.ofMillis(300));
        assertEquals("DRNT", Screens.nextIntent(result).getStringExtra(Key.PARAM_DATA.value()));
        // Once agreed, a second tap shows no dialog and opens the same "DRNT" result directly.
        Screens.click(result, R.id.txt_skin_type);
        assertEquals(null, result.getFragmentManager().findFragmentByTag(Tag.AGREE.value()));
        assertEquals("DRNT", Screens.nextIntent(result).getStringExtra(Key.PARAM_DATA.value()));

        // The right action-bar control shares through a system chooser.
        Screens.click(result, R.id.layout_action_bar_right);
        Intent share = Screens.nextIntent(result);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    }

    @Test
    public void anExistingResultShowsItsStoredValues() {
        Activity first = analyseForehead();
        Screens.click(first, R.id.layout_select_1);
        String redness = Screens.text(first, R.id.txt_result);
        AnalysisRO stored = latest();
        // Reopens the result by image path, region and stored seq rather than analysing again.
        Intent open = main(FragmentName.ANALYSIS_RESULT).putExtra(Key.PATH.value(), stored.getImagePath())
                .putExtra(Key.REGION_ID.value(), 0).putExtra(Key.RESULT_ID.value(), stored.getSeq());
        Activity again = screen(open);
        // Three seconds of looper time let the screen load its values before the tab is read.
        Screens.run(Duration.ofSeconds(3));
        Screens.click(again, R.id.layout_select_1);
        assertEquals(redness, Screens.text(again, R.id.txt_result));
        Realm realm = Realm.getDefaultInstance();
        // Reopening must not add a second AnalysisRO.
        assertEquals(1, realm.where(AnalysisRO.class).count());
        realm.close();

        // With the photo gone, the stored values are kept and shown.
        assertTrue(new File(stored.getImagePath()).delete());
        Activity gone = screen(open);
        Screens.run(Duration.ofSeconds(3));
        Screens.click(gone, R.id.layout_select_1);
        assertEquals(redness, Screens.text(gone, R.id.txt_result));
        // The stored redSkin must be exactly unchanged, hence the delta of 0.
        assertEquals(stored.getRedSkin(), latest().getRedSkin(), 0f);
    }
}
