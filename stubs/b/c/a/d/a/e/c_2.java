package b.c.a.d.a.e;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for Play's ReviewManager. */
public class c_2 {

    public final g_2 a;
    public final Handler b = new Handler(Looper.getMainLooper());

    public c_2(g_2 service) {
        a = service;
    }
}
