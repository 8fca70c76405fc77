package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * 列表滑到底部时加载更多
 */
public abstract class LoadMoreListener extends RecyclerView.OnScrollListener {
    private final WeakReference<Activity> activityRef;
    private boolean hasMore = true;
    private boolean loading;

    public LoadMoreListener(WeakReference<Activity> activityRef) {
        this.activityRef = activityRef;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || loading || !hasMore || activityRef.get() == null) {
            return;
        }
        if (!recyclerView.canScrollVertically(1)) {
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
