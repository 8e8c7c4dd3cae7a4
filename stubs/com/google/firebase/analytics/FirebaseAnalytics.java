package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/** Stand-in for Firebase Analytics: the service isn't here, so each event goes to the log. */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public final Measurement measurement = new Measurement();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        // The context is ignored here, while Firebase builds its instance from the app's context.
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public static final class Measurement {
        public void logEvent(String origin, String name, Bundle params, boolean logged, boolean scoped, Long timestamp) {
            Log.i("FA", "Logging event: " + name + " " + params);
        }
    }
}
