// Stand-in for Realm Java 0.88 (io.realm.RealmList): a plain list, with the public no-argument
// constructor Gson uses to fill a RealmList-typed field.
package io.realm;

import java.util.ArrayList;

public class RealmList<E extends RealmObject> extends ArrayList<E> {
}
