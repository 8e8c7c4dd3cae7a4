package io.realm.internal.fields;

import io.realm.RealmFieldType;
import io.realm.SchemaConnector;
import io.realm.internal.Table;

import java.util.Arrays;

/** Stand-in for Realm's field descriptor: the column of a field, checked against the types a query takes. */
public class FieldDescriptor {

    private final long[] columns;
    private final long[] tables;

    private FieldDescriptor(long column, long table) {
        columns = new long[]{column};
        tables = new long[]{table};
    }

    public static FieldDescriptor createStandardFieldDescriptor(SchemaConnector schema, Table table, String field,
                                                                RealmFieldType[] types) {
        // A dotted path through linked objects is looked up as one field name here; Realm follows
        // each link.
        long column = table.getColumnKey(field);
        if (!Arrays.asList(types).contains(table.getColumnType(column))) {
            throw new IllegalArgumentException("Invalid query: field '" + field + "' has type "
                    + table.getColumnType(column));
        }
        return new FieldDescriptor(column, table.nativeTableRefPtr);
    }

    public long[] getColumnKeys() {
        return columns;
    }

    public long[] getNativeTablePointers() {
        return tables;
    }
}
