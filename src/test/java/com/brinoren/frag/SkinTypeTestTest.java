/*
 * Checks the skin-type questionnaire. From home it shows the stored type, steps through twelve
 * questions and stores the result locally and on the server. Opened with type 2, it returns a
 * SkinTypeItem to its caller. A server user for PHONE is created per test, and the home test reads
 * that record back.
 */
package com.brinoren.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brinoren.App;
import com.brinoren.R;
import com.brinoren.act.MainAct;
import com.brinoren.constant.FragmentName;
import com.brinoren.constant.Key;
import com.brinoren.item.SkinTypeItem;
import com.brinoren.realm.UserRO;
import com.brinoren.testing.Fixtures;
import com.brinoren.testing.Screens;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SkinTypeTestTest {
    private static final String PHONE = "8613600004444";
    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = BackendServer.start();
        Fixtures.serverUser(PHONE, "Mei");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    static Activity test(int type) {
        Activity test = Screens.start(new Intent(App.get(), MainAct.class)
                .putExtra(Key.FRAGMENT_NAME.value(), FragmentName.SKIN_TYPE_TEST).putExtra(Key.TYPE.value(), type));
        Screens.run(Duration.ofSeconds(1));
        return test;
    }

    @Test
    public void homeTestShowsTheTypeRunsTwelveQuestionsAndStoresTheResult() {
        Activity home = HomeTest.home();
        Screens.click(home, R.id.layout_home_menu2);
        Intent started = Screens.nextIntent(home);
        Activity test = Screens.start(started);
        Screens.run(Duration.ofSeconds(1));
        assertEquals("DRNT (dry, resistant, even-toned, tight)", Screens.text(test, R.id.txt_skin_type));
        // The result image is compared by the drawable resource it was created from.
        assertEquals(shadowOf(App.get().getResources().getDrawable(R.drawable.skin_type_drnt)).getCreatedFromResId(),
                shadowOf(test.findViewById(R.id.img_result).getBackground()).getCreatedFromResId());

        Screens.click(test, R.id.btn_start);
        assertEquals("1/12", Screens.title(test));
        Screens.click(test, R.id.layout_answer4);
        assertEquals("2/12", Screens.title(test));
        // Prev then next returns to question 2 without a new answer. The first answer (index 3) is
        // kept, as the ORPT result below requires.
        Screens.click(test, R.id.btn_prev);
        assertEquals("1/12", Screens.title(test));
        Screens.click(test, R.id.btn_next);
        assertEquals("2/12", Screens.title(test));
        OnboardingTest.answer(test, 3, 3, 0, 0, 0, 3, 3, 3, 0, 0, 0);

        UserRO user = App.get().getSelectedCustomer();
        assertEquals("ORPT", user.getSkinType());
        // Answers score index plus one, three per axis in order. 4+4+4 = 12 gives O, 1+1+1 = 3
        // gives R, the next 12 gives P and the last 3 gives T.
        assertEquals(Integer.valueOf(12), user.getDryValue());
        assertEquals(Integer.valueOf(3), user.getSensitivityValue());
        assertEquals(Integer.valueOf(12), user.getColorValue());
        Map<String, String> server = mServer.customer(PHONE, Integer.parseInt(App.get().getPreferences(Key.USER_SEQ.value(), "")));
        // The server keeps each axis as a letter and a score, both as strings.
        assertEquals("O", server.get("dry"));
        assertEquals("12", server.get("dryValue"));

        Intent page = Screens.nextIntent(test);
        assertEquals(FragmentName.WEB_VIEW, page.getSerializableExtra(Key.FRAGMENT_NAME.value()));
        assertEquals("ORPT", page.getStringExtra(Key.PARAM_DATA.value()));
        // Cancelling the result page returns the test to its start view with the title reset.
        Screens.deliver(test, page, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, test.findViewById(R.id.layout_start).getVisibility());
        assertEquals(App.get().getString(R.string.title_skin_type_test), Screens.title(test));
    }

    /**
     * Opens the test with type 2, answers, expects the screen to finish itself and returns the
     * SkinTypeItem from its result intent.
     */
    private static SkinTypeItem result(int... answers) {
        Activity test = test(2);
        OnboardingTest.answer(test, answers);
        assertTrue(test.isFinishing());
        return (SkinTypeItem) shadowOf(test).getResultIntent().getSerializableExtra(Key.RESULT_DATA.value());
    }

    @Test
    public void scoringSplitsEachAxisBetweenEightAndNine() {
        assertEquals("DRNT", result(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0).getSkinType());
        SkinTypeItem oily = result(3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3);
        assertEquals("OSPW", oily.getSkinType());
        assertEquals(Integer.valueOf(12), oily.getWrinkleValue());
        // Answers 1,2,2 score 2+3+3 = 8 and 2,2,2 score 9. So the first axis gets D at 8, the
        // second S at 9, and the same 8 and 9 give N and W.
        SkinTypeItem edge = result(1, 2, 2, 2, 2, 2, 1, 2, 2, 2, 2, 2);
        assertEquals("DSNW", edge.getSkinType());
        assertEquals(Integer.valueOf(8), edge.getDryValue());
        assertEquals(Integer.valueOf(9), edge.getSensitivityValue());
        assertTrue(edge.getResult().startsWith("DSNW"));
    }
}
