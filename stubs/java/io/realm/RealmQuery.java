/*
 * Stand-in for Realm Java 3.x (io.realm): a query over the stored objects of one class. Conditions
 * are kept and applied when a find method runs; the objects found are the live stored ones.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Realm mRealm;
    private final Class<E> mClass;
    private final List<Field> mFields = new ArrayList<>();
    private final List<List<?>> mValues = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        mRealm = realm;
        mClass = clazz;
    }

    private RealmQuery<E> condition(String fieldName, List<?> values) {
        mFields.add(RealmStore.field(mClass, fieldName));
        mValues.add(values);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, Collections.singletonList(value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, Collections.singletonList(value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, Collections.singletonList(value));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return condition(fieldName, Arrays.asList(values));
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return condition(fieldName, Arrays.asList(values));
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(mRealm);
        for (E row : mRealm.store().rows(mClass)) {
            boolean match = true;
            for (int i = 0; i < mFields.size() && match; i++) {
                match = mValues.get(i).contains(RealmStore.get(row, mFields.get(i)));
            }
            if (match) {
                results.add(row);
            }
        }
        return results;
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    public RealmResults<E> findAllSorted(String fieldName) {
        return findAllSorted(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> findAllSorted(String fieldName, final Sort sortOrder) {
        final Field field = RealmStore.field(mClass, fieldName);
        RealmResults<E> results = findAll();
        Collections.sort(results, new Comparator<E>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(E a, E b) {
                Comparable<Object> x = (Comparable<Object>) RealmStore.get(a, field);
                Comparable<Object> y = (Comparable<Object>) RealmStore.get(b, field);
                int order = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
                return sortOrder == Sort.DESCENDING ? -order : order;
            }
        });
        return results;
    }

    public long count() {
        return findAll().size();
    }

    public Number max(String fieldName) {
        return findAll().max(fieldName);
    }

    public Date maximumDate(String fieldName) {
        Field field = RealmStore.field(mClass, fieldName);
        Date max = null;
        for (E row : findAll()) {
            Date value = (Date) RealmStore.get(row, field);
            if (value != null && (max == null || value.after(max))) {
                max = value;
            }
        }
        return max;
    }
}
