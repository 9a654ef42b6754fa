// Stand-in for Realm Java 0.88 (io.realm.RealmObject): base class of the models. It holds no fields,
// so Gson reads and writes the models as plain objects.
package io.realm;

public abstract class RealmObject {
    public void removeFromRealm() {
        Realm.remove(this);
    }
}
