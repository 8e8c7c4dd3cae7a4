package d.a.j0.u;

import d.a.e0;

import io.realm.RealmFieldType;
import io.realm.internal.Table;

import java.util.Arrays;

/** Stand-in for Realm's field descriptor: the column of a field, checked against the types a query takes. */
public class c_2 {

    private final long[] columns;
    private final long[] tables;

    private c_2(long column, long table) {
        columns = new long[]{column};
        tables = new long[]{table};
    }

    public static c_2 d(e0 schema, Table table, String field, RealmFieldType[] types) {
        long column = table.getColumnKey(field);
        if (!Arrays.asList(types).contains(table.e(column))) {
            throw new IllegalArgumentException("Invalid query: field '" + field + "' has type " + table.e(column));
        }
        return new c_2(column, table.d);
    }

    public long[] e() {
        return columns;
    }

    public long[] f() {
        return tables;
    }
}
