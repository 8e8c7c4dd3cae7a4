package io.realm;

import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for RealmSchema: the in-memory store of one configuration, a table per model class
 * by its simple name. Reads and writes of the store lock this object.
 */
public class RealmSchema {

    /**
     * Unlike Realm's schema, which only describes classes, these tables also hold the rows.
     */
    public final Map<String, RealmObjectSchema> tables = new HashMap<>();

    /** The schema of a model class; its table is made on first use. */
    public synchronized RealmObjectSchema getSchemaForClass(Class<?> type) {
        return tables.computeIfAbsent(type.getSimpleName(),
                name -> new RealmObjectSchema(this, new Table(this, type)));
    }
}
