/*
 * Stand-in for Realm Java 3.x (io.realm), which is not served and whose native core can't run on the
 * JVM. Kept at run time, because the stand-in store reads it by reflection.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Ignore {
}
