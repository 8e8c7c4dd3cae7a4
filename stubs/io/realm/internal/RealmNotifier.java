package io.realm.internal;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for Realm's notifier: posts to the thread that opened the realm. */
public class RealmNotifier {

    private final Looper looper = Looper.myLooper();

    public void post(Runnable runnable) {
        new Handler(looper).post(runnable);
    }
}
