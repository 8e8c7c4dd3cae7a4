package io.realm.internal;

/** Stand-in for Realm's property handle. */
public class Property {

    private final long handle;

    public Property(long property) {
        handle = property;
    }
}
