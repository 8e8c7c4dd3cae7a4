package d.a.j0;

import io.realm.internal.OsResults;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;

/** Stand-in for Realm's subscription results: with no sync they are plain query results. */
public class r {
    public static OsResults c(OsSharedRealm realm, TableQuery query, DescriptorOrdering ordering,
                              d.a.j0.w.a_2 action) {
        return OsResults.a(realm, query, ordering);
    }
}
