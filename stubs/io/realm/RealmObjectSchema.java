package io.realm;

import io.realm.internal.Table;

/** Stand-in for RealmObjectSchema: one model class of the store and its table. */
public class RealmObjectSchema {

    public final RealmSchema schema;
    public final Table table;

    public RealmObjectSchema(RealmSchema schema, Table table) {
        this.schema = schema;
        this.table = table;
    }

    /** The column key of a field. */
    public long getAndCheckFieldColumnKey(String field) {
        return table.getColumnKey(field);
    }
}
