package com.google.android.play.core.review;

import android.app.PendingIntent;

/** Stand-in for Play's review info: the review screen to show. */
public class ReviewInfoImpl extends ReviewInfo {

    public final PendingIntent pendingIntent;

    public ReviewInfoImpl(PendingIntent confirmation) {
        pendingIntent = confirmation;
    }
}
