/*
 * Stand-in for Realm Java 3.x (io.realm): the realm a migration sees.
 */
package io.realm;

public class DynamicRealm {
    private final RealmSchema mSchema;

    DynamicRealm(RealmStore store) {
        mSchema = new RealmSchema(store);
    }

    public RealmSchema getSchema() {
        return mSchema;
    }
}
