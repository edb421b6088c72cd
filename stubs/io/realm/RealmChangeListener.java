/*
 * Stand-in for Realm's io.realm.RealmChangeListener: called on the thread of the Realm it was added
 * to, after a transaction has been committed.
 */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T element);
}
