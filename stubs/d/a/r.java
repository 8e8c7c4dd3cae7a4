package d.a;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmSchema;
import io.realm.internal.OsSharedRealm;

import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Realm, the app's object store: Realm's own library needs its native code, built for
 * Android devices, so this one keeps the objects in memory for the life of the process.
 */
public class r {

    static v defaultConfiguration;

    public final v e;
    public final OsSharedRealm g;
    public final RealmSchema m_2;
    final Thread thread = Thread.currentThread();

    protected r(v configuration) {
        e = configuration;
        m_2 = configuration.store;
        g = new OsSharedRealm(m_2);
    }

    /** Realm.init: keeps the application context. */
    public static void V(Context context) {
        d.a.a_2.j_2 = context;
    }

    /** Realm.setDefaultConfiguration. */
    public static void X(v configuration) {
        defaultConfiguration = configuration;
    }

    /** Realm.getDefaultInstance. */
    public static r T() {
        return new Realm(defaultConfiguration);
    }

    /** executeTransaction: the writes of one transaction run while no other reader or writer does. */
    public void S(a_2 transaction) {
        synchronized (m_2) {
            transaction.a(this);
        }
    }

    /** copyOrUpdate: copies an unmanaged object in, or with update replaces the row with its primary key. */
    public void R(y object, boolean update, Map cache, Set flags) {
        m_2.b(object.getClass()).c.put(object, update);
    }

    /** checkIfValid: an instance serves the thread that opened it. */
    public void j() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Realm access from incorrect thread.");
        }
    }

    /** Realm.Transaction. */
    public interface a_2 {
        void a(r realm);

        /** Realm.Transaction.OnSuccess. */
        interface b_2 {
            void a();
        }
    }
}
