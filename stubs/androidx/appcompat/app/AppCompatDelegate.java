package androidx.appcompat.app;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/** Stand-in for AppCompatDelegate: the night mode of every screen. */
public class AppCompatDelegate {

    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;

    /** 0 follows the system, else one of the modes above. */
    static int mode;
    static final Set<AppCompatActivity> started = new HashSet<>();

    /** A started screen whose day or night changes is recreated. */
    public static void setDefaultNightMode(int newMode) {
        if (mode == newMode) return;
        // Any value is stored and applied here, while AppCompat logs and ignores an unknown mode.
        mode = newMode;
        for (AppCompatActivity screen : new ArrayList<>(started)) screen.applyNightMode();
    }
}
