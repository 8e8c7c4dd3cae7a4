package d.a;

import io.realm.internal.OsResults;

import java.util.AbstractList;

/** Stand-in for Realm's ordered collection: live results that show the store as it is now. */
public abstract class o<E> extends AbstractList<E> {

    public final r d_5;
    public final OsResults g;

    protected o(r realm, OsResults results) {
        d_5 = realm;
        g = results;
    }

    @Override
    public E get(int index) {
        return (E) g.rows().get(index);
    }

    @Override
    public int size() {
        return g.rows().size();
    }

    /** deleteAllFromRealm: removes the rows these results hold from the store. */
    public void c() {
        d_5.j();
        g.clear();
    }
}
