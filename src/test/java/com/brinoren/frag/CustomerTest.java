/*
 * Robolectric tests drive the customer screens end to end: the user list, the input form, the
 * detail page, and the delete and clear-data dialogs. Each test gets its own BackendServer,
 * started before it and stopped after it. The test seeds Realm through the static helpers,
 * launches activities, and follows the intents they start by handing them to Screens. Assertions
 * read the resulting views, the customer App holds as selected, the Realm contents, and the
 * server's request log. detail(int) skips the list and opens the detail fragment in MainAct
 * directly.
 */
package com.brinoren.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.brinoren.App;
import com.brinoren.R;
import com.brinoren.act.MainAct;
import com.brinoren.constant.FragmentName;
import com.brinoren.constant.Key;
import com.brinoren.constant.Tag;
import com.brinoren.realm.AnalysisRO;
import com.brinoren.realm.UserRO;
import com.brinoren.testing.Fixtures;
import com.brinoren.testing.Screens;
import com.brinoren.util.Dir;

import io.realm.Realm;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CustomerTest {
    /**
     * Created in setUp for each test, so request counts and customer lookups read only that test's
     * server instance.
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
     * Writes one customer into the default Realm in a single transaction. copyToRealmOrUpdate
     * needs a primary key, so calling again with the same seq overwrites that row rather than
     * adding a second one. Gender and birth date are fixed because the tests only check name and
     * memo.
     */
    static void addCustomer(int seq, String name, String memo) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        UserRO user = new UserRO();
        user.setSeq(seq);
        user.setNickName(name);
        user.setMemo(memo);
        user.setGender("male");
        user.setBirthDate("1985-01-02");
        realm.copyToRealmOrUpdate(user);
        realm.commitTransaction();
        realm.close();
    }

    /** The questionnaire's answer for a type such as "DRNT". */
    static com.brinoren.item.SkinTypeItem skinType(String letters) {
        // Each of the four characters fills one axis in order. For example, "OSPW" sets dry to
        // "O", sensitivity to "S", color to "P" and wrinkle to "W". A string shorter than four
        // characters makes substring throw StringIndexOutOfBoundsException.
        com.brinoren.item.SkinTypeItem type = new com.brinoren.item.SkinTypeItem();
        type.setDry(letters.substring(0, 1));
        type.setSensitivity(letters.substring(1, 2));
        type.setColor(letters.substring(2, 3));
        type.setWrinkle(letters.substring(3, 4));
        return type;
    }

    static String selected() {
        // Reads the nickname of the customer App holds as selected, and throws
        // NullPointerException if getSelectedCustomer returns null.
        return App.get().getSelectedCustomer().getNickName();
    }

    /**
     * The dialog fragment must already be showing, since getDialog() is used directly. After the
     * click, 500 ms of scheduled work runs so the button's effects land before the caller asserts.
     */
    static void confirm(DialogFragment dialog, int button) {
        dialog.getDialog().findViewById(button).performClick();
        Screens.run(Duration.ofMillis(500));
    }

    @Test
    public void userListSelectsAddsAndOpensCustomers() {
        Fixtures.registeredUser("user-1");
        addCustomer(1, "Bo", "likes tea");
        // The list starts with two rows: row 0 is checked and the seeded customer Bo is row 1.
        Activity home = HomeTest.home();
        Screens.click(home, R.id.layout_user);
        Activity users = Screens.start(Screens.nextIntent(home));
        ListView list = users.findViewById(R.id.list_user);
        List<View> rows = Screens.rows(list);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).findViewById(R.id.img_check).isSelected());

        // Tapping row 1's check area moves the selection to Bo. The rows are fetched again because
        // the list may have rebuilt its views, and only row 1 must now be checked.
        rows.get(1).findViewById(R.id.layout_check).performClick();
        Screens.run(Duration.ofMillis(300));
        assertEquals("Bo", selected());
        rows = Screens.rows(list);
        assertFalse(rows.get(0).findViewById(R.id.img_check).isSelected());
        assertTrue(rows.get(1).findViewById(R.id.img_check).isSelected());

        // The add screen shows the memo field. Gender comes from the dialog, and the skin type
        // arrives as a RESULT_OK reply carrying the SkinTypeItem under RESULT_DATA.
        Screens.click(users, R.id.btn_add);
        Intent add = Screens.nextIntent(users);
        Activity input = Screens.start(add);
        assertEquals(View.VISIBLE, input.findViewById(R.id.layout_memo).getVisibility());
        Screens.type(input, R.id.eTxt_nick_name, "Cai");
        Screens.type(input, R.id.eTxt_birthday, "2001-02-03");
        Screens.type(input, R.id.eTxt_memo, "new");
        Screens.click(input, R.id.eTxt_gender);
        confirm((DialogFragment) input.getFragmentManager().findFragmentByTag(Tag.GENDER.value()), R.id.btn_male);
        com.brinoren.item.SkinTypeItem type = skinType("OSPW");
        Screens.click(input, R.id.eTxt_skinType);
        Screens.deliver(input, Screens.nextIntent(input), Activity.RESULT_OK, new Intent().putExtra(Key.RESULT_DATA.value(), type));
        // The request count is taken before saving and compared after. This proves that saving
        // this customer finishes the screen without calling the server.
        int before = mServer.requests().size();
        Screens.click(input, R.id.txt_action_bar_right);
        assertTrue(input.isFinishing());
        assertEquals(before, mServer.requests().size());
        // Handing the input screen's result back to the list makes it show three rows, Cai among
        // them.
        Screens.returnResult(users, add, input);
        assertEquals(3, Screens.rows(list).size());
        assertTrue(Screens.texts(list).contains("Cai"));

        // Clicking position 1 opens the detail fragment with PARAM_DATA 1, which is Bo's seq.
        list.performItemClick(Screens.rows(list).get(1), 1, 1);
        Intent detail = Screens.nextIntent(users);
        assertEquals(FragmentName.USER_DETAIL, detail.getSerializableExtra(Key.FRAGMENT_NAME.value()));
        assertEquals(1, detail.getIntExtra(Key.PARAM_DATA.value(), -1));
    }

    static Activity detail(int seq) {
        // Opens the detail fragment for the given seq, then runs two seconds of scheduled work so
        // the page has filled in before assertions.
        Activity detail = Screens.start(new Intent(App.get(), MainAct.class)
                .putExtra(Key.FRAGMENT_NAME.value(), FragmentName.USER_DETAIL).putExtra(Key.PARAM_DATA.value(), seq));
        Screens.run(Duration.ofSeconds(2));
        return detail;
    }

    @Test
    public void detailShowsTheProfileAndEditingTheMainUserUpdatesTheServer() {
        // The same phone number registers the server user and later looks up the stored customer
        // record on the server.
        String phone = "8613700003333";
        Fixtures.serverUser(phone, "Ling");
        HomeTest.home();
        Activity detail = detail(0);
        assertEquals("Mei", Screens.text(detail, R.id.txt_nick_name));
        assertEquals("1990-05-01", Screens.text(detail, R.id.txt_age));
        assertEquals("Female", Screens.text(detail, R.id.txt_gender));
        assertEquals("中国", Screens.text(detail, R.id.txt_county));
        assertEquals("DRNT (dry, resistant, even-toned, tight)", Screens.text(detail, R.id.txt_skinType));
        // Tapping the skin type opens a page with TYPE 1002 and the current four-letter code as
        // PARAM_DATA.
        Screens.click(detail, R.id.layout_skinType);
        Intent page = Screens.nextIntent(detail);
        assertEquals(1002, page.getIntExtra(Key.TYPE.value(), 0));
        assertEquals("DRNT", page.getStringExtra(Key.PARAM_DATA.value()));

        // The action-bar button opens the edit screen with CUSTOMER_ID 0, the seq this detail page
        // was opened with.
        Screens.click(detail, R.id.txt_action_bar_right);
        Intent edit = Screens.nextIntent(detail);
        assertEquals(0, edit.getIntExtra(Key.CUSTOMER_ID.value(), -1));
        Activity input = Screens.start(edit);
        Screens.type(input, R.id.eTxt_nick_name, "Mei Mei");
        Screens.click(input, R.id.eTxt_gender);
        confirm((DialogFragment) input.getFragmentManager().findFragmentByTag(Tag.GENDER.value()), R.id.btn_female);
        com.brinoren.item.SkinTypeItem type = skinType("DRNT");
        Screens.click(input, R.id.eTxt_skinType);
        Screens.deliver(input, Screens.nextIntent(input), Activity.RESULT_OK, new Intent().putExtra(Key.RESULT_DATA.value(), type));
        Screens.click(input, R.id.txt_action_bar_right);
        // Saving this customer goes through the server, so the test polls until the input screen
        // finishes instead of asserting at once.
        com.brinoren.testing.Wait.until(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return input.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        // USER_SEQ is stored as a string preference. Integer.parseInt throws NumberFormatException
        // if it is still the "" default. The parsed value keys the server's record, whose nickname
        // must now be the edited one.
        String seq = App.get().getPreferences(Key.USER_SEQ.value(), "");
        assertEquals("Mei Mei", mServer.customer(phone, Integer.parseInt(seq)).get("nickname"));
        // Returning the RESULT_OK result to the detail page makes that page finish as well.
        Screens.returnResult(detail, edit, input);
        assertTrue(detail.isFinishing());
    }

    /**
     * Stores one analysis row with a fixed region, an image path that doesn't exist, and the
     * current dates. As in addCustomer, reusing a seq overwrites the row.
     */
    static void storeAnalysis(int seq, int customerId) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        AnalysisRO analysis = new AnalysisRO();
        analysis.setSeq(seq);
        analysis.setCustomerId(customerId);
        analysis.setRegionId(0);
        analysis.setImagePath("/nowhere.jpg");
        analysis.setModDate(new java.util.Date());
        analysis.setRegDate(new java.util.Date());
        realm.copyToRealmOrUpdate(analysis);
        realm.commitTransaction();
        realm.close();
    }

    @Test
    public void clearDataRemovesPicturesAndOptionallyHistory() throws Exception {
        Fixtures.registeredUser("user-1");
        addCustomer(1, "Bo", "memo");
        // Customer 1 owns analysis 0 and customer 0 owns analysis 1. This lets the history clear
        // be checked to touch only the chosen customer.
        storeAnalysis(0, 1);
        storeAnalysis(1, 0);
        // The picture sits in customer 1's directory, which clearing must empty.
        File picture = new File(Dir.getCustomerDir(1), "a.jpg");
        FileUtils.writeStringToFile(picture, "x", "UTF-8");

        Activity detail = detail(1);
        assertEquals("memo", Screens.text(detail, R.id.txt_memo));
        assertEquals(View.GONE, detail.findViewById(R.id.layout_country).getVisibility());
        Screens.click(detail, R.id.btn_clear_data);
        // "Image only" deletes the picture but keeps both analysis rows.
        confirm((DialogFragment) detail.getFragmentManager().findFragmentByTag(Tag.CLEAR_DATA.value()), R.id.btn_image_only);
        assertFalse(picture.exists());
        Realm realm = Realm.getDefaultInstance();
        assertEquals(2, realm.where(AnalysisRO.class).count());

        // The picture is written again so the second clear has a file to remove.
        FileUtils.writeStringToFile(picture, "x", "UTF-8");
        Screens.click(detail, R.id.btn_clear_data);
        // "Image and history" also drops customer 1's analysis, leaving the one owned by customer
        // 0.
        confirm((DialogFragment) detail.getFragmentManager().findFragmentByTag(Tag.CLEAR_DATA.value()), R.id.btn_image_and_history);
        assertFalse(picture.exists());
        assertEquals(0, realm.where(AnalysisRO.class).equalTo("customerId", 1).count());
        assertEquals(1, realm.where(AnalysisRO.class).count());
        realm.close();
    }

    @Test
    public void onlyACustomerWhoIsNotSelectedCanBeDeleted() {
        Fixtures.registeredUser("user-1");
        addCustomer(1, "Bo", "memo");
        // Customer id 0 gets no delete button on its input screen.
        Activity mainUser = Screens.start(new Intent(App.get(), MainAct.class)
                .putExtra(Key.FRAGMENT_NAME.value(), FragmentName.USER_INPUT).putExtra(Key.CUSTOMER_ID.value(), 0));
        assertEquals(View.GONE, mainUser.findViewById(R.id.btn_user_delete).getVisibility());

        Activity input = Screens.start(new Intent(App.get(), MainAct.class)
                .putExtra(Key.FRAGMENT_NAME.value(), FragmentName.USER_INPUT).putExtra(Key.CUSTOMER_ID.value(), 1));
        // Customer 1 does get one, and confirming the yes/no dialog finishes the screen and
        // removes its Realm row.
        assertEquals(View.VISIBLE, input.findViewById(R.id.btn_user_delete).getVisibility());
        Screens.click(input, R.id.btn_user_delete);
        confirm((DialogFragment) input.getFragmentManager().findFragmentByTag(Tag.YES_OR_NO.value()), R.id.btn_confirm);
        assertTrue(input.isFinishing());
        Realm realm = Realm.getDefaultInstance();
        assertNull(realm.where(UserRO.class).equalTo("seq", 1).findFirst());
        realm.close();
    }
}
