/*
 * Stand-in for Realm's io.realm.annotations.PrimaryKey: marks the field the in-memory store keys
 * its objects by (an object stored with a key already present replaces the old one).
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
