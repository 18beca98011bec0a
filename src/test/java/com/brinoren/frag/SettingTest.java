/*
 * Checks the settings screen and the web-view fragment against a backend server started per test.
 * Each test has a registered user and a code number set up locally, and the phone number is
 * written into the stored user info. webView opens the web-view fragment with a type and data.
 * shownHtml reads back the HTML it loaded, and count tallies server requests so tests can tell
 * whether content was fetched again.
 */
package com.brinoren.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.brinoren.App;
import com.brinoren.R;
import com.brinoren.act.MainAct;
import com.brinoren.constant.FragmentName;
import com.brinoren.constant.Key;
import com.brinoren.item.UserInfoItem;
import com.brinoren.realm.SkinIdRO;
import com.brinoren.testing.Fixtures;
import com.brinoren.testing.Screens;

import io.realm.Realm;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = BackendServer.start();
        Fixtures.registeredUser("user-1");
        Fixtures.codeNumber("BR-1001", 10, 1001);
        // Reads the stored user info, sets the phone and writes it back, so the other stored
        // fields are kept.
        UserInfoItem info = App.get().deserialize(Key.USER_INFO_ITEM.value(), UserInfoItem.class);
        info.setPhoneNumber("13800001111");
        App.get().serialize(Key.USER_INFO_ITEM.value(), info);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /**
     * Counts every logged request path that contains part anywhere, repeats included.
     */
    private int count(String part) {
        int n = 0;
        for (String path : mServer.requests()) {
            if (path.contains(part)) n++;
        }
        return n;
    }

    static Activity webView(int type, String data) {
        Activity web = Screens.start(new Intent(App.get(), MainAct.class)
                .putExtra(Key.FRAGMENT_NAME.value(), FragmentName.WEB_VIEW)
                .putExtra(Key.TYPE.value(), type).putExtra(Key.PARAM_DATA.value(), data).putExtra(Key.TITLE.value(), "Page"));
        // Two seconds of screen time let the fragment load before callers read what it shows.
        Screens.run(Duration.ofSeconds(2));
        return web;
    }

    static String shownHtml(Activity web) {
        // Returns the data of the latest loadDataWithBaseURL call, so it sees HTML passed as data
        // and not pages loaded by URL.
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void settingsShowTheAccountChangeTheLanguageAndOpenThePages() {
        Activity home = HomeTest.home();
        Screens.click(home, R.id.layout_setting);
        Activity setting = Screens.start(Screens.nextIntent(home));
        assertEquals("13800001111", Screens.text(setting, R.id.txt_phone_number));
        assertEquals("BR-1001", Screens.text(setting, R.id.txt_serial_number));
        assertEquals("English", Screens.text(setting, R.id.txt_language));
        assertEquals("v2.7.1 60(real)", Screens.text(setting, R.id.txt_version));

        Screens.click(setting, R.id.txt_term);
        Intent term = Screens.nextIntent(setting);
        assertEquals(FragmentName.WEB_VIEW, term.getSerializableExtra(Key.FRAGMENT_NAME.value()));
        assertTrue(term.getStringExtra(Key.PARAM_DATA.value()).contains("terms"));
        Screens.click(setting, R.id.txt_policy);
        assertTrue(Screens.nextIntent(setting).getStringExtra(Key.PARAM_DATA.value()).contains("privacy"));

        Screens.click(setting, R.id.txt_advice);
        Activity faq = Screens.start(Screens.nextIntent(setting));
        Screens.run(Duration.ofSeconds(1));
        assertTrue(Screens.fragment(faq) instanceof FaqListFrag);
        ListView list = faq.findViewById(R.id.list_faq);
        assertEquals(3, list.getAdapter().getCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertTrue(Screens.texts(list).contains("How do I register the device?"));
        // The FAQ has three entries, and the list is laid out so its rows exist for Screens.texts,
        // including an entry's date.
        assertTrue(Screens.texts(list).contains("2026-03-02"));

        Screens.click(setting, R.id.txt_language);
        Intent pick = Screens.nextIntent(setting);
        // Settings opens the language picker with flag 3, where the intro passes 2.
        assertEquals(3, pick.getIntExtra(Key.FLAG.value(), 0));
        Activity languages = Screens.start(pick);
        ((ListView) languages.findViewById(R.id.list_selection)).performItemClick(null, 5, 5);
        Screens.returnResult(setting, pick, languages);
        // Picking a language finishes settings and opens a new one in that language. Back from it
        // goes home with FLAG_ACTIVITY_CLEAR_TASK.
        assertTrue(setting.isFinishing());
        Activity again = Screens.next(setting);
        assertEquals("中文", Screens.text(again, R.id.txt_language));
        again.onBackPressed();
        Intent back = Screens.nextIntent(again);
        assertEquals(FragmentName.HOME, back.getSerializableExtra(Key.FRAGMENT_NAME.value()));
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("zh", App.get().getDisplayLanguage());
    }

    @Test
    public void webViewLoadsAUrlAndWalksBackThroughItsHistory() {
        Activity web = webView(1000, "http://127.0.0.1/page1");
        WebView view = web.findViewById(R.id.webview);
        assertEquals("http://127.0.0.1/page1", shadowOf(view).getLastLoadedUrl());
        // The pages visited, as the web engine keeps them.
        shadowOf(view).pushEntryToHistory("http://127.0.0.1/page1");
        // With two history entries canGoBack is true. The first back steps the page back and
        // leaves one entry, and only the second back finishes the screen.
        shadowOf(view).pushEntryToHistory("http://127.0.0.1/page2");
        assertTrue(view.canGoBack());
        web.onBackPressed();
        assertTrue(!web.isFinishing() && !view.canGoBack());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void skinTypePageIsFetchedOnceUntilANewerVersion() {
        HomeTest.home();
        assertTrue(shownHtml(webView(1002, "DRNT")).contains("DRNT"));
        assertTrue(shownHtml(webView(1002, "DRNT")).contains("DRNT"));
        // Two opens of the same page make one cacheContent request, so the second open uses what
        // the app kept from the first.
        assertEquals(1, count("cacheContent"));

        // A newer content version, seen when home is shown again, makes the next open fetch again.
        // Realm still holds one SkinIdRO, so the refetch replaced the stored entry instead of
        // adding one.
        mServer.setContentVersion(3);
        HomeTest.home();
        assertTrue(shownHtml(webView(1002, "DRNT")).contains("DRNT"));
        assertEquals(2, count("cacheContent"));
        Realm realm = Realm.getDefaultInstance();
        assertEquals(1, realm.where(SkinIdRO.class).count());
        realm.close();
    }

    @Test
    public void expertAdviceJoinsTheAdviceOfTheCodes() {
        HomeTest.home();
        // "1,4" names two codes. The HTML must hold both advice texts, with the second placed
        // after the exact markup the join produces.
        String html = shownHtml(webView(1001, "1,4"));
        assertTrue(html.contains("Calm redness"));
        assertTrue(html.contains("<p><p><p>Exfoliate gently"));
    }
}
