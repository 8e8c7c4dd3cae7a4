package a.k.a;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AndroidX's fragment transaction: records the fragments to add. */
public class a_2 {

    /** Whether it is added to the back stack. */
    public boolean h;
    public final k r;
    final List<k.Added> ops = new ArrayList<>();

    public a_2(k manager) {
        r = manager;
    }

    /** Records an add ({@code op} 1) of a fragment to a container. */
    public void c(int containerId, Fragment fragment, String tag, int op) {
        ops.add(new k.Added(containerId, fragment, tag));
    }

    /** Hands itself over to be run. */
    public boolean a(ArrayList<a_2> records, ArrayList<Boolean> isPop) {
        records.add(this);
        isPop.add(false);
        return true;
    }
}
