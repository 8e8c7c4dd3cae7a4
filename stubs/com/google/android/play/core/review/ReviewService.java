package com.google.android.play.core.review;

import android.content.Context;
import android.util.Log;

import java.util.Locale;

/** Stand-in for Play's review service: Play isn't here, so each request is answered here. */
public class ReviewService {

    public static final Logger logger = new Logger();

    public final Connection connection = new Connection();
    public final String packageName;
    final Context context;

    public ReviewService(Context context) {
        this.context = context;
        packageName = context.getPackageName();
    }

    public static class Logger {
        public void log(int priority, String format, Object[] args) {
            Log.println(priority, "ReviewService", String.format(Locale.US, format, args));
        }
    }

    public static class Connection {
        /** Runs a request. */
        public void run(ReviewRequest request) {
            request.run();
        }
    }
}
