package io.realm;

import d.a.b0;
import d.a.c0;
import d.a.r;

import io.realm.internal.OsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;

/** Stand-in for RealmQuery: conditions on the integer columns of one model class. */
public class RealmQuery<E> {

    private final r realm;
    private final Class<E> type;
    private final b0 schema;
    private final TableQuery query;

    public RealmQuery(r realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
        schema = realm.m_2.b(type);
        Table table = schema.c;
        query = new TableQuery(table.e, table, table.nativeWhere(table.d));
    }

    /** equalTo. */
    public RealmQuery<E> a(String field, long value) {
        return between(field, value, value);
    }

    public RealmQuery<E> greaterThan(String field, long value) {
        return between(field, value + 1, Long.MAX_VALUE);
    }

    private RealmQuery<E> between(String field, long from, long to) {
        query.nativeBetween(query.e, new long[]{schema.a(field)}, from, to);
        return this;
    }

    /** findAll. */
    public c0<E> b() {
        realm.j();
        return new c0<>(realm, OsResults.a(realm.g, query, new DescriptorOrdering()), type);
    }

    public c0<E> findAll() {
        return b();
    }
}
