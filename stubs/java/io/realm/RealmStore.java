/*
 * Stand-in for Realm Java 3.x (io.realm): the rows of one realm file. The stored objects are the
 * live objects that queries return; every commit writes all rows to the file that the
 * configuration names, under the app's files folder, and the file is read back when the process
 * opens it again.
 */
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

class RealmStore {
    private static final Map<String, RealmStore> OPEN = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    private final File mFile;
    private long mVersion;
    private boolean mWritten;
    private final Map<Class<? extends RealmObject>, LinkedHashMap<Object, RealmObject>> mTables = new LinkedHashMap<>();
    private final ReentrantLock mWriteLock = new ReentrantLock();
    private Map<Class<? extends RealmObject>, LinkedHashMap<Object, RealmObject>> mSnapshotTables;
    private IdentityHashMap<RealmObject, Object[]> mSnapshotValues;

    private RealmStore(File file) {
        mFile = file;
    }

    static synchronized RealmStore open(File file, RealmConfiguration config) {
        String path = file.getAbsolutePath();
        RealmStore store = OPEN.get(path);
        if (store != null && store.mWritten && !file.exists()) {
            store = null;
        }
        if (store == null) {
            store = new RealmStore(file);
            store.read();
            OPEN.put(path, store);
        }
        store.migrate(config);
        return store;
    }

    static synchronized boolean delete(File file) {
        OPEN.remove(file.getAbsolutePath());
        return !file.exists() || file.delete();
    }

    private void migrate(RealmConfiguration config) {
        long newVersion = config.getSchemaVersion();
        if (mWritten && mVersion < newVersion && config.getMigration() != null) {
            config.getMigration().migrate(new DynamicRealm(this), mVersion, newVersion);
        }
        if (mVersion != newVersion) {
            mVersion = newVersion;
            write();
        }
    }

    static List<Field> fields(Class<?> type) {
        synchronized (FIELDS) {
            List<Field> fields = FIELDS.get(type);
            if (fields == null) {
                fields = new ArrayList<>();
                for (Class<?> c = type; c != null && c != RealmObject.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        int m = f.getModifiers();
                        if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isAnnotationPresent(Ignore.class)) {
                            continue;
                        }
                        f.setAccessible(true);
                        fields.add(f);
                    }
                }
                FIELDS.put(type, fields);
            }
            return fields;
        }
    }

    static Field field(Class<?> type, String name) {
        for (Field f : fields(type)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("No field " + name + " in " + type.getSimpleName());
    }

    static Object get(Object object, Field f) {
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void copyFields(Object from, Object to) {
        for (Field f : fields(from.getClass())) {
            try {
                f.set(to, f.get(from));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    static <E> E newInstance(Class<E> type) {
        try {
            Constructor<E> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Can't create " + type.getName(), e);
        }
    }

    private static Object primaryKey(RealmObject object) {
        for (Field f : fields(object.getClass())) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return get(object, f);
            }
        }
        return new Object();
    }

    synchronized LinkedHashMap<Object, RealmObject> table(Class<? extends RealmObject> type) {
        LinkedHashMap<Object, RealmObject> table = mTables.get(type);
        if (table == null) {
            table = new LinkedHashMap<>();
            mTables.put(type, table);
        }
        return table;
    }

    synchronized <E extends RealmObject> List<E> rows(Class<E> type) {
        List<E> rows = new ArrayList<>();
        for (RealmObject row : table(type).values()) {
            rows.add(type.cast(row));
        }
        return rows;
    }

    synchronized Class<? extends RealmObject> tableNamed(String simpleName) {
        for (Class<? extends RealmObject> type : mTables.keySet()) {
            if (type.getSimpleName().equals(simpleName)) {
                return type;
            }
        }
        return null;
    }

    synchronized boolean isManaged(RealmObject object) {
        LinkedHashMap<Object, RealmObject> table = mTables.get(object.getClass());
        return table != null && table.get(primaryKey(object)) == object;
    }

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> E insertOrUpdate(E object) {
        if (isManaged(object)) {
            return object;
        }
        for (Field f : fields(object.getClass())) {
            if (f.isAnnotationPresent(Required.class) && get(object, f) == null) {
                throw new IllegalArgumentException("Field " + f.getName() + " of " + object.getClass().getSimpleName() + " is required");
            }
        }
        LinkedHashMap<Object, RealmObject> table = table(object.getClass());
        Object key = primaryKey(object);
        E stored = (E) table.get(key);
        if (stored == null) {
            stored = (E) newInstance(object.getClass());
            table.put(key, stored);
        }
        copyFields(object, stored);
        return stored;
    }

    synchronized void remove(RealmObject object) {
        LinkedHashMap<Object, RealmObject> table = mTables.get(object.getClass());
        if (table != null) {
            table.values().remove(object);
        }
    }

    synchronized void clear() {
        mTables.clear();
    }

    synchronized boolean isEmpty() {
        for (LinkedHashMap<Object, RealmObject> table : mTables.values()) {
            if (!table.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    void begin() {
        mWriteLock.lock();
        synchronized (this) {
            mSnapshotTables = new LinkedHashMap<>();
            mSnapshotValues = new IdentityHashMap<>();
            for (Map.Entry<Class<? extends RealmObject>, LinkedHashMap<Object, RealmObject>> e : mTables.entrySet()) {
                mSnapshotTables.put(e.getKey(), new LinkedHashMap<>(e.getValue()));
                for (RealmObject row : e.getValue().values()) {
                    List<Field> fields = fields(row.getClass());
                    Object[] values = new Object[fields.size()];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = get(row, fields.get(i));
                    }
                    mSnapshotValues.put(row, values);
                }
            }
        }
    }

    void commit() {
        try {
            synchronized (this) {
                mSnapshotTables = null;
                mSnapshotValues = null;
                write();
            }
        } finally {
            mWriteLock.unlock();
        }
    }

    void rollback() {
        try {
            synchronized (this) {
                mTables.clear();
                mTables.putAll(mSnapshotTables);
                for (Map.Entry<RealmObject, Object[]> e : mSnapshotValues.entrySet()) {
                    List<Field> fields = fields(e.getKey().getClass());
                    for (int i = 0; i < fields.size(); i++) {
                        fields.get(i).set(e.getKey(), e.getValue()[i]);
                    }
                }
                mSnapshotTables = null;
                mSnapshotValues = null;
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            mWriteLock.unlock();
        }
    }

    private void write() {
        mFile.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(mFile))) {
            out.writeLong(mVersion);
            out.writeInt(mTables.size());
            for (Map.Entry<Class<? extends RealmObject>, LinkedHashMap<Object, RealmObject>> e : mTables.entrySet()) {
                List<Field> fields = fields(e.getKey());
                out.writeUTF(e.getKey().getName());
                out.writeInt(e.getValue().size());
                for (RealmObject row : e.getValue().values()) {
                    HashMap<String, Object> values = new HashMap<>();
                    for (Field f : fields) {
                        values.put(f.getName(), get(row, f));
                    }
                    out.writeObject(values);
                }
            }
            mWritten = true;
        } catch (IOException e) {
            throw new IllegalStateException("Can't write " + mFile, e);
        }
    }

    @SuppressWarnings("unchecked")
    private void read() {
        if (!mFile.exists()) {
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(mFile))) {
            mVersion = in.readLong();
            for (int tables = in.readInt(); tables > 0; tables--) {
                Class<? extends RealmObject> type = (Class<? extends RealmObject>) Class.forName(in.readUTF());
                LinkedHashMap<Object, RealmObject> table = table(type);
                for (int rows = in.readInt(); rows > 0; rows--) {
                    Map<String, Object> values = (Map<String, Object>) in.readObject();
                    RealmObject row = newInstance(type);
                    for (Field f : fields(type)) {
                        if (values.containsKey(f.getName())) {
                            f.set(row, values.get(f.getName()));
                        }
                    }
                    table.put(primaryKey(row), row);
                }
            }
            mWritten = true;
        } catch (Exception e) {
            throw new IllegalStateException("Can't read " + mFile, e);
        }
    }
}
