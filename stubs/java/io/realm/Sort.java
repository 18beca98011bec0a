/*
 * Stand-in for Realm Java 3.x (io.realm): sort order of a query.
 */
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
