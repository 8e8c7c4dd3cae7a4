package com.google.android.play.core.review;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import com.google.android.play.core.tasks.TaskCompletionSource;

/** Stand-in for Play's review request: answers with a review info for the app's store page. */
public class ReviewRequest implements Runnable {

    private final ReviewService service;
    private final TaskCompletionSource result;

    /**
     * The error source is ignored in this stub, so the request never fails and always completes
     * with a review info for the store page.
     */
    public ReviewRequest(ReviewService service, TaskCompletionSource result, TaskCompletionSource error) {
        this.service = service;
        this.result = result;
    }

    @Override
    public void run() {
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + service.packageName));
        result.setResult(new ReviewInfoImpl(PendingIntent.getActivity(service.context, 0, page, PendingIntent.FLAG_IMMUTABLE)));
    }
}
