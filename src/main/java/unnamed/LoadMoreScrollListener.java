/*
 * Starts paged loading when a RecyclerView with a LinearLayoutManager comes to rest with its last
 * item visible after a downward scroll. The subclass supplies onLoadMore, and setLoading also
 * shows and hides the in-page loading indicator. The owner must call setLoading(false) when a page
 * arrives or fails, and setHasMore(false) when no pages remain; until loading is cleared, no
 * further load starts.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.lang.ref.WeakReference;

public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    private boolean loading = false;

    private boolean hasMore = true;

    /**
     * Holds dy from the latest onScrolled call; a positive value means the last movement was
     * toward the end of the list.
     */
    private int scrollDy = 0;

    private WeakReference<Context> contextRef;

    public LoadMoreScrollListener(WeakReference<Context> contextRef){
        this.contextRef = contextRef;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setLoading(boolean loading) {
        // A call with the current value does nothing, so the indicator is not shown twice and
        // onLoadMore runs once per false-to-true change.
        if (loading != this.loading){
            Context context = contextRef.get();
            // If the context is gone, the request to start is dropped and loading stays false, so
            // onLoadMore is not called.
            if (loading && context == null){
                return;
            }
            this.loading = loading;
            if (loading){
                LoadingDialogHelper.showInPageLoading(context);
                onLoadMore();
            } else {
                LoadingDialogHelper.dismissInPageLoading();
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        //滚动停止
        if (newState == RecyclerView.SCROLL_STATE_IDLE){
            if (scrollDy > 0 && hasMore){
                // Precondition: the cast throws ClassCastException for any other layout manager.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Example: with 15 items, loading starts only when position 14 is the last visible
                // one.
                if (linearLayoutManager.findLastVisibleItemPosition()==recyclerView.getLayoutManager().getItemCount()-1 ){
                    if (!loading){
                        setLoading(true);
                    }
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        scrollDy = dy;
    }

    public abstract void onLoadMore();
}
