package io.realm;

import android.content.Context;

/** Stand-in for RealmConfiguration: each configuration holds its own in-memory store. */
public class RealmConfiguration {

    public final RealmProxyMediator schemaMediator = new RealmProxyMediator();
    final RealmSchema store = new RealmSchema();

    public static class Builder {
        public long schemaVersion;
        public String fileName;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
        }

        public RealmConfiguration build() {
            // Each build gets a fresh empty store even with the same fileName, while Realm shares
            // one file.
            return new RealmConfiguration();
        }
    }

    /** The names of the model classes in the store. */
    public static class RealmProxyMediator {
        public String getSimpleClassName(Class<?> type) {
            return type.getSimpleName();
        }
    }
}
