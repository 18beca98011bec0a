/*
 * Stand-in for Realm Java 3.x (io.realm), which is not served and whose native core can't run on the
 * JVM. A Realm is one open handle on a RealmStore; transactions lock the store, and a cancelled one
 * rolls it back. An async transaction runs at once on the calling thread and reports its outcome on
 * the main thread, where the callers touch views.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Realm implements Closeable {
    private static Context sContext;
    private static RealmConfiguration sDefaultConfiguration;

    private final RealmStore mStore;
    private boolean mInTransaction;

    private Realm(RealmStore store) {
        mStore = store;
    }

    public static synchronized void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        sDefaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (sDefaultConfiguration == null) {
            sDefaultConfiguration = new RealmConfiguration.Builder().build();
        }
        // Each call opens a new handle, while Realm counts references to one cached instance per
        // thread.
        return new Realm(RealmStore.open(file(sDefaultConfiguration), sDefaultConfiguration));
    }

    public static synchronized boolean deleteRealm(RealmConfiguration configuration) {
        return RealmStore.delete(file(configuration));
    }

    private static File file(RealmConfiguration configuration) {
        if (sContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new File(sContext.getFilesDir(), configuration.getRealmFileName());
    }

    @Override
    public void close() {
        if (mInTransaction) {
            cancelTransaction();
        }
    }

    public boolean isEmpty() {
        return mStore.isEmpty();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    RealmStore store() {
        return mStore;
    }

    void checkInTransaction() {
        if (!mInTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    public void deleteAll() {
        checkInTransaction();
        mStore.clear();
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return mStore.insertOrUpdate(object);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        // Any object is copied, even one that was never stored, while Realm throws for an object
        // that is not a valid managed one.
        E copy = (E) RealmStore.newInstance(object.getClass());
        RealmStore.copyFields(object, copy);
        return copy;
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyFromRealm(object));
        }
        return copies;
    }

    public void beginTransaction() {
        mStore.begin();
        mInTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        mInTransaction = false;
        mStore.commit();
    }

    public void cancelTransaction() {
        checkInTransaction();
        mInTransaction = false;
        mStore.rollback();
    }

    public boolean isInTransaction() {
        return mInTransaction;
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        executeTransactionAsync(transaction, onSuccess, null);
    }

    /**
     * Returns nothing, while Realm returns a RealmAsyncTask that can cancel the work; here the
     * transaction has already ended when this returns.
     */
    public void executeTransactionAsync(Transaction transaction, final Transaction.OnSuccess onSuccess,
                                        final Transaction.OnError onError) {
        Realm realm = new Realm(mStore);
        Handler main = new Handler(Looper.getMainLooper());
        realm.beginTransaction();
        try {
            transaction.execute(realm);
            realm.commitTransaction();
        } catch (final Throwable t) {
            realm.cancelTransaction();
            Log.e("Realm", "async transaction failed", t);
            if (onError != null) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        onError.onError(t);
                    }
                });
            }
            return;
        } finally {
            realm.close();
        }
        if (onSuccess != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    onSuccess.onSuccess();
                }
            });
        }
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
