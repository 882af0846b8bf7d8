package com.app.nativex.statussaver.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The grid of the Saved tab: the same empty-view behaviour as CustomRecyclerView.
 */
public class CustomRecyclerViewSaved extends CustomRecyclerView {

    public CustomRecyclerViewSaved(Context context) {
        super(context);
    }

    public CustomRecyclerViewSaved(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
