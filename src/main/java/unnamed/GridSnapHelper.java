/*
 * Snaps a MultiGridLayoutManager grid one whole page at a time on horizontal flings. onFling
 * filters out slow flings, then snapFling builds a scroller, asks findTargetSnapPosition for the
 * next or previous page from the sign of velocityX, and starts the scroll. The snap distance and
 * snap view come from the layout manager itself. Any other layout manager gets no target, a {0, 0}
 * distance and no snap view. attachToRecyclerView must run first, because onFling and
 * createScroller read the RecyclerView it stores.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

import com.tuya.smart.ipc.camera.multipanel.widget.MultiGridLayoutManager;

public class GridSnapHelper extends SnapHelper {

    private RecyclerView recyclerView;

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Nullable
    @Override
    protected RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        // Returns null, meaning no scroller, when the layout manager can't supply scroll vectors
        // or nothing is attached yet. Otherwise the slower scroller is used.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }

        if (recyclerView == null) {
            return null;
        }

        return new SlowSmoothScroller(recyclerView.getContext());
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View view) {
        int position = layoutManager.getPosition(view);
        // Defaults to zero offset on both axes, so a non-grid layout manager is treated as already
        // aligned.
        int[] out = new int[2];
        if (layoutManager instanceof MultiGridLayoutManager) {
            out = ((MultiGridLayoutManager) layoutManager).getSnapDistance(position);
        }

        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof MultiGridLayoutManager) {

            return ((MultiGridLayoutManager) layoutManager).getSnapView();
        } else {
            return null;
        }
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {

        if (layoutManager == null || (!(layoutManager instanceof MultiGridLayoutManager))) {
            return RecyclerView.NO_POSITION;
        }

        MultiGridLayoutManager gridLayoutManager = (MultiGridLayoutManager) layoutManager;

        // Only horizontal paging is supported; a vertically scrolling grid gets no target.
        if (!gridLayoutManager.canScrollHorizontally()) {
            return RecyclerView.NO_POSITION;
        }

        // Example: velocityX 250 selects the next page and -250 the previous one, while anything
        // from -100 to 100 gives no target. velocityY is ignored.
        if (velocityX > minFlingVelocity) {
            return gridLayoutManager.getNextPagePosition();
        } else if (velocityX < -minFlingVelocity) {
            return gridLayoutManager.getPreviousPagePosition();
        }

        return RecyclerView.NO_POSITION;
    }

    /**
     * Shared by all instances. Flings at or below this absolute X velocity are not snapped.
     */
    private static int minFlingVelocity = 100;

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return false;
        }

        if (Math.abs(velocityX) > minFlingVelocity) {


            if (snapFling(layoutManager, velocityX, velocityY)) {
                return true;
            }
        }

        // Returning false lets RecyclerView carry out its normal fling.
        return false;
    }

    /**
     * Helper method to facilitate for snapping triggered by a fling.
     *
     * @param layoutManager current {@link RecyclerView.LayoutManager}
     * @param velocityX     fling velocity on the X axis
     * @param velocityY     fling velocity on the Y axis
     * @return true if it is handled, false otherwise
     */
    private boolean snapFling(@NonNull RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return false;
        }
        // Obtained from the inherited createSnapScroller; a null result cancels the snap.
        RecyclerView.SmoothScroller smoothScroller = createSnapScroller(layoutManager);
        if (smoothScroller == null) {
            return false;
        }
        int targetPosition = findTargetSnapPosition(layoutManager, velocityX, velocityY);
        if (targetPosition == RecyclerView.NO_POSITION) {
            return false;
        }
        smoothScroller.setTargetPosition(targetPosition);
        layoutManager.startSmoothScroll(smoothScroller);
        return true;
    }
}
