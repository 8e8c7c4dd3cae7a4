package d.a.j0.s;

import android.os.Looper;

/** Stand-in for Realm's Android capabilities: only a thread with a Looper gets callbacks. */
public class a_2 {

    public boolean a() {
        return Looper.myLooper() != null;
    }

    public void b(String message) {
        if (!a()) throw new IllegalStateException(message);
    }
}
