/*
 * Stand-in for Realm Java 3.x (io.realm): the base of the models. It holds no instance state, so
 * Gson can build models from JSON.
 */
package io.realm;

public abstract class RealmObject {
}
