/*
 * Stand-in for Realm Java 3.x (io.realm): called when a stored file's schema version is lower than
 * the configuration's.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
