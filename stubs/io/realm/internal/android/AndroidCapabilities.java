package io.realm.internal.android;

import android.os.Looper;

/** Stand-in for Realm's Android capabilities: only a thread with a Looper gets callbacks. */
public class AndroidCapabilities {

    public boolean canDeliverNotification() {
        return Looper.myLooper() != null;
    }

    public void checkCanDeliverNotification(String exceptionMessage) {
        if (!canDeliverNotification()) throw new IllegalStateException(exceptionMessage);
    }
}
