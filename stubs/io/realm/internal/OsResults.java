package io.realm.internal;

import io.realm.internal.core.DescriptorOrdering;

import java.util.List;

/** Stand-in for Realm's native results: the rows a query finds, found again after each write. */
public class OsResults {

    public final long nativePtr = Util.put(this);
    /** Whether the query has been run. */
    public boolean loaded;
    private final TableQuery query;
    private List<Object> rows;
    private int version;

    private OsResults(TableQuery query) {
        this.query = query;
    }

    /**
     * The ordering is ignored, so no sort or distinct applies, unlike Realm.
     */
    public static OsResults createFromQuery(OsSharedRealm realm, TableQuery query, DescriptorOrdering ordering) {
        query.validateQuery();
        return new OsResults(query);
    }

    public static void nativeEvaluateQueryIfNeeded(long results, boolean wantsNotifications) {
        ((OsResults) Util.get(results)).rows();
    }

    /** Tells the change listeners; the app registers none. */
    public void notifyChangeListeners(long nativeChangeSet) {
    }

    public List<Object> rows() {
        synchronized (query.table.context) {
            if (!loaded || version != query.table.version) {
                version = query.table.version;
                rows = query.find();
                loaded = true;
            }
            return rows;
        }
    }

    public void clear() {
        query.table.remove(rows());
    }
}
