/*
 * Walks the onboarding screens (intro, QR scan or typed code, phone entry, SMS code and profile
 * input) against a backend server that is started before each test and stopped after it. Each test
 * checks which fragment every step opens, what the app keeps in preferences and Realm, and what
 * the server stores. An action on one screen is followed by Screens.awaitNext or Screens.next to
 * reach the screen it started. Pickers are started from the captured intent and handed back with
 * Screens.returnResult. tapRow, answer and screen are static so other tests reuse them.
 */
package com.brinoren.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.widget.ListView;

import com.brinoren.App;
import com.brinoren.R;
import com.brinoren.act.SplashAct;
import com.brinoren.constant.Key;
import com.brinoren.constant.Tag;
import com.brinoren.realm.UserRO;
import com.brinoren.testing.Screens;
import com.brinoren.testing.Wait;
import com.brinoren.constant.FragmentName;
import com.brinoren.act.MainAct;
import android.text.style.ClickableSpan;
import android.text.Spanned;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * The server for this test; its request log and stored customers are what the assertions read.
     */
    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = BackendServer.start();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /**
     * Starts the app as the launcher does, through SplashAct, so the first screen follows from
     * what is stored: the intro on a first launch, home after sign-up.
     */
    static Activity launch() {
        return Screens.start(new Intent(Intent.ACTION_MAIN).setClassName(App.get(), SplashAct.class.getName()));
    }

    /** Taps the list row whose text is given (rows report taps from their title). */
    static void tapRow(Activity activity, int listId, String text) {
        // Measuring with zero (unspecified) specs and laying out at 480×4000 px makes the list
        // create views for its rows. A row below 4000 px gets no view and cannot be found.
        ListView list = activity.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView title = list.getChildAt(i).findViewById(R.id.txt_title);
            // contentEquals compares CharSequence content, so styled titles match too, and the
            // first matching row wins.
            if (title != null && text.contentEquals(title.getText())) {
                title.performClick();
                Screens.run(Duration.ofMillis(300));
                return;
            }
        }
        throw new AssertionError("No row " + text + " in " + Screens.texts(list));
    }

    /** Answers the skin-type questions: the index (0-3) of each of the twelve answers. */
    static void answer(Activity test, int... answers) {
        // Answer index 0 to 3 picks one of these layouts; any other index throws
        // ArrayIndexOutOfBoundsException. The number of answers is not checked, so a caller that
        // has already answered some questions passes only the rest.
        int[] ids = {R.id.layout_answer1, R.id.layout_answer2, R.id.layout_answer3, R.id.layout_answer4};
        for (int a : answers) {
            Screens.click(test, ids[a]);
        }
        Screens.run(Duration.ofSeconds(1));
    }

    @Test
    public void firstLaunchRegistersTheDeviceAndTheUserThenGoesHome() {
        Activity intro = Screens.awaitNext(launch());
        assertTrue(Screens.fragment(intro) instanceof IntroFrag);
        assertEquals(4, ((android.view.ViewGroup) intro.findViewById(R.id.layout_indicator)).getChildCount());

        Screens.click(intro, R.id.btn_start);
        Activity qr = Screens.next(intro);
        // The code is handed to the fragment as the scanner would deliver it. The next screen
        // follows the server's answer, hence awaitNext.
        assertTrue(Screens.fragment(qr) instanceof QRCodeFrag);
        ((QRCodeFrag) Screens.fragment(qr)).handleResult(new Result("BR-1001", null, null, BarcodeFormat.QR_CODE));
        Activity auth1 = Screens.awaitNext(qr);
        assertTrue(Screens.fragment(auth1) instanceof AuthStep1Frag);
        assertEquals("BR-1001", App.get().getCodeNumber());

        // The request button stays disabled until a number is typed and the terms box is ticked.
        assertFalse(auth1.findViewById(R.id.btn_auth_number).isEnabled());
        Screens.type(auth1, R.id.eTxt_phone_number, "13800001111");
        Screens.click(auth1, R.id.cb_term);
        assertTrue(auth1.findViewById(R.id.btn_auth_number).isEnabled());
        Screens.click(auth1, R.id.btn_auth_number);
        // A number the server does not know goes straight to the profile input. In
        // knownNumberNeedsTheSmsCodeAndReturnsHome, a known number goes to the SMS step instead.
        Activity input = Screens.awaitNext(auth1);
        assertTrue(Screens.fragment(input) instanceof UserInputFrag);

        // Confirm with nothing filled names the first missing field.
        Screens.click(input, R.id.txt_action_bar_right);
        assertEquals(App.get().getString(R.string.message_invalid_nickname), ShadowToast.getTextOfLatestToast());

        Screens.type(input, R.id.eTxt_nick_name, "Mei");
        Screens.click(input, R.id.eTxt_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 4 is May, shown as 1990-05-09.
        date.updateDate(1990, 4, 9);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        Screens.run(Duration.ofMillis(300));
        assertEquals("1990-05-09", Screens.text(input, R.id.eTxt_birthday));

        Screens.click(input, R.id.eTxt_gender);
        // The gender choice is a DialogFragment found by its tag, and its button is pressed inside
        // the dialog's own view.
        DialogFragment gender = (DialogFragment) input.getFragmentManager().findFragmentByTag(Tag.GENDER.value());
        gender.getDialog().findViewById(R.id.btn_female).performClick();
        Screens.run(Duration.ofMillis(300));

        Screens.click(input, R.id.eTxt_country);
        Intent pickCountry = Screens.nextIntent(input);
        Activity countries = Screens.start(pickCountry);
        Screens.run(Duration.ofSeconds(1));
        // Each tapRow looks for its row in the list that the previous tap left: country, then
        // region, then district.
        tapRow(countries, R.id.list_selection, "中国");
        tapRow(countries, R.id.list_selection, "Shanghai");
        tapRow(countries, R.id.list_selection, "Xuhui");
        Screens.returnResult(input, pickCountry, countries);

        Screens.click(input, R.id.eTxt_skinType);
        Intent takeTest = Screens.nextIntent(input);
        Activity test = Screens.start(takeTest);
        // The expected values fit a score of index plus one per answer with three answers per axis
        // in order. That gives 3, 12, 3 and 12, read as D, S, N and W.
        answer(test, 0, 0, 0, 3, 3, 3, 0, 0, 0, 3, 3, 3);
        Screens.returnResult(input, takeTest, test);
        assertTrue(Screens.text(input, R.id.eTxt_skinType).startsWith("DSNW"));

        Screens.click(input, R.id.txt_action_bar_right);
        Activity home = Screens.awaitNext(input);
        assertTrue(Screens.fragment(home) instanceof HomeFrag);
        // The server keys customers by the typed number prefixed with 86 and by the user sequence
        // kept in preferences.
        String seq = App.get().getPreferences(Key.USER_SEQ.value(), "");
        assertEquals("Mei", mServer.customer("8613800001111", Integer.parseInt(seq)).get("nickname"));
        assertEquals("cn", mServer.customer("8613800001111", Integer.parseInt(seq)).get("country"));
        // getDefaultInstance is reference-counted, so each instance taken here is closed after its
        // reads.
        Realm realm = Realm.getDefaultInstance();
        UserRO user = realm.where(UserRO.class).equalTo("mainUser", true).findFirst();
        assertEquals("Xuhui", user.getCityName());
        assertEquals("DSNW", user.getSkinType());
        realm.close();

        // With no relaunch, the new user's skin-type page shows from the data that sign-up brought.
        Screens.click(home, R.id.layout_user);
        Activity users = Screens.start(Screens.nextIntent(home));
        ListView list = users.findViewById(R.id.list_user);
        list.performItemClick(Screens.rows(list).get(0), 0, 0);
        Activity detail = Screens.start(Screens.nextIntent(users));
        Screens.run(Duration.ofSeconds(1));
        Screens.click(detail, R.id.layout_skinType);
        Activity page = Screens.start(Screens.nextIntent(detail));
        Screens.run(Duration.ofSeconds(2));
        assertTrue(SettingTest.shownHtml(page).contains("DSNW"));

        // The next launch goes straight home.
        assertTrue(Screens.fragment(Screens.awaitNext(launch())) instanceof HomeFrag);
    }

    /** Waits until the server has the scan and its answer is on its way back. */
    private void awaitScanAnswer() {
        // Polls with 20 ms sleeps until the request log holds the scan path, then waits 200 ms
        // more. Callers then run the screen so the answer is handled.
        Wait.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Screens.sleep(20);
                return mServer.requests().contains("/app/v2/scan");
            }
        });
        Screens.sleep(200);
    }

    /**
     * Opens MainAct directly on the given fragment, skipping the splash and the steps before it.
     */
    static Activity screen(FragmentName name) {
        return Screens.start(new Intent(App.get(), MainAct.class).putExtra(Key.FRAGMENT_NAME.value(), name));
    }

    @Test
    public void introPicksTheLanguageAndComesBackInIt() {
        Activity intro = Screens.awaitNext(launch());
        Screens.click(intro, R.id.btn_lang);
        Intent pick = Screens.nextIntent(intro);
        // The intro opens the language picker with flag 2, while settings passes 3 (see
        // SettingTest).
        assertEquals(2, pick.getIntExtra(Key.FLAG.value(), 0));
        Activity languages = Screens.start(pick);
        ListView list = languages.findViewById(R.id.list_selection);
        // The row at position 5 is the one whose result carries zh, and the click needs no row
        // view.
        list.performItemClick(null, 5, 5);
        assertEquals("zh", ((com.brinoren.item.LanguageItem) shadowOf(languages).getResultIntent()
                .getSerializableExtra(Key.RESULT_DATA.value())).getLanguage());
        Screens.returnResult(intro, pick, languages);
        assertEquals("zh", App.get().getDisplayLanguage());
        // Choosing a language finishes the intro and opens a new one that shows the choice on its
        // language button.
        Activity again = Screens.next(intro);
        assertTrue(intro.isFinishing());
        assertEquals("中文", Screens.text(again, R.id.btn_lang));
    }

    @Test
    public void unknownCodeRearmsTheScannerAndSkipGoesOn() throws Exception {
        Activity qr = screen(FragmentName.QR_CODE);
        final QRCodeFrag frag = (QRCodeFrag) Screens.fragment(qr);
        // mResultHandler is private in ZXingScannerView, so it is read and set through reflection.
        final Field handler = ZXingScannerView.class.getDeclaredField("mResultHandler");
        handler.setAccessible(true);
        // The scanner lets go of its handler when it hands over a code.
        handler.set(frag.mScannerView, null);
        frag.handleResult(new Result("XX-0000", null, null, BarcodeFormat.QR_CODE));
        awaitScanAnswer();
        // Three seconds after the answer, on the screen's own thread.
        Screens.run(Duration.ofSeconds(4));
        // The handler is the fragment again, so the scanner is rearmed, and no screen was opened
        // for the unknown code.
        assertTrue(handler.get(frag.mScannerView) == frag);
        assertTrue(Screens.next(qr) == null);

        Screens.click(qr, R.id.txt_action_bar_right);
        assertTrue(Screens.fragment(Screens.awaitNext(qr)) instanceof AuthStep1Frag);
        // Skipping leaves no code: null and the empty string both pass.
        assertEquals("", App.get().getCodeNumber() == null ? "" : App.get().getCodeNumber());
    }

    @Test
    public void leavingTheScannerBeforeTheAnswerOpensNothing() {
        Activity qr = screen(FragmentName.QR_CODE);
        ((QRCodeFrag) Screens.fragment(qr)).handleResult(new Result("BR-1001", null, null, BarcodeFormat.QR_CODE));
        // Destroyed before the server answers, so the late answer must not start any screen.
        Screens.destroy(qr);
        awaitScanAnswer();
        Screens.run(Duration.ofSeconds(1));
        assertTrue(Screens.next(qr) == null);
    }

    @Test
    public void typedCodeWithSecondKeyGoesOnToThePhoneNumber() {
        Activity qr = screen(FragmentName.QR_CODE);
        Screens.click(qr, R.id.btn_input);
        Intent typing = Screens.nextIntent(qr);
        Activity input = Screens.start(typing);
        Screens.type(input, R.id.eTxt_code, "BR-2001");
        Screens.type(input, R.id.eTxt_second_key, "2001");
        Screens.click(input, R.id.btn_confirm);
        // Confirm finishes the code screen only later, so the test polls until it finishes itself.
        Wait.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return input.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        // The code number is already stored before the result goes back to the scanner screen.
        assertEquals("BR-2001", App.get().getCodeNumber());
        Screens.returnResult(qr, typing, input);
        assertTrue(Screens.fragment(Screens.next(qr)) instanceof AuthStep1Frag);
    }

    @Test
    public void phoneStepPicksThePhoneCodeAndOpensTheTerms() {
        Activity auth1 = screen(FragmentName.AUTH_STEP1);
        Screens.click(auth1, R.id.eTxt_country);
        Intent pick = Screens.nextIntent(auth1);
        // The phone step opens the country picker with PARAM_DATA true, and the pick is shown with
        // its dialling code.
        assertTrue(pick.getBooleanExtra(Key.PARAM_DATA.value(), false));
        Activity countries = Screens.start(pick);
        Screens.run(Duration.ofSeconds(1));
        tapRow(countries, R.id.list_selection, "Japan");
        Screens.returnResult(auth1, pick, countries);
        assertEquals("Japan (+81)", Screens.text(auth1, R.id.eTxt_country));

        Spanned terms = (Spanned) ((android.widget.TextView) auth1.findViewById(R.id.txt_term)).getText();
        assertEquals("I agree to the Terms of Service and the Privacy Policy", terms.toString());
        // Both links are spans on one text; the first opens the web view on the terms page.
        ClickableSpan[] links = terms.getSpans(0, terms.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(auth1.findViewById(R.id.txt_term));
        Intent web = Screens.nextIntent(auth1);
        assertEquals(FragmentName.WEB_VIEW, web.getSerializableExtra(Key.FRAGMENT_NAME.value()));
        assertTrue(web.getStringExtra(Key.PARAM_DATA.value()).contains("terms"));
    }

    @Test
    public void knownNumberNeedsTheSmsCodeAndReturnsHome() throws Exception {
        // The server knows this phone with a profile, as after an earlier install.
        com.brinoren.testing.Fixtures.serverUser("8613900002222", "Ling");
        // clearLocalData removes what this device stored, so only the server knows the user, as
        // after a reinstall.
        App.get().clearLocalData();
        Activity auth1 = screen(FragmentName.AUTH_STEP1);
        Screens.type(auth1, R.id.eTxt_phone_number, "13900002222");
        Screens.click(auth1, R.id.cb_term);
        Screens.click(auth1, R.id.btn_auth_number);
        final Activity auth2 = Screens.awaitNext(auth1);
        assertTrue(Screens.fragment(auth2) instanceof AuthStep2Frag);
        assertTrue(Screens.text(auth2, R.id.txt_phone_number).contains("13900002222"));
        assertFalse(auth2.findViewById(R.id.btn_retry).isEnabled());

        // Types whichever of 000000 and 111111 differs from the code the server last sent, so the
        // entry is certain to be wrong. The screen then stays and opens nothing.
        Screens.type(auth2, R.id.eTxt_auth_number, "000000".equals(mServer.lastCode("8613900002222")) ? "111111" : "000000");
        Screens.click(auth2, R.id.btn_auth_confirm);
        Screens.run(Duration.ofSeconds(1));
        assertTrue(Screens.next(auth2) == null);
        assertFalse(auth2.isFinishing());

        // The countdown runs out (skipped ahead), and a resend sends a new code.
        AuthStep2Frag frag = (AuthStep2Frag) Screens.fragment(auth2);
        // With the counter at 1, the countdown's next step ends it. The test polls every 100 ms
        // until resend is enabled.
        frag.mCount = 1;
        Wait.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Screens.sleep(100);
                return auth2.findViewById(R.id.btn_retry).isEnabled();
            }
        });
        String first = mServer.lastCode("8613900002222");
        Screens.click(auth2, R.id.btn_retry);
        Screens.run(Duration.ofSeconds(1));
        assertFalse(auth2.findViewById(R.id.btn_retry).isEnabled());

        // The newest code the server sent for this phone is typed, so it must be the one the
        // resend produced.
        Screens.type(auth2, R.id.eTxt_auth_number, mServer.lastCode("8613900002222"));
        Screens.click(auth2, R.id.btn_auth_confirm);
        Activity home = Screens.awaitNext(auth2);
        assertTrue(Screens.fragment(home) instanceof HomeFrag);
        Realm realm = Realm.getDefaultInstance();
        // The nickname can only come from the server's profile, since local data was cleared.
        assertEquals("Ling", realm.where(UserRO.class).equalTo("mainUser", true).findFirst().getNickName());
        realm.close();
    }

    @Test
    public void profileNamesEachMissingField() {
        // Each confirm toasts only the first field still missing, in the order nickname, age,
        // gender, skin type. Filling one field moves the toast to the next.
        Activity input = screen(FragmentName.USER_INPUT);
        Screens.type(input, R.id.eTxt_nick_name, "Mei");
        Screens.click(input, R.id.txt_action_bar_right);
        assertEquals(App.get().getString(R.string.message_invalid_age), ShadowToast.getTextOfLatestToast());
        // The birthday is typed into the field directly, without the date dialog.
        Screens.type(input, R.id.eTxt_birthday, "1990-05-09");
        Screens.click(input, R.id.txt_action_bar_right);
        assertEquals(App.get().getString(R.string.frag_user_info_text3), ShadowToast.getTextOfLatestToast());
        Screens.click(input, R.id.eTxt_gender);
        ((DialogFragment) input.getFragmentManager().findFragmentByTag(Tag.GENDER.value())).getDialog().findViewById(R.id.btn_male).performClick();
        Screens.run(Duration.ofMillis(300));
        Screens.click(input, R.id.txt_action_bar_right);
        assertEquals(App.get().getString(R.string.message_invalid_skin_type), ShadowToast.getTextOfLatestToast());
    }
}
