package io.realm;

/** Stand-in for Realm's SchemaConnector: the schema a field descriptor is resolved in. */
public class SchemaConnector {

    public final RealmSchema schema;

    public SchemaConnector(RealmSchema schema) {
        this.schema = schema;
    }
}
