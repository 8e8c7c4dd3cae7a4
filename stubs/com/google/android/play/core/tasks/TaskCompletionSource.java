package com.google.android.play.core.tasks;

/** Stand-in for Play Core's TaskCompletionSource: completes its task with a result or an error. */
public class TaskCompletionSource<T> {

    public final Task<T> task = new Task<>();

    public void setResult(T result) {
        task.complete(result, null);
    }

    public void setException(Exception error) {
        task.complete(null, error);
    }
}
