package io.realm;

import d.a.b0;
import d.a.g_2;

import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for RealmSchema: the in-memory store of one configuration, a table per model class
 * by its simple name. Reads and writes of the store lock this object.
 */
public class RealmSchema {

    public final Map<String, b0> tables = new HashMap<>();

    /** The schema of a model class; its table is made on first use. */
    public synchronized b0 b(Class<?> type) {
        return tables.computeIfAbsent(type.getSimpleName(), name -> new g_2(this, new Table(this, type)));
    }
}
