package d.a;

import io.realm.internal.OsResults;

/** Stand-in for RealmResults. */
public class c0<E> extends o<E> {
    public c0(r realm, OsResults results, Class<E> type) {
        super(realm, results);
    }
}
