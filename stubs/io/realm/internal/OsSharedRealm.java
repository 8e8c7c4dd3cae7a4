package io.realm.internal;

import io.realm.RealmSchema;

/** Stand-in for Realm's shared realm: what an open instance knows of its thread and its store. */
public class OsSharedRealm {

    public final d.a.j0.s.a_2 capabilities = new d.a.j0.s.a_2();
    public final RealmNotifier realmNotifier = new RealmNotifier();
    private final OsSchemaInfo schemaInfo;

    public OsSharedRealm(RealmSchema store) {
        schemaInfo = new OsSchemaInfo(Util.put(store));
    }

    public OsSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }
}
