package d.a;

import io.realm.RealmSchema;
import io.realm.internal.Table;

/** Stand-in for ImmutableRealmObjectSchema, the object schema the store hands out. */
public class g_2 extends b0 {
    public g_2(RealmSchema schema, Table table) {
        super(schema, table);
    }
}
