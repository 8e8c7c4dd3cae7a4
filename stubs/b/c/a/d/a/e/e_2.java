package b.c.a.d.a.e;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import b.c.a.d.a.g.n;

/** Stand-in for Play's review request: answers with a review info for the app's store page. */
public class e_2 implements Runnable {

    private final g_2 service;
    private final n result;

    public e_2(g_2 service, n result, n error) {
        this.service = service;
        this.result = result;
    }

    @Override
    public void run() {
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + service.b));
        result.b(new a_2(PendingIntent.getActivity(service.context, 0, page, PendingIntent.FLAG_IMMUTABLE)));
    }
}
