package io.realm;

import d.a.r;
import d.a.v;

/** Stand-in for Realm under its public name: the same store as {@link r}. */
public class Realm extends r {

    public Realm(v configuration) {
        super(configuration);
    }

    public static Realm getDefaultInstance() {
        return (Realm) r.T();
    }

    public <E> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(this, type);
    }
}
