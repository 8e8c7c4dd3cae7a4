package io.realm.internal;

/** Stand-in for Realm's object schema info: the primary key of a table. */
public class OsObjectSchemaInfo {

    public final long nativePtr;

    public OsObjectSchemaInfo(long table) {
        nativePtr = table;
    }

    /** The primary key's property, or 0 when the class has none. */
    public static long nativeGetPrimaryKeyProperty(long table) {
        Table t = (Table) Util.get(table);
        return t.primaryKey < 0 ? 0 : Util.put(t.primaryKey);
    }
}
