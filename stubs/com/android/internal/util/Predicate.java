// Stand-in for the platform interface com.android.internal.util.Predicate, which Fresco 0.9.0 uses and
// which newer Android platforms (the API 35 that Robolectric runs) no longer have.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
