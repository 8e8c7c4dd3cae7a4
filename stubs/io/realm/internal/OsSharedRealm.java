package io.realm.internal;

import io.realm.RealmSchema;
import io.realm.internal.android.AndroidCapabilities;

/** Stand-in for Realm's shared realm: what an open instance knows of its thread and its store. */
public class OsSharedRealm {

    public final AndroidCapabilities capabilities = new AndroidCapabilities();
    public final RealmNotifier realmNotifier = new RealmNotifier();
    private final OsSchemaInfo schemaInfo;

    public OsSharedRealm(RealmSchema store) {
        schemaInfo = new OsSchemaInfo(Util.put(store));
    }

    public OsSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }
}
