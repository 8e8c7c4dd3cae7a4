package io.realm.internal;

import io.realm.internal.core.DescriptorOrdering;
import io.realm.internal.sync.SubscriptionAction;

/** Stand-in for Realm's subscription results: with no sync they are plain query results. */
public class SubscriptionAwareOsResults {
    public static OsResults createFromQuery(OsSharedRealm realm, TableQuery query, DescriptorOrdering ordering,
                                            SubscriptionAction action) {
        // The action is ignored, so no sync subscription is made, unlike Realm.
        return OsResults.createFromQuery(realm, query, ordering);
    }
}
