package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

/** Stand-in for Play Core's completion listener: calls back on its executor. */
public class ExecutorCompletionListener<T> {

    private final Executor executor;
    private final OnCompleteListener listener;

    public ExecutorCompletionListener(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void onComplete(Task<T> task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
