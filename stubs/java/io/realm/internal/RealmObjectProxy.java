/*
 * Stand-in for Realm Java 3.x (io.realm): the interface of Realm's generated proxies. The stand-in
 * makes no proxies, so no model object is one.
 */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
