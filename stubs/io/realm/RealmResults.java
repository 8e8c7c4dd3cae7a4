package io.realm;

import io.realm.internal.OsResults;

import java.util.AbstractList;

/** Stand-in for RealmResults: live results that show the store as it is now. */
public class RealmResults<E> extends AbstractList<E> {

    public final BaseRealm baseRealm;
    public final OsResults osResults;

    public RealmResults(BaseRealm realm, OsResults results, Class<E> type) {
        baseRealm = realm;
        osResults = results;
    }

    @Override
    public E get(int index) {
        // Returns the stored object itself rather than a managed proxy as Realm does.
        return (E) osResults.rows().get(index);
    }

    @Override
    public int size() {
        return osResults.rows().size();
    }

    /** Removes the rows these results hold from the store. */
    public void deleteAllFromRealm() {
        // Unlike Realm, which throws outside a write transaction, this stub deletes the rows
        // without one.
        baseRealm.checkIfValid();
        osResults.clear();
    }
}
