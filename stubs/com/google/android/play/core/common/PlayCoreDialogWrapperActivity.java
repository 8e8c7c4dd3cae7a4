package com.google.android.play.core.common;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.ResultReceiver;

/** Stand-in for Play Core's review screen: Play isn't here, so it reports straight back and closes. */
public class PlayCoreDialogWrapperActivity extends Activity {

    /** Makes sure this screen is enabled. */
    public static void a(Context context) {
        context.getPackageManager().setComponentEnabledSetting(
                new ComponentName(context, PlayCoreDialogWrapperActivity.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultReceiver receiver = getIntent().getParcelableExtra("result_receiver");
        if (receiver != null) receiver.send(RESULT_OK, new Bundle());
        finish();
    }
}
