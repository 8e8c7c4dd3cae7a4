package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX's RecyclerView: a scrolling list of the adapter's rows. A change of the
 * data binds the rows again in place; a row that keeps its type keeps its view.
 */
public class RecyclerView extends ScrollView {

    public static final int VERTICAL = LinearLayout.VERTICAL;

    private final LinearLayout rows;
    private final List<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;
    private int scrollTarget = -1;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        // Only the orientation at this call is copied, so a later setOrientation on the manager
        // changes nothing here, unlike AndroidX.
        rows.setOrientation(layoutManager.orientation);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // A null adapter throws here, while AndroidX accepts null and clears the list.
        adapter.mObservable.view = this;
        // Rows are made and bound at once for every position, none recycled, while AndroidX binds
        // only visible rows at its next layout.
        update();
    }

    /** The row comes into view at the next layout. */
    public void scrollToPosition(int position) {
        scrollTarget = position;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (scrollTarget >= 0 && scrollTarget < rows.getChildCount()) {
            scrollTo(0, rows.getChildAt(scrollTarget).getTop());
            scrollTarget = -1;
        }
    }

    private void update() {
        int count = adapter.getItemCount();
        while (holders.size() > count) {
            holders.remove(count);
            rows.removeViewAt(count);
        }
        for (int position = 0; position < count; position++) {
            int type = adapter.getItemViewType(position);
            if (position == holders.size() || holders.get(position).type != type) {
                ViewHolder holder = adapter.onCreateViewHolder(rows, type);
                holder.type = type;
                if (position < holders.size()) {
                    holders.set(position, holder);
                    rows.removeViewAt(position);
                } else {
                    holders.add(holder);
                }
                rows.addView(holder.itemView, position);
            }
            adapter.onBindViewHolder(holders.get(position), position);
        }
    }

    public abstract static class Adapter {

        final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }
    }

    public static class AdapterDataObservable {

        RecyclerView view;

        /** The data changed: the list binds its rows again. */
        public void notifyChanged() {
            if (view != null) view.update();
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        int type;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
