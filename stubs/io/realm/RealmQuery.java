/*
 * Stand-in for Realm's io.realm.RealmQuery: conditions on fields (read by reflection) and one sort,
 * evaluated over the in-memory store of the io.realm.Realm stand-in each time the results are read.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Each run tests every stored object of the class against all conditions and sorts matches by the
 * last comparator set, and findAll leaves running to RealmResults. Unlike Realm, no call checks
 * the calling thread or whether the Realm is closed.
 */
public class RealmQuery<E extends RealmObject> {

    private interface Condition {
        boolean matches(Object object);
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();
    private Comparator<E> comparator;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(final String fieldName, final String value) {
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object object) {
                Object fieldValue = Realm.fieldValue(object, fieldName);
                return value == null ? fieldValue == null : value.equals(fieldValue);
            }
        });
        return this;
    }

    public RealmQuery<E> lessThan(final String fieldName, final long value) {
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object object) {
                return ((Number) Realm.fieldValue(object, fieldName)).longValue() < value;
            }
        });
        return this;
    }

    public RealmQuery<E> sort(final String fieldName, final Sort sortOrder) {
        comparator = new Comparator<E>() {
            @SuppressWarnings("unchecked")
            @Override
            public int compare(E first, E second) {
                int order = ((Comparable<Object>) Realm.fieldValue(first, fieldName)).compareTo(Realm.fieldValue(second, fieldName));
                return sortOrder == Sort.ASCENDING ? order : -order;
            }
        };
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this);
    }

    /**
     * @return the first match, or null when nothing matches
     */
    public E findFirst() {
        List<E> matches = run();
        return matches.isEmpty() ? null : matches.get(0);
    }

    List<E> run() {
        List<E> matches = new ArrayList<>();
        for (E object : Realm.storedObjects(clazz)) {
            boolean matchesAll = true;
            for (Condition condition : conditions) {
                matchesAll = matchesAll && condition.matches(object);
            }
            if (matchesAll) {
                matches.add(object);
            }
        }
        if (comparator != null) {
            Collections.sort(matches, comparator);
        }
        return matches;
    }
}
