package d.a;

import io.realm.internal.RealmNotifier;

import java.util.function.Consumer;

/**
 * Stand-in for Realm's async transaction: runs the transaction in the store on the executor's
 * thread, then delivers its outcome on the asking thread through that thread's notifier.
 */
public class q implements Runnable {

    private final v configuration;
    private final r.a_2 transaction;
    private final boolean canDeliver;
    private final r.a_2.b_2 onSuccess;
    private final RealmNotifier notifier;
    private final Consumer<Throwable> onError;

    public q(r realm, v configuration, r.a_2 transaction, boolean canDeliver, r.a_2.b_2 onSuccess,
             RealmNotifier notifier, Consumer<Throwable> onError) {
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
            new r(configuration).S(transaction);
        } catch (RuntimeException e) {
            if (onError == null || !canDeliver) throw e;
            notifier.post(() -> onError.accept(e));
            return;
        }
        if (onSuccess != null && canDeliver) notifier.post(onSuccess::a);
    }
}
