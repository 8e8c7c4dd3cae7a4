package androidx.recyclerview.widget;

/** Stand-in for AndroidX's LinearLayoutManager: rows one after another. */
public class LinearLayoutManager {

    int orientation;

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        // reverseLayout is ignored here, while AndroidX lays rows out from the end.
        this.orientation = orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
