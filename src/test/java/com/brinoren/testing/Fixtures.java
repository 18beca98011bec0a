/*
 * Writes the preferences, serialized items and Realm rows that an earlier run would leave, and
 * serverUser also creates the account and profile through MainApi. Each API reply goes through a
 * Reply into one slot of a shared Object[], and await runs the main looper until that slot is
 * non-null, so each step reads a finished reply.
 */
package com.brinoren.testing;

import com.brinoren.App;
import com.brinoren.constant.Key;
import com.brinoren.item.UserInfoItem;
import com.brinoren.network.auth.vo.ExtraQRCodeVo;
import com.brinoren.realm.UserRO;
import com.brinoren.util.RealmManager;

import com.brinoren.network.Api;
import com.brinoren.network.MainApi;
import com.brinoren.network.intro.vo.ExtraInitVo;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Local state as earlier runs of the app leave it.
 */
public class Fixtures {
    /**
     * A registered main user (seq 0, selected), with USER_SEQ stored and the one-time wipe done.
     */
    public static void registeredUser(String userId) {
        App.get().setPreferences(Key.MIGRATION.value(), "1");
        App.get().setPreferences(Key.USER_SEQ.value(), "0");
        UserInfoItem info = new UserInfoItem();
        info.setUserId(userId);
        App.get().serialize(Key.USER_INFO_ITEM.value(), info);
        RealmManager.initializeRealm();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        UserRO user = new UserRO();
        // Seq 0 matches the USER_SEQ value written above.
        user.setSeq(0);
        user.setNickName("Mei");
        user.setBirthDate("1990-05-01");
        user.setGender("female");
        user.setIso("cn");
        user.setCountryName("中国");
        user.setEnglishCountryName("China");
        user.setDry("D");
        user.setSensitivity("R");
        user.setColor("N");
        user.setWrinkle("T");
        user.setMainUser(true);
        user.setUsed(true);
        // Updates a row with the same primary key instead of throwing, so a repeated call
        // overwrites the stored user.
        realm.copyToRealmOrUpdate(user);
        realm.commitTransaction();
        realm.close();
    }

    public static void codeNumber(String number, int oem, int serial) {
        ExtraQRCodeVo vo = new ExtraQRCodeVo();
        vo.setNumber(number);
        vo.setOem(oem);
        vo.setSerial(serial);
        App.get().serialize(Key.QR_CODE_ITEM.value(), vo);
        App.get().clearQrCode();
    }

    /**
     * Signs a new phone up on the server and stores its profile there, as an earlier install did;
     * gives the server's user id (USER_SEQ holds the profile's seq).
     */
    public static String serverUser(String phone, String nickname) {
        final Object[] result = new Object[2];
        Map<String, String> signup = new HashMap<>();
        signup.put("phoneCombine", phone);
        signup.put("authCode", "NOAUTH");
        MainApi.getInstance().signup(signup, new Reply(result, 0));
        // Without this wait result[0] could still be null, and getUser would then throw a
        // NullPointerException.
        await(result, 0);
        String userId = ((ExtraInitVo) result[0]).getUser();
        // Runs after signup so that USER_INFO_ITEM holds the server's id; the USER_SEQ of "0" that
        // it writes is replaced below by the profile's seq.
        registeredUser(userId);
        Map<String, String> profile = new HashMap<>();
        profile.put("nickname", nickname);
        profile.put("country", "jp");
        profile.put("gender", "FEMALE");
        MainApi.getInstance().insertCustomer(profile, new Reply(result, 1));
        await(result, 1);
        // String.valueOf turns whatever object insertCustomer's reply carried into the stored
        // text.
        App.get().setPreferences(Key.USER_SEQ.value(), String.valueOf(result[1]));
        return userId;
    }

    private static void await(final Object[] result, final int index) {
        Wait.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result[index] != null;
            }
        });
    }

    /**
     * onResponse ignores the code string, so any response counts as arrival; await relies on the
     * slot starting out null.
     */
    private static class Reply implements Api.OnResultListener {
        private final Object[] mResult;
        private final int mIndex;

        Reply(Object[] result, int index) {
            mResult = result;
            mIndex = index;
        }

        @Override
        public void onResponse(String code, Object object) {
            mResult[mIndex] = object;
        }

        @Override
        public void onFailure(Throwable t) {
            // If this runs off the test thread, the error does not reach the test; the slot stays
            // null and await ends with Wait's 15-second timeout.
            throw new AssertionError(t);
        }
    }
}
