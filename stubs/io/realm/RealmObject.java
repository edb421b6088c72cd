/*
 * Stand-in for Realm's io.realm.RealmObject: the base class of the objects kept by the in-memory
 * io.realm.Realm stand-in. It declares no fields, so Gson exclusion strategies that skip fields
 * declared here skip nothing.
 */
package io.realm;

public abstract class RealmObject {
}
