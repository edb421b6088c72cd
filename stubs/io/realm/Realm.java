/*
 * Stand-in for Realm's io.realm.Realm: Realm's Android library needs native code that does not load
 * on the JVM. Objects live in memory, in one process-wide store shared by every instance and
 * thread, keyed by class and by their @PrimaryKey field; queries match fields by reflection. The
 * store keeps copies: copyToRealmOrUpdate stores a copy, copyFromRealm hands copies out.
 *
 * Like Realm, an instance opened on a thread with a Looper sees other threads' commits when its
 * change notification is delivered on that Looper (its RealmResults re-read then, and its change
 * listeners run); an instance on a thread without a Looper sees each commit at once.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    // Class -> primary key -> stored object. STORE also guards OPEN_REALMS and version.
    private static final Map<Class<?>, Map<Object, RealmObject>> STORE = new HashMap<>();
    private static final Set<Realm> OPEN_REALMS = new HashSet<>();
    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();
    private static long version;

    private final Handler handler;
    private final List<RealmChangeListener<Realm>> listeners = new CopyOnWriteArrayList<>();
    private volatile long seenVersion;
    private volatile boolean closed;

    private Realm() {
        Looper looper = Looper.myLooper();
        handler = looper == null ? null : new Handler(looper);
        synchronized (STORE) {
            seenVersion = version;
            OPEN_REALMS.add(this);
        }
    }

    /**
     * The store lives in memory, so there is nothing to set up.
     */
    public static void init(Context context) {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public void addChangeListener(RealmChangeListener<Realm> listener) {
        listeners.add(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    @Override
    public void close() {
        closed = true;
        synchronized (STORE) {
            OPEN_REALMS.remove(this);
        }
    }

    /**
     * Runs the transaction while holding the process-wide write lock, then notifies every open
     * instance. Changes made before an exception are kept.
     */
    public void executeTransaction(Transaction transaction) {
        WRITE_LOCK.lock();
        try {
            transaction.execute(this);
        } finally {
            long committed;
            List<Realm> openRealms;
            synchronized (STORE) {
                committed = ++version;
                openRealms = new ArrayList<>(OPEN_REALMS);
            }
            seenVersion = committed;
            WRITE_LOCK.unlock();
            for (Realm realm : openRealms) {
                realm.notifyCommit(committed);
            }
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        E copy = copyOf(object);
        synchronized (STORE) {
            Map<Object, RealmObject> objects = STORE.get(copy.getClass());
            if (objects == null) {
                objects = new LinkedHashMap<>();
                STORE.put(copy.getClass(), objects);
            }
            objects.put(primaryKeyOf(copy), copy);
        }
        return copy;
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyOf(object));
        }
        return copies;
    }

    long getSeenVersion() {
        return seenVersion;
    }

    private void notifyCommit(final long committed) {
        if (handler == null) {
            seenVersion = Math.max(seenVersion, committed);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (closed) {
                    return;
                }
                seenVersion = Math.max(seenVersion, committed);
                for (RealmChangeListener<Realm> listener : listeners) {
                    listener.onChange(Realm.this);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    static <E extends RealmObject> List<E> storedObjects(Class<E> clazz) {
        synchronized (STORE) {
            Map<Object, RealmObject> objects = STORE.get(clazz);
            return objects == null ? new ArrayList<E>() : new ArrayList<>((Collection<E>) objects.values());
        }
    }

    static void remove(RealmObject object) {
        synchronized (STORE) {
            Map<Object, RealmObject> objects = STORE.get(object.getClass());
            if (objects != null) {
                objects.remove(primaryKeyOf(object));
            }
        }
    }

    static Object fieldValue(Object object, String fieldName) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // Declared higher up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass().getName());
    }

    /**
     * Objects without a @PrimaryKey field are keyed by themselves.
     */
    private static Object primaryKeyOf(RealmObject object) {
        for (Class<?> c = object.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return fieldValue(object, field.getName());
                }
            }
        }
        return object;
    }

    /**
     * A field-by-field copy, made through the class's no-argument constructor.
     */
    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E copyOf(E object) {
        try {
            E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            for (Class<?> c = object.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(copy, field.get(object));
                    }
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
