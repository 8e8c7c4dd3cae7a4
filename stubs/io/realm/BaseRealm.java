package io.realm;

import android.content.Context;

import io.realm.internal.OsSharedRealm;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Realm's BaseRealm: the application context, the executor of async transactions,
 * and what an open instance knows of its configuration, its store and its thread.
 */
public abstract class BaseRealm {

    public static Context applicationContext;

    public static final RealmThreadPoolExecutor asyncTaskExecutor = new RealmThreadPoolExecutor();

    public final RealmConfiguration configuration;
    public final OsSharedRealm sharedRealm;
    final Thread thread = Thread.currentThread();

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        sharedRealm = new OsSharedRealm(configuration.store);
    }

    /** An instance serves the thread that opened it. */
    public void checkIfValid() {
        // Only the thread is checked here, while Realm also throws once the instance is closed.
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Realm access from incorrect thread.");
        }
    }

    /** Runs async transactions one after another on a background thread. */
    public static class RealmThreadPoolExecutor {
        private final ExecutorService thread = Executors.newSingleThreadExecutor(task -> {
            Thread worker = new Thread(task, "realm-async");
            worker.setDaemon(true);
            return worker;
        });

        public void submitTransaction(Runnable transaction) {
            thread.execute(transaction);
        }
    }
}
