/*
 * Sets up the app's Realm database as an encrypted file at schema version 3, upgraded through
 * Migration. The key is generated on first use, stored in preferences and reused afterwards, so
 * initializeRealm and deleteRealm build the same configuration and reach the same file.
 */
package com.brinoren.util;

import com.brinoren.App;
import com.brinoren.constant.Key;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;

public class RealmManager {
    private static RealmConfiguration getRealmConfiguration() {
        // Raising this needs a matching step in Migration, which currently handles version 2.
        final long VERSION = 3;

        byte[] key = new byte[0];
        String realmKey = App.get().getPreferences(Key.REALM_KEY.value(), "");
        if (StringUtils.isBlank(realmKey)) {
            // 64 alphanumeric characters from a secure source, used as the database encryption key
            realmKey = RandomStringUtils.random(64, 0, 0, true, true, null, new SecureRandom());
            App.get().setPreferences(Key.REALM_KEY.value(), realmKey);
        }

        try {
            // 64 ASCII alphanumerics encode to exactly 64 bytes in UTF-8, the key length Realm
            // takes for encryption.
            key = realmKey.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        return new RealmConfiguration
                .Builder()
                .name("brinoren.realm")
                .encryptionKey(key)
                .schemaVersion(VERSION)
                .migration(new Migration())
                .build();
    }

    public static void initializeRealm() {
        RealmConfiguration config = getRealmConfiguration();
        Realm.setDefaultConfiguration(config);
    }

    public static void deleteRealm() {
        Realm.deleteRealm(getRealmConfiguration());
    }
}
