package com.google.android.play.core.tasks;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

/** Stand-in for Play Core's Task: a result to come, and the listeners waiting for it. */
public class Task<T> {

    public final Listeners listeners = new Listeners();
    private boolean done;
    private T result;
    private Exception error;

    public void addOnFailureListener(Executor executor, OnFailureListener listener) {
        // Adding does not flush here, so a listener added after completion waits for a later
        // flushIfComplete, while Play Core calls it back at once.
        listeners.add(new ExecutorCompletionListener<T>(executor, task -> {
            if (!task.isSuccessful()) listener.onFailure(error);
        }));
    }

    /** Delivers to the waiting listeners when the task is done. */
    public void flushIfComplete() {
        synchronized (this) {
            if (!done) return;
        }
        listeners.flush(this);
    }

    public synchronized boolean isSuccessful() {
        return done && error == null;
    }

    public synchronized T getResult() {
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
        flushIfComplete();
    }

    public class Listeners {

        private final Queue<ExecutorCompletionListener<T>> waiting = new ArrayDeque<>();

        public synchronized void add(ExecutorCompletionListener<T> listener) {
            waiting.add(listener);
        }

        void flush(Task<T> task) {
            ExecutorCompletionListener<T> listener;
            while (true) {
                synchronized (this) {
                    listener = waiting.poll();
                }
                if (listener == null) return;
                listener.onComplete(task);
            }
        }
    }
}
