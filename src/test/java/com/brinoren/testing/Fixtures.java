package com.brinoren.testing;

import com.brinoren.App;
import com.brinoren.constant.Key;
import com.brinoren.item.UserInfoItem;
import com.brinoren.network.auth.vo.ExtraQRCodeVo;
import com.brinoren.realm.UserRO;
import com.brinoren.util.RealmManager;

import io.realm.Realm;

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
        user.setSeq(0);
        user.setNickName("Mei");
        user.setBirthDate("1990-05-01");
        user.setGender("female");
        user.setIso("cn");
        user.setMainUser(true);
        user.setUsed(true);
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
}
