package io.realm;

/** Stand-in for RealmFieldType: the column types, in the order whose ordinals the app tests. */
public enum RealmFieldType {
    INTEGER, BOOLEAN, STRING, BINARY, DATE, FLOAT, DOUBLE
}
