/*
 * Tests the splash screen under Robolectric against a local BackendServer, which is started before
 * and stopped after each test. The tests check where launch leads: a fresh install reaches the
 * intro, a stored user reaches home, and version replies or an unreachable server lead to dialogs.
 * Helpers launch the activity with a plain MAIN intent and poll the fragment manager for a dialog
 * by its tag while advancing the looper.
 */
package com.brinoren.act;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.brinoren.App;
import com.brinoren.constant.Tag;
import com.brinoren.frag.DialogFrag;
import com.brinoren.frag.HomeFrag;
import com.brinoren.frag.IntroFrag;
import com.brinoren.testing.Fixtures;
import com.brinoren.testing.Screens;
import com.brinoren.testing.Wait;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActTest {
    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = BackendServer.start();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private static Activity launch() {
        return Screens.start(new Intent(Intent.ACTION_MAIN).setClassName(App.get(), SplashAct.class.getName()));
    }

    /**
     * Each poll runs the main looper for 200 ms so background replies can post the dialog.
     * Wait.until stops once a fragment with the tag exists, and that fragment is then cast to
     * DialogFrag.
     */
    private static DialogFrag awaitDialog(final Activity activity, final Tag tag) {
        Wait.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Screens.run(java.time.Duration.ofMillis(200));
                return activity.getFragmentManager().findFragmentByTag(tag.value()) != null;
            }
        });
        return (DialogFrag) activity.getFragmentManager().findFragmentByTag(tag.value());
    }

    @Test
    public void freshInstallReachesIntro() {
        Activity splash = launch();
        Activity next = Screens.awaitNext(splash);
        assertTrue(Screens.fragment(next) instanceof IntroFrag);
        // The splash must finish itself so back does not return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void registeredUserReachesHome() {
        Fixtures.registeredUser("user-1");
        Activity next = Screens.awaitNext(launch());
        assertTrue(Screens.fragment(next) instanceof HomeFrag);
    }

    @Test
    public void compulsoryUpdateDialogClosesTheAppWhenDismissed() {
        // The test expects this reply to raise the CONFIRM dialog, and dismissing that dialog must
        // finish the splash.
        mServer.setVersion("9.0.0", "Y");
        Activity splash = launch();
        DialogFrag dialog = awaitDialog(splash, Tag.CONFIRM);
        dialog.dismiss();
        Screens.run(java.time.Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aServerVersionWithATwoDigitPartIsNewer() {
        // For "2.10.0" to count as newer, the parts must be compared as numbers, where 10 is above
        // any single digit; compared as text, "10" sorts before "2".
        mServer.setVersion("2.10.0", "N");
        assertNotNull(awaitDialog(launch(), Tag.NEW_VERSION));
    }

    @Test
    public void unreachableServerOffersRetry() {
        // With the server stopped before launch, the splash's first request fails, and the
        // YES_OR_NO dialog offering a retry must appear.
        mServer.stop();
        assertNotNull(awaitDialog(launch(), Tag.YES_OR_NO));
    }
}
