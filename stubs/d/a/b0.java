package d.a;

import io.realm.RealmSchema;
import io.realm.internal.Table;

/** Stand-in for RealmObjectSchema: one model class of the store and its table. */
public class b0 {

    public final RealmSchema a;
    public final Table c;

    public b0(RealmSchema schema, Table table) {
        a = schema;
        c = table;
    }

    /** The column key of a field. */
    public long a(String field) {
        return c.getColumnKey(field);
    }
}
