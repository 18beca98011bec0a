/*
 * Stand-in for Realm Java 3.x (io.realm): the classes of a stored file.
 */
package io.realm;

public class RealmSchema {
    private final RealmStore mStore;

    RealmSchema(RealmStore store) {
        mStore = store;
    }

    /**
     * The schema of the stored class of that simple name, or null when the file holds none.
     */
    public RealmObjectSchema get(String className) {
        Class<? extends RealmObject> type = mStore.tableNamed(className);
        return type == null ? null : new RealmObjectSchema(type);
    }
}
