package io.realm.internal;

/** Stand-in for RealmObjectProxy: a managed copy sets up its object context. */
public interface RealmObjectProxy {
    /**
     * Realm's interface also declares realmGet$proxyState.
     */
    void realm$injectObjectContext();
}
