/*
 * Each onStart compares the screen's night mode with AppCompatDelegate's and recreates the screen
 * once if they differ.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

/**
 * Stand-in for AppCompatActivity: its fragment manager, the default Back and the night mode of
 * {@link AppCompatDelegate}.
 */
public class AppCompatActivity extends Activity {

    private final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher();
    private final FragmentManager fragments = new FragmentManager(this);
    private Resources resources;
    private boolean recreating;

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    /**
     * The resources of the night mode this screen was made in: the screen's configuration with
     * that mode, made from the application's context, so that an override a host puts on the
     * activity's own context (as Robolectric's recreate does with the old configuration) keeps
     * the old mode out.
     */
    @Override
    public Resources getResources() {
        if (resources == null) {
            Configuration config = new Configuration(super.getResources().getConfiguration());
            if (AppCompatDelegate.mode != 0) {
                config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK)
                        | (AppCompatDelegate.mode == AppCompatDelegate.MODE_NIGHT_YES
                                ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO);
            }
            resources = getApplicationContext().createConfigurationContext(config).getResources();
        }
        return resources;
    }

    void applyNightMode() {
        boolean night = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        if (!recreating && AppCompatDelegate.mode != 0
                && night != (AppCompatDelegate.mode == AppCompatDelegate.MODE_NIGHT_YES)) {
            recreating = true;
            recreate();
        }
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
        // Screens of an application that is gone (a host may start another) are left behind.
        AppCompatDelegate.started.removeIf(screen -> screen.getApplication() != getApplication());
        AppCompatDelegate.started.add(this);
        applyNightMode();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppCompatDelegate.started.remove(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fragments.save(outState);
    }

    /** The default handling of Back: it closes the screen. */
    public class OnBackPressedDispatcher {
        /**
         * This stub always finishes the activity, whereas the AndroidX dispatcher first runs any
         * enabled callbacks added with addCallback and falls back to the default Back only when
         * none is enabled.
         */
        public void onBackPressed() {
            finish();
        }
    }
}
