package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for AndroidX's Fragment: a part of a screen with a view of its own. */
public class Fragment {

    private Context context;

    public void onAttach(Context context) {
        this.context = context;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public Context requireContext() {
        if (context == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return context;
    }

    public Activity getActivity() {
        // Gives the attached context when it is an activity, while AndroidX asks the fragment's
        // host.
        return context instanceof Activity ? (Activity) context : null;
    }
}
