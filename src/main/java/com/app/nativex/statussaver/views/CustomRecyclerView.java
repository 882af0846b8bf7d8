/*
 * Keeps one observer attached to whichever adapter is current, moving it from the old adapter to
 * the new one in setAdapter. On each reset, insertion or removal it recomputes visibility from
 * getItemCount. Nothing changes until setEmptyView supplies a view, and updateEmptyView then makes
 * exactly one of the two visible.
 */
package com.app.nativex.statussaver.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The grid of recent statuses. It shows its empty view instead of itself while it has no adapter
 * or the adapter has no items, and switches back as soon as the adapter's data changes.
 */
public class CustomRecyclerView extends RecyclerView {

    private View emptyView;

    /**
     * One observer instance for the view's whole life, so the same object can later be
     * unregistered from the old adapter. Item changes and moves are not observed, since they leave
     * the count unchanged.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public CustomRecyclerView(Context context) {
        this(context, null);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregister before swapping, otherwise the old adapter would keep toggling this view's
        // visibility after it is replaced.
        Adapter<?> old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        updateEmptyView();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView == null) {
            return;
        }
        Adapter<?> adapter = getAdapter();
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }
}
