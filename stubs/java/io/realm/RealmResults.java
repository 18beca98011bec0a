/*
 * Stand-in for Realm Java 3.x (io.realm): the objects a query found, as a java.util.List.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    private final transient Realm mRealm;

    RealmResults(Realm realm) {
        mRealm = realm;
    }

    /**
     * The largest value of a numeric field, or null when there are no objects.
     */
    public Number max(String fieldName) {
        Number max = null;
        for (E row : this) {
            Field field = RealmStore.field(row.getClass(), fieldName);
            Number value = (Number) RealmStore.get(row, field);
            if (value != null && (max == null || value.doubleValue() > max.doubleValue())) {
                max = value;
            }
        }
        return max;
    }

    public boolean deleteAllFromRealm() {
        mRealm.checkInTransaction();
        for (E row : this) {
            mRealm.store().remove(row);
        }
        boolean deleted = !isEmpty();
        clear();
        return deleted;
    }
}
