package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX's FragmentManager: adds fragments to their containers, finds them by tag,
 * and keeps them across the recreation of its activity.
 */
public class FragmentManager {

    /** Transactions to run, and whether each is a pop. */
    public ArrayList<BackStackRecord> mTmpRecords = new ArrayList<>();
    public ArrayList<Boolean> mTmpIsPop = new ArrayList<>();
    /** Whether transactions are running. */
    public boolean mExecutingActions;
    private final Activity activity;
    private final List<Added> added = new ArrayList<>();

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * A null tag throws NullPointerException here, while AndroidX returns null for it.
     */
    public Fragment findFragmentByTag(String tag) {
        for (Added fragment : added) {
            if (tag.equals(fragment.tag)) return fragment.fragment;
        }
        return null;
    }

    public void ensureExecReady(boolean allowStateLoss) {
        // Only the running check is made here, while AndroidX also checks the thread, the host
        // and, unless allowStateLoss is set, saved state.
        if (mExecutingActions) throw new IllegalStateException("FragmentManager is already executing transactions");
    }

    /** Runs the recorded transactions. */
    public void removeRedundantOperationsAndExecute(ArrayList<BackStackRecord> records, ArrayList<Boolean> isPop) {
        for (BackStackRecord record : records) {
            for (Added fragment : record.ops) {
                added.add(fragment);
                attach(fragment);
            }
        }
    }

    public void cleanupExec() {
        mExecutingActions = false;
        mTmpRecords.clear();
        mTmpIsPop.clear();
    }

    /** There is no back stack here. */
    public void updateOnBackPressedCallbackEnabled() {
    }

    /** Nothing is postponed here. */
    public void doPendingDeferredStart() {
    }

    /** No fragment is removed here. */
    public void burpActive() {
    }

    private void attach(Added fragment) {
        // A missing container goes unnoticed here unless a view comes back, and then
        // NullPointerException is thrown; AndroidX throws IllegalArgumentException for a nonzero
        // id with no view.
        ViewGroup container = activity.findViewById(fragment.container);
        fragment.fragment.onAttach(activity);
        View view = fragment.fragment.onCreateView(activity.getLayoutInflater(), container, null);
        fragment.attached = true;
        if (view != null) container.addView(view);
    }

    public void save(Bundle out) {
        ArrayList<Bundle> saved = new ArrayList<>();
        for (Added fragment : added) {
            Bundle state = new Bundle();
            state.putString("class", fragment.fragment.getClass().getName());
            state.putString("tag", fragment.tag);
            state.putInt("container", fragment.container);
            saved.add(state);
        }
        out.putParcelableArrayList("fragments", saved);
    }

    /** Makes the saved fragments again with their no-argument constructors. */
    public void restore(Bundle in) {
        ArrayList<Bundle> saved = in.getParcelableArrayList("fragments");
        if (saved == null) return;
        for (Bundle state : saved) {
            try {
                Fragment fragment = (Fragment) Class.forName(state.getString("class"))
                        .getDeclaredConstructor().newInstance();
                added.add(new Added(state.getInt("container"), fragment, state.getString("tag")));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Unable to instantiate fragment " + state.getString("class"), e);
            }
        }
    }

    /** Puts the views of restored fragments back in their containers, once the activity has its views. */
    public void attachRestored() {
        for (Added fragment : added) {
            if (!fragment.attached) attach(fragment);
        }
    }

    static final class Added {
        final int container;
        final Fragment fragment;
        final String tag;
        boolean attached;

        Added(int container, Fragment fragment, String tag) {
            this.container = container;
            this.fragment = fragment;
            this.tag = tag;
        }
    }
}
