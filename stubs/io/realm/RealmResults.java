/*
 * Stand-in for Realm's io.realm.RealmResults: a live, read-only list of a query's matches. It runs
 * its query again when its Realm has seen a newer commit than the one it last read (see the
 * io.realm.Realm stand-in for when an instance sees a commit).
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final RealmQuery<E> query;
    private List<E> rows;
    private long rowsVersion;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /**
     * Deletes every object in these results from the store. Call it inside a transaction.
     */
    public boolean deleteAllFromRealm() {
        List<E> deleted = rows();
        for (E object : deleted) {
            Realm.remove(object);
        }
        rows = null;
        return !deleted.isEmpty();
    }

    private List<E> rows() {
        long seenVersion = realm.getSeenVersion();
        if (rows == null || rowsVersion != seenVersion) {
            rows = query.run();
            rowsVersion = seenVersion;
        }
        return rows;
    }
}
