// Stand-in for Realm Java 0.88 (io.realm.Realm), which cannot run on the JVM: an in-memory object store,
// one per configuration file path, shared by every instance in the process. Writes apply at once.
package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Map<String, Map<Class<?>, List<RealmObject>>> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;
    private final Map<Class<?>, List<RealmObject>> store;

    private Realm(Map<Class<?>, List<RealmObject>> store) {
        this.store = store;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        synchronized (STORES) {
            Map<Class<?>, List<RealmObject>> store = STORES.get(defaultConfiguration.path);
            if (store == null) {
                store = new HashMap<>();
                STORES.put(defaultConfiguration.path, store);
            }
            return new Realm(store);
        }
    }

    // The store is always consistent (every access is synchronized), so a transaction only marks the write.
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    /**
     * Does nothing, so this instance still works after close, while Realm throws
     * IllegalStateException when a closed instance is used.
     */
    public void close() {
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            return copyToRealm(clazz.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an object of " + clazz.getName(), e);
        }
    }

    /**
     * The object passed in is stored and returned as it is. Later changes to it therefore alter
     * the stored row, whereas Realm stores a copy and returns a managed object.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        synchronized (STORES) {
            List<RealmObject> table = table(object.getClass());
            if (indexOf(table, object) < 0) table.add(object);
            return object;
        }
    }

    // No model declares a @PrimaryKey, so only an object already held by the store can be "updated".
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        synchronized (STORES) {
            if (indexOf(table(object.getClass()), object) < 0)
                throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
            return object;
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return RealmQuery.createQuery(this, clazz);
    }

    @SuppressWarnings("unchecked")
    <E extends RealmObject> List<E> rows(Class<E> clazz) {
        synchronized (STORES) {
            return new ArrayList<>((List<E>) table(clazz));
        }
    }

    private List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> table = store.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            store.put(clazz, table);
        }
        return table;
    }

    private static int indexOf(List<RealmObject> table, Object object) {
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object) return i;
        }
        return -1;
    }

    static void remove(RealmObject object) {
        synchronized (STORES) {
            for (Map<Class<?>, List<RealmObject>> store : STORES.values()) {
                List<RealmObject> table = store.get(object.getClass());
                if (table == null) continue;
                for (Iterator<RealmObject> it = table.iterator(); it.hasNext(); ) {
                    if (it.next() == object) it.remove();
                }
            }
        }
    }
}
