package a.b.k;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/** Stand-in for AppCompatDelegate: the night mode of every screen. */
public class j {

    /** 0 follows the system, 1 is light, 2 dark. */
    static int mode;
    static final Set<h_2> started = new HashSet<>();

    /** setDefaultNightMode: a started screen whose day or night changes is recreated. */
    public static void p(int newMode) {
        if (mode == newMode) return;
        mode = newMode;
        for (h_2 screen : new ArrayList<>(started)) screen.applyNightMode();
    }
}
