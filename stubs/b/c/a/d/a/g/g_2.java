package b.c.a.d.a.g;

import java.util.concurrent.Executor;

/** Stand-in for Play Core's completion listener: calls back on its executor. */
public class g_2<T> {

    private final Executor executor;
    private final a_2 listener;

    public g_2(Executor executor, a_2 listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void b(r<T> task) {
        executor.execute(() -> listener.a(task));
    }
}
