/*
 * Checks on a Robolectric-run Realm that primary keys from getNextPrimaryKey count up and that
 * getSelectedCustomer picks the row whose used flag is true.
 */
package com.brinoren.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brinoren.App;
import com.brinoren.realm.UserRO;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RealmManagerTest {
    @Before
    public void setUp() {
        RealmManager.initializeRealm();
    }

    private static UserRO user(Realm realm, String name, boolean used) {
        UserRO user = new UserRO();
        // The key is read inside the open transaction, so Bob's lookup already sees Ann's row;
        // with both rows in, the test expects Bob's seq to be 1 and the next key to be 2.
        user.setPrimaryKey(user.getNextPrimaryKey(realm));
        user.setNickName(name);
        user.setUsed(used);
        return realm.copyToRealmOrUpdate(user);
    }

    @Test
    public void primaryKeysCountUpAndTheUsedCustomerIsSelected() {
        Realm realm = Realm.getDefaultInstance();
        assertNull(App.get().getSelectedCustomer());
        realm.beginTransaction();
        user(realm, "Ann", false);
        UserRO bob = user(realm, "Bob", true);
        realm.commitTransaction();
        assertEquals(1, bob.getSeq());
        assertEquals("Bob", App.get().getSelectedCustomer().getNickName());
        assertEquals(2, new UserRO().getNextPrimaryKey(realm));
        realm.close();
    }
}
