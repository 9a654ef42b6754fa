// Stand-in for Realm Java 0.88 (io.realm.RealmResults): the rows a query found; clear() deletes them
// from the store.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    RealmResults(List<E> rows) {
        super(rows);
    }

    @Override
    public void clear() {
        for (E row : this) row.removeFromRealm();
        super.clear();
    }
}
