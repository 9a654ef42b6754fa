// Stand-in for Realm Java 0.88 (io.realm.Sort): sort order for findAllSorted.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
