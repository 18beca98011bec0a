/*
 * Stand-in for Realm Java 3.x (io.realm): attributes of a field added by a migration.
 */
package io.realm;

public enum FieldAttribute {
    INDEXED, PRIMARY_KEY, REQUIRED
}
