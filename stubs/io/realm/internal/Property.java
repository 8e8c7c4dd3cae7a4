package io.realm.internal;

/** Stand-in for Realm's property handle. */
public class Property {
    /**
     * The handle is ignored, unlike Realm.
     */
    public Property(long property) {
    }
}
