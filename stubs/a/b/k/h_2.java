package a.b.k;

import a.k.a.k;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

/** Stand-in for AppCompatActivity: its fragment manager, the default Back and the night mode of {@link j}. */
public class h_2 extends Activity {

    public final OnBackPressedDispatcher h = new OnBackPressedDispatcher();
    private final k fragments = new k(this);

    public k l() {
        return fragments;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (j.mode != 0) {
            Configuration night = new Configuration();
            night.uiMode = j.mode == 2 ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
            applyOverrideConfiguration(night);
        }
    }

    void applyNightMode() {
        boolean night = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        if (j.mode != 0 && night != (j.mode == 2)) recreate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) fragments.restore(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        fragments.attachRestored();
    }

    @Override
    protected void onStart() {
        super.onStart();
        j.started.add(this);
        applyNightMode();
    }

    @Override
    protected void onStop() {
        super.onStop();
        j.started.remove(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fragments.save(outState);
    }

    /** The default handling of Back: it closes the screen. */
    public class OnBackPressedDispatcher {
        public void a() {
            finish();
        }
    }
}
