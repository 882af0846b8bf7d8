/*
 * Feeds each touch event the RecyclerView offers to a GestureDetector. Its listener maps the touch
 * point to the child under it and that child's adapter position, then calls ItemClickCallback.
 * Touches between items, on items without a position, or with a null callback are ignored.
 */
package listeners;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps and long presses on the items of a RecyclerView, with the item's view and adapter
 * position. It never consumes the touch, so the list still scrolls.
 */
public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {

    private final GestureDetector gestureDetector;

    public RecyclerItemTouchListener(Context context, final RecyclerView recyclerView, final ItemClickCallback callback) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // A child can be under the finger yet report NO_POSITION, for example while it is
                // being removed, so both cases fold into one check.
                int position = child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
                if (position == RecyclerView.NO_POSITION || callback == null) {
                    return false;
                }
                callback.onItemClick(child, position);
                // The return value only tells the GestureDetector that the tap was handled;
                // onInterceptTouchEvent does not pass it on.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                int position = child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
                if (position != RecyclerView.NO_POSITION && callback != null) {
                    callback.onItemLongClick(child, position);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Because nothing is intercepted, RecyclerView never routes events to onTouchEvent below,
        // and its own scrolling handles the same stream.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public interface ItemClickCallback {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
