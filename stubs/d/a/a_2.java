package d.a;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for Realm's shared state: the application context and the executor of async transactions. */
public abstract class a_2 {

    public static Context j_2;

    public static final Worker k = new Worker();

    /** Runs async transactions one after another on a background thread. */
    public static class Worker {
        private final ExecutorService thread = Executors.newSingleThreadExecutor(task -> {
            Thread worker = new Thread(task, "realm-async");
            worker.setDaemon(true);
            return worker;
        });

        public void a(Runnable transaction) {
            thread.execute(transaction);
        }
    }
}
