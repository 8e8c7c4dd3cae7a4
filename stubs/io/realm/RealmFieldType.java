package io.realm;

/** Stand-in for RealmFieldType: the column types the store tells apart. */
public enum RealmFieldType {
    INTEGER, BOOLEAN, STRING, BINARY, DATE, FLOAT, DOUBLE
}
