package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AndroidX's fragment transaction: records the fragments to add. */
public class BackStackRecord {

    public boolean mAddToBackStack;
    final FragmentManager mManager;
    final List<FragmentManager.Added> ops = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        mManager = manager;
    }

    /** Records an add ({@code op} 1) of a fragment to a container. */
    public void doAddOp(int containerId, Fragment fragment, String tag, int op) {
        // Every op is recorded as an add here, whatever the op code, while AndroidX acts on the
        // code.
        ops.add(new FragmentManager.Added(containerId, fragment, tag));
    }

    /** Hands itself over to be run. */
    public boolean generateOps(ArrayList<BackStackRecord> records, ArrayList<Boolean> isPop) {
        records.add(this);
        isPop.add(false);
        return true;
    }
}
