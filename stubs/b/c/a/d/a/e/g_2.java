package b.c.a.d.a.e;

import android.content.Context;
import android.util.Log;

import java.util.Locale;

/** Stand-in for Play's review service: Play isn't here, so each request is answered here. */
public class g_2 {

    public static final Logger c = new Logger();

    public final Connection a = new Connection();
    public final String b;
    final Context context;

    public g_2(Context context) {
        this.context = context;
        b = context.getPackageName();
    }

    public static class Logger {
        public void a(int priority, String format, Object[] args) {
            Log.println(priority, "ReviewService", String.format(Locale.US, format, args));
        }
    }

    public static class Connection {
        /** Runs a request. */
        public void b(e_2 request) {
            request.run();
        }
    }
}
