/*
 * Robolectric tests cover the analysis history list, the per-region detail, graphs, deletion, the
 * image preview and the before/after comparison screen. setUp starts a BackendServer, registers a
 * server user and a code number, and points the camerakit.picture property at a sample picture. It
 * then runs AnalysisTest.analyseForehead twice and keeps both rows in mAnalyses. Each test opens
 * screens through Screens and checks views, Realm rows and image files on disk. tearDown stops the
 * server and clears the property.
 */
package com.brinoren.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.brinoren.App;
import com.brinoren.R;
import com.brinoren.constant.FragmentName;
import com.brinoren.constant.Key;
import com.brinoren.realm.AnalysisRO;
import com.brinoren.testing.Fixtures;
import com.brinoren.testing.Screens;
import com.brinoren.testing.Wait;
import com.brinoren.widget.view.CustomIndicator;
import com.github.mikephil.charting.charts.LineChart;

import io.realm.Realm;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private BackendServer mServer;
    /**
     * Filled in run order, so index 1 is the newer analysis. Its seq, pore value and image path
     * are compared with what the screens show.
     */
    private final List<AnalysisRO> mAnalyses = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        mServer = BackendServer.start();
        Fixtures.serverUser("8613400006666", "Mei");
        Fixtures.codeNumber("BR-1001", 10, 1001);
        // A JVM-wide system property, so tearDown clears it to keep it from leaking into other
        // tests run in the same JVM.
        System.setProperty("camerakit.picture", AnalysisTest.skinPicture().getAbsolutePath());
        for (int i = 0; i < 2; i++) {
            // Two passes give the two analyses that the counts and chart entry checks rely on.
            AnalysisTest.analyseForehead().finish();
            mAnalyses.add(AnalysisTest.latest());
        }
    }

    @After
    public void tearDown() {
        mServer.stop();
        System.clearProperty("camerakit.picture");
    }

    /**
     * Counts the points in a chart's first data set. MPAndroidChart's getData() is null before
     * data is set, so this throws if the graph has not loaded.
     */
    static int entries(Activity graph, int chart) {
        return ((LineChart) graph.findViewById(chart)).getData().getDataSets().get(0).getEntryCount();
    }

    @Test
    public void historyDetailGraphsAndDeletion() {
        Activity home = HomeTest.home();
        Screens.click(home, R.id.layout_home_menu1);
        Activity history = Screens.start(Screens.nextIntent(home));
        ListView regions = history.findViewById(R.id.list_history);
        List<View> rows = Screens.rows(regions);
        // Five region rows are listed. Row 0 counts both analyses and shows its date as
        // yyyy-MM-dd.
        assertEquals(5, rows.size());
        assertEquals("2", ((android.widget.TextView) rows.get(0).findViewById(R.id.txt_count)).getText().toString());
        assertTrue(((android.widget.TextView) rows.get(0).findViewById(R.id.txt_date)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d"));
        // Clicking row 1 starts no screen, while row 0 opens its detail list.
        regions.performItemClick(rows.get(1), 1, 1);
        assertEquals(null, Screens.nextStarted(history));
        regions.performItemClick(rows.get(0), 0, 0);
        Activity detail = Screens.start(Screens.nextIntent(history));
        Screens.run(Duration.ofMillis(500));

        ListView list = detail.findViewById(R.id.list_detail);
        rows = Screens.rows(list);
        assertEquals(2, rows.size());
        // Row 0 of the detail list matches the newer analysis: redness is shown as a percentage
        // and pore as the stored number.
        AnalysisRO newest = mAnalyses.get(1);
        String redness = ((android.widget.TextView) rows.get(0).findViewById(R.id.txt_redskin)).getText().toString();
        assertTrue(redness, redness.endsWith("%"));
        assertEquals(String.valueOf(newest.getPore()), ((android.widget.TextView) rows.get(0).findViewById(R.id.txt_pore)).getText().toString());

        // Clicking a row opens its analysis result by seq. Tapping a row's image opens the preview
        // instead.
        list.performItemClick(rows.get(0), 0, 0);
        Intent result = Screens.nextIntent(detail);
        assertEquals(FragmentName.ANALYSIS_RESULT, result.getSerializableExtra(Key.FRAGMENT_NAME.value()));
        assertEquals(newest.getSeq(), result.getIntExtra(Key.RESULT_ID.value(), -1));
        rows.get(1).findViewById(R.id.img_detail).performClick();
        Intent preview = Screens.nextIntent(detail);
        assertEquals(FragmentName.IMAGE_PREVIEW, preview.getSerializableExtra(Key.FRAGMENT_NAME.value()));

        Screens.click(detail, R.id.btn_graph);
        Activity graph = Screens.start(Screens.nextIntent(detail));
        Screens.run(Duration.ofMillis(500));
        // Each of the five charts holds one point per analysis.
        for (int chart : new int[]{R.id.chart1, R.id.chart2, R.id.chart3, R.id.chart4, R.id.chart5}) {
            assertEquals(2, entries(graph, chart));
        }

        // The action-bar button turns on delete mode and shows the delete bar. A row click then
        // marks the row instead of opening it.
        Screens.click(detail, R.id.txt_action_bar_right);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_delete).getVisibility());
        list.performItemClick(Screens.rows(list).get(0), 0, 0);
        assertEquals(View.VISIBLE, Screens.rows(list).get(0).findViewById(R.id.img_selected).getVisibility());
        // Deleting removes the newer analysis's row, its count, its image file and its Realm row,
        // and keeps the older analysis's file.
        Screens.click(detail, R.id.txt_delete);
        assertEquals(1, Screens.rows(list).size());
        assertEquals("1", Screens.text(detail, R.id.txt_count));
        assertFalse(new File(newest.getImagePath()).exists());
        assertTrue(new File(mAnalyses.get(0).getImagePath()).exists());
        Realm realm = Realm.getDefaultInstance();
        assertEquals(1, realm.where(AnalysisRO.class).count());
        realm.close();

        // The graph is reopened after the deletion, and chart1 is still expected to hold two
        // entries.
        Screens.click(detail, R.id.btn_graph);
        graph = Screens.start(Screens.nextIntent(detail));
        Screens.run(Duration.ofMillis(500));
        assertEquals(2, entries(graph, R.id.chart1));
    }

    static void awaitPicture(final ImageView view) {
        // Polls until the view has a drawable, running 100 ms of scheduled work each pass so image
        // loading posted to the looper can finish.
        Wait.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Screens.run(Duration.ofMillis(100));
                return view.getDrawable() != null;
            }
        });
    }

    @Test
    public void previewAndBeforeAfterComparison() {
        // Both image paths go in as an ArrayList extra, giving one pager page and one indicator
        // dot per path.
        Activity preview = AnalysisTest.screen(AnalysisTest.main(FragmentName.IMAGE_PREVIEW).putExtra(Key.PATH.value(),
                new ArrayList<>(java.util.Arrays.asList(mAnalyses.get(0).getImagePath(), mAnalyses.get(1).getImagePath()))));
        assertEquals(2, ((android.support.v4.view.ViewPager) preview.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(2, ((CustomIndicator) preview.findViewById(R.id.circleAnimIndicator)).getChildCount());
        // Sharing starts a chooser whose wrapped intent carries the picture as EXTRA_STREAM. Only
        // file lengths are compared, so the shared URI may name a copy.
        Screens.click(preview, R.id.layout_action_bar_right);
        Intent share = Screens.nextIntent(preview);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Uri shared = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(new File(mAnalyses.get(0).getImagePath()).length(), new File(shared.getPath()).length());

        Activity compare = AnalysisTest.screen(AnalysisTest.main(FragmentName.COMPARE_IMAGE));
        assertEquals(1, ((android.widget.TextView) compare.findViewById(R.id.btn_after_gallery)).getLineCount());
        Screens.click(compare, R.id.btn_before_camera);
        Intent camera = Screens.nextIntent(compare);
        assertTrue(camera.getBooleanExtra(Key.PARAM_DATA.value(), false));
        // The camera reply is simulated by copying the older picture into the cache directory and
        // delivering that path.
        File captured = new File(App.get().getCacheDir(), "capture.jpg");
        try {
            org.apache.commons.io.FileUtils.copyFile(new File(mAnalyses.get(0).getImagePath()), captured);
        } catch (java.io.IOException e) {
            // copyFile's IOException is rethrown so the test fails with its cause attached.
            throw new AssertionError(e);
        }
        Screens.deliver(compare, camera, Activity.RESULT_OK, new Intent().putExtra(Key.RESULT_DATA.value(), captured.getAbsolutePath()));
        awaitPicture((ImageView) compare.findViewById(R.id.img_before));

        Screens.click(compare, R.id.btn_after_gallery);
        Intent gallery = Screens.nextIntent(compare);
        Activity pictures = AnalysisTest.screen(gallery);
        GridView grid = pictures.findViewById(R.id.grid_image);
        // The gallery lists both stored pictures. Position 1 is the older analysis, whose path
        // comes back as RESULT_DATA.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        assertEquals(mAnalyses.get(0).getImagePath(), shadowOf(pictures).getResultIntent().getStringExtra(Key.RESULT_DATA.value()));
        Screens.returnResult(compare, gallery, pictures);
        awaitPicture((ImageView) compare.findViewById(R.id.img_after));

        // Destroying the compare screen deletes the captured cache file but leaves the gallery
        // picture in place.
        Screens.destroy(compare);
        assertFalse(captured.exists());
        assertTrue(new File(mAnalyses.get(0).getImagePath()).exists());
    }
}
