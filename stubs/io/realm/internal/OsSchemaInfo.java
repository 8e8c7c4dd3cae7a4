package io.realm.internal;

import io.realm.RealmSchema;

/** Stand-in for Realm's schema info: finds the table of a class name in the store. */
public class OsSchemaInfo {

    public final long nativePtr;

    public OsSchemaInfo(long store) {
        nativePtr = store;
    }

    public static long nativeGetObjectSchemaInfo(long store, String className) {
        return ((RealmSchema) Util.get(store)).tables.get(className).table.nativeTableRefPtr;
    }
}
