/*
 * Upgrades the Realm schema: from version 2 it adds a float field spot1 to AnalysisRO when that
 * class exists in the stored schema.
 */
package com.brinoren.util;

import com.brinoren.realm.AnalysisRO;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class Migration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        RealmSchema schema = realm.getSchema();
        DLog.log("migrate",oldVersion,newVersion);
        if (oldVersion == 2) {
            RealmObjectSchema analysisSchema = schema.get(AnalysisRO.class.getSimpleName());

            if(analysisSchema != null){

                analysisSchema.addField("spot1",float.class);
            }

            // Raising oldVersion lets later version steps chain after this one.
            oldVersion++;
        }

    }
}
