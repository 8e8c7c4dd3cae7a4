package b.c.a.d.a.e;

import android.app.PendingIntent;

import com.google.android.play.core.review.ReviewInfo;

/** Stand-in for Play's review info: the review screen to show. */
public class a_2 extends ReviewInfo {

    public final PendingIntent d;

    public a_2(PendingIntent confirmation) {
        d = confirmation;
    }
}
