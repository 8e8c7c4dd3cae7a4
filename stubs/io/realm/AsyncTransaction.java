package io.realm;

import io.realm.internal.RealmNotifier;

import java.util.function.Consumer;

/**
 * Stand-in for Realm's async transaction: runs the transaction in the store on the executor's
 * thread, then delivers its outcome on the asking thread through that thread's notifier.
 */
public class AsyncTransaction implements Runnable {

    private final RealmConfiguration configuration;
    private final Realm.Transaction transaction;
    private final boolean canDeliver;
    private final Realm.Transaction.OnSuccess onSuccess;
    private final RealmNotifier notifier;
    private final Consumer<Throwable> onError;

    /**
     * The realm argument is ignored in this stub, unlike Realm; the transaction runs in a new
     * Realm opened from the configuration.
     */
    public AsyncTransaction(Realm realm, RealmConfiguration configuration, Realm.Transaction transaction,
                            boolean canDeliver, Realm.Transaction.OnSuccess onSuccess, RealmNotifier notifier,
                            Consumer<Throwable> onError) {
        this.configuration = configuration;
        this.transaction = transaction;
        this.canDeliver = canDeliver;
        this.onSuccess = onSuccess;
        this.notifier = notifier;
        this.onError = onError;
    }

    @Override
    public void run() {
        try {
            new Realm(configuration).executeTransaction(transaction);
        } catch (RuntimeException e) {
            if (onError == null || !canDeliver) throw e;
            notifier.post(() -> onError.accept(e));
            return;
        }
        if (onSuccess != null && canDeliver) notifier.post(onSuccess::onSuccess);
    }
}
