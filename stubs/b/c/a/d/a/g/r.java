package b.c.a.d.a.g;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

/** Stand-in for Play Core's Task: a result to come, and the listeners waiting for it. */
public class r<T> {

    public final Listeners b = new Listeners();
    private boolean done;
    private T result;
    private Exception error;

    /** addOnFailureListener. */
    public void c(Executor executor, b_2 listener) {
        b.a(new g_2<T>(executor, task -> {
            if (!task.f()) listener.a(error);
        }));
    }

    /** Delivers to the waiting listeners when the task is done. */
    public void d() {
        synchronized (this) {
            if (!done) return;
        }
        b.flush(this);
    }

    public synchronized boolean f() {
        return done && error == null;
    }

    public synchronized T e() {
        if (error != null) throw new IllegalStateException(error);
        return result;
    }

    void complete(T result, Exception error) {
        synchronized (this) {
            if (done) throw new IllegalStateException("Task is already complete");
            done = true;
            this.result = result;
            this.error = error;
        }
        d();
    }

    public class Listeners {

        private final Queue<g_2<T>> waiting = new ArrayDeque<>();

        public synchronized void a(g_2<T> listener) {
            waiting.add(listener);
        }

        void flush(r<T> task) {
            g_2<T> listener;
            while (true) {
                synchronized (this) {
                    listener = waiting.poll();
                }
                if (listener == null) return;
                listener.b(task);
            }
        }
    }
}
