package b.c.a.d.a.e;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import b.c.a.d.a.g.n;

/** Stand-in for Play's review flow receiver: the review screen's report completes the flow. */
public class b_2 extends ResultReceiver {

    private final n flow;

    public b_2(Handler handler, n flow) {
        super(handler);
        this.flow = flow;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        flow.b(null);
    }
}
