/*
 * Lets a Realm model compute and receive its next int primary key.
 */
package com.brinoren.realm;

import io.realm.Realm;

public interface AutoIncrementable {
    void setPrimaryKey(int primaryKey);
    int getNextPrimaryKey(Realm realm);
}
