package com.brinoren.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brinoren.App;
import com.brinoren.realm.RegionRO;
import com.brinoren.realm.UserRO;

import io.realm.Realm;

import java.util.concurrent.atomic.AtomicReference;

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
        user.setPrimaryKey(user.getNextPrimaryKey(realm));
        user.setNickName(name);
        user.setUsed(used);
        return realm.copyToRealmOrUpdate(user);
    }

    @Test
    public void storesQueriesAndUpdatesByPrimaryKey() {
        Realm realm = Realm.getDefaultInstance();
        assertNull(App.get().getSelectedCustomer());
        realm.beginTransaction();
        user(realm, "Ann", false);
        UserRO bob = user(realm, "Bob", true);
        realm.commitTransaction();
        assertEquals(1, bob.getSeq());
        assertEquals("Bob", App.get().getSelectedCustomer().getNickName());

        realm.beginTransaction();
        UserRO renamed = new UserRO();
        renamed.setSeq(1);
        renamed.setNickName("Rob");
        renamed.setUsed(true);
        realm.copyToRealmOrUpdate(renamed);
        realm.commitTransaction();
        assertEquals(2, realm.where(UserRO.class).count());
        assertEquals("Rob", bob.getNickName());
        assertEquals(2, new UserRO().getNextPrimaryKey(realm));
        realm.close();
    }

    @Test
    public void cancelledTransactionRollsBackLiveObjects() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        UserRO ann = user(realm, "Ann", true);
        realm.commitTransaction();

        realm.beginTransaction();
        ann.setNickName("Changed");
        user(realm, "Extra", false);
        realm.cancelTransaction();
        assertEquals("Ann", App.get().getSelectedCustomer().getNickName());
        assertEquals(1, realm.where(UserRO.class).count());
        realm.close();
    }

    @Test
    public void asyncTransactionReportsSuccessAndFailureOnMainThread() {
        Realm realm = Realm.getDefaultInstance();
        final AtomicReference<String> outcome = new AtomicReference<>("none");
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RegionRO region = new RegionRO();
                region.setPrimaryKey(region.getNextPrimaryKey(realm));
                region.setRegionName("FOREHEAD");
                realm.copyToRealmOrUpdate(region);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                outcome.set("success");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                outcome.set("error");
            }
        });
        assertEquals("none", outcome.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("success", outcome.get());

        // A region without its required name fails, and nothing of the transaction stays.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RegionRO named = new RegionRO();
                named.setPrimaryKey(5);
                named.setRegionName("NOSE");
                realm.copyToRealmOrUpdate(named);
                RegionRO unnamed = new RegionRO();
                unnamed.setPrimaryKey(6);
                realm.copyToRealmOrUpdate(unnamed);
            }
        }, null, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                outcome.set("error");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("error", outcome.get());
        assertEquals(1, realm.where(RegionRO.class).count());
        assertEquals(1, new RegionRO().getNextPrimaryKey(realm));
        realm.close();
    }

    @Test
    public void rowsOutliveCloseAndDeleteRealmEmptiesTheStore() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        user(realm, "Ann", true);
        realm.commitTransaction();
        realm.close();

        Realm reopened = Realm.getDefaultInstance();
        assertFalse(reopened.isEmpty());
        reopened.close();

        RealmManager.deleteRealm();
        Realm fresh = Realm.getDefaultInstance();
        assertTrue(fresh.isEmpty());
        assertNull(App.get().getSelectedCustomer());
        fresh.close();
    }
}
