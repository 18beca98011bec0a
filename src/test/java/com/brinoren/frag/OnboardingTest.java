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

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import io.realm.Realm;

import java.time.Duration;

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
    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = BackendServer.start();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    static Activity launch() {
        return Screens.start(new Intent(Intent.ACTION_MAIN).setClassName(App.get(), SplashAct.class.getName()));
    }

    /** Taps the list row whose text is given (rows report taps from their title). */
    static void tapRow(Activity activity, int listId, String text) {
        ListView list = activity.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView title = list.getChildAt(i).findViewById(R.id.txt_title);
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
        assertTrue(Screens.fragment(qr) instanceof QRCodeFrag);
        ((QRCodeFrag) Screens.fragment(qr)).handleResult(new Result("BR-1001", null, null, BarcodeFormat.QR_CODE));
        Activity auth1 = Screens.awaitNext(qr);
        assertTrue(Screens.fragment(auth1) instanceof AuthStep1Frag);
        assertEquals("BR-1001", App.get().getCodeNumber());

        assertFalse(auth1.findViewById(R.id.btn_auth_number).isEnabled());
        Screens.type(auth1, R.id.eTxt_phone_number, "13800001111");
        Screens.click(auth1, R.id.cb_term);
        assertTrue(auth1.findViewById(R.id.btn_auth_number).isEnabled());
        Screens.click(auth1, R.id.btn_auth_number);
        Activity input = Screens.awaitNext(auth1);
        assertTrue(Screens.fragment(input) instanceof UserInputFrag);

        // Confirm with nothing filled names the first missing field.
        Screens.click(input, R.id.txt_action_bar_right);
        assertEquals(App.get().getString(R.string.message_invalid_nickname), ShadowToast.getTextOfLatestToast());

        Screens.type(input, R.id.eTxt_nick_name, "Mei");
        Screens.click(input, R.id.eTxt_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(1990, 4, 9);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        Screens.run(Duration.ofMillis(300));
        assertEquals("1990-05-09", Screens.text(input, R.id.eTxt_birthday));

        Screens.click(input, R.id.eTxt_gender);
        DialogFragment gender = (DialogFragment) input.getFragmentManager().findFragmentByTag(Tag.GENDER.value());
        gender.getDialog().findViewById(R.id.btn_female).performClick();
        Screens.run(Duration.ofMillis(300));

        Screens.click(input, R.id.eTxt_country);
        Intent pickCountry = Screens.nextIntent(input);
        Activity countries = Screens.start(pickCountry);
        Screens.run(Duration.ofSeconds(1));
        tapRow(countries, R.id.list_selection, "中国");
        tapRow(countries, R.id.list_selection, "Shanghai");
        tapRow(countries, R.id.list_selection, "Xuhui");
        Screens.returnResult(input, pickCountry, countries);

        Screens.click(input, R.id.eTxt_skinType);
        Intent takeTest = Screens.nextIntent(input);
        Activity test = Screens.start(takeTest);
        answer(test, 0, 0, 0, 3, 3, 3, 0, 0, 0, 3, 3, 3);
        Screens.returnResult(input, takeTest, test);
        assertTrue(Screens.text(input, R.id.eTxt_skinType).startsWith("DSNW"));

        Screens.click(input, R.id.txt_action_bar_right);
        Activity home = Screens.awaitNext(input);
        assertTrue(Screens.fragment(home) instanceof HomeFrag);
        String seq = App.get().getPreferences(Key.USER_SEQ.value(), "");
        assertEquals("Mei", mServer.customer("8613800001111", Integer.parseInt(seq)).get("nickname"));
        assertEquals("cn", mServer.customer("8613800001111", Integer.parseInt(seq)).get("country"));
        Realm realm = Realm.getDefaultInstance();
        UserRO user = realm.where(UserRO.class).equalTo("mainUser", true).findFirst();
        assertEquals("Xuhui", user.getCityName());
        assertEquals("DSNW", user.getSkinType());
        realm.close();

        // The next launch goes straight home.
        assertTrue(Screens.fragment(Screens.awaitNext(launch())) instanceof HomeFrag);
    }
}
