/*
 * Turns touches on a RecyclerView into item click and double-click callbacks for subclasses. Every
 * event is fed to a GestureDetector while onInterceptTouchEvent returns false, so the list keeps
 * scrolling and children keep receiving touches. When the detector reports a confirmed single tap
 * or a double tap, the child under the touch point is found, and its holder and adapter position
 * are passed to the abstract callbacks. A touch outside every child produces no callback.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    public RecyclerItemClickListener(RecyclerView recycler) {
        gestureDetector = new GestureDetector(recycler.getContext(), new GestureListener());
        recyclerView = recycler;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private GestureListener() {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // onSingleTapConfirmed fires only after the double-tap timeout passes without a second
            // tap, so a double tap is never also reported as a single click.
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view != null) {
                // Can be RecyclerView.NO_POSITION (-1) when the item's adapter position isn't
                // known yet, so implementations should check it.
                int position = recyclerView.getChildAdapterPosition(view);
                RecyclerView.ViewHolder childHolder = recyclerView.getChildViewHolder(view);
                if (childHolder != null) {
                    onItemClick(childHolder, position);
                }
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // The detector passes this callback the down event of the first tap, so this check
            // passes for normal double taps.
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (view != null) {
                    int position = recyclerView.getChildAdapterPosition(view);
                    RecyclerView.ViewHolder childHolder = recyclerView.getChildViewHolder(view);
                    if (childHolder != null) {
                        onItemDoubleClick(childHolder, position);
                    }
                }
            }
            return super.onDoubleTap(e);
        }
    }


    public abstract void onItemClick(RecyclerView.ViewHolder holder, int position);


    public abstract void onItemDoubleClick(RecyclerView.ViewHolder holder, int position);
}
