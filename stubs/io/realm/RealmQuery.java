package io.realm;

import io.realm.internal.OsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;

/** Stand-in for RealmQuery: conditions on the integer columns of one model class. */
public class RealmQuery<E> {

    private final Realm realm;
    private final Class<E> type;
    private final RealmObjectSchema schema;
    private final TableQuery query;

    public RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
        schema = realm.schema.getSchemaForClass(type);
        Table table = schema.table;
        query = new TableQuery(table.context, table, table.nativeWhere(table.nativeTableRefPtr));
    }

    /**
     * Realm has equalTo and greaterThan for many field types; this stub takes only long values and
     * maps both onto one between condition.
     */
    public RealmQuery<E> equalTo(String field, long value) {
        return between(field, value, value);
    }

    public RealmQuery<E> greaterThan(String field, long value) {
        return between(field, value + 1, Long.MAX_VALUE);
    }

    private RealmQuery<E> between(String field, long from, long to) {
        query.nativeBetween(query.nativePtr, new long[]{schema.getAndCheckFieldColumnKey(field)}, from, to);
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(realm, OsResults.createFromQuery(realm.sharedRealm, query, new DescriptorOrdering()),
                type);
    }
}
