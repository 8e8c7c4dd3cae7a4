package com.zaltetro.thediary;

import android.app.Application;

import d.a.a_2;
import d.a.r;
import d.a.v;

public class TheDiaryApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs before any activity is created, so screens can read messages immediately.
        r.V(this);

        v.a_2 config = new v
                .a_2(a_2.j_2);
        config.d_5 = 1L;
        config.b_4 = "diary";

        r.X(config.a());
    }
}
