package io.realm.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for Realm's Util, and the store's handle table: a handle ({@code long}) names an
 * object of the store, as Realm's native pointers do; 0 names none.
 */
public class Util {

    private static final List<Object> handles = new ArrayList<>();

    public static <T> Set<T> toSet(T... items) {
        return new HashSet<>(Arrays.asList(items));
    }

    static synchronized long put(Object object) {
        handles.add(object);
        return handles.size();
    }

    static synchronized Object get(long handle) {
        return handles.get((int) handle - 1);
    }
}
