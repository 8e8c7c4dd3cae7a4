package com.google.android.play.core.review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.play.core.tasks.TaskCompletionSource;

/** Stand-in for Play's review flow receiver: the review screen's report completes the flow. */
public class ReviewResultReceiver extends ResultReceiver {

    private final TaskCompletionSource flow;

    public ReviewResultReceiver(Handler handler, TaskCompletionSource flow) {
        super(handler);
        this.flow = flow;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        flow.setResult(null);
    }
}
