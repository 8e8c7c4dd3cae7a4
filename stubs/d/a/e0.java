package d.a;

import io.realm.RealmSchema;

/** Stand-in for Realm's SchemaConnector: the schema a field descriptor is resolved in. */
public class e0 {

    public final RealmSchema a;

    public e0(RealmSchema schema) {
        a = schema;
    }
}
