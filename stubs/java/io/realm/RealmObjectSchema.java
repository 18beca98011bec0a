/*
 * Stand-in for Realm Java 3.x (io.realm): one stored class. The stand-in stores a model's fields as
 * the class declares them, so a field that a migration adds starts at its default value.
 */
package io.realm;

public class RealmObjectSchema {
    private final Class<? extends RealmObject> mType;

    RealmObjectSchema(Class<? extends RealmObject> type) {
        mType = type;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        try {
            mType.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("No field " + fieldName + " in " + mType.getSimpleName());
        }
        return this;
    }
}
