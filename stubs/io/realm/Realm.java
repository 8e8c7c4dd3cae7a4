package io.realm;

import android.content.Context;

import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Realm, the app's object store: Realm's own library needs its native code, built for
 * Android devices, so this one keeps the objects in memory for the life of the process.
 */
public class Realm extends BaseRealm {

    static RealmConfiguration defaultConfiguration;

    public final RealmSchema schema;

    Realm(RealmConfiguration configuration) {
        super(configuration);
        schema = configuration.store;
    }

    /** Keeps the application context. */
    public static void init(Context context) {
        applicationContext = context;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        // Each call makes a new instance, and the default configuration comes only from
        // setDefaultConfiguration here; Realm's init sets one too, and Realm caches instances per
        // thread.
        return new Realm(defaultConfiguration);
    }

    public <E> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(this, type);
    }

    /** The writes of one transaction run while no other reader or writer does. */
    public void executeTransaction(Transaction transaction) {
        synchronized (schema) {
            transaction.execute(this);
        }
    }

    /** Copies an unmanaged object in, or with update replaces the row with its primary key. */
    public void copyOrUpdate(RealmModel object, boolean update, Map cache, Set flags) {
        schema.getSchemaForClass(object.getClass()).table.put(object, update);
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }
    }
}
