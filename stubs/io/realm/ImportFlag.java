package io.realm;

/** Stand-in for Realm's ImportFlag: options of a copy into the store; this store takes none. */
public enum ImportFlag {
}
