package io.realm;

/** Stand-in for Realm's Case: whether a string condition tells letter case apart. */
public enum Case {
    SENSITIVE(true), INSENSITIVE(false);

    private final boolean value;

    Case(boolean sensitive) {
        value = sensitive;
    }

    public boolean getValue() {
        return value;
    }
}
