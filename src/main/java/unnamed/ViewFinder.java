package unnamed;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表条目里按 id 找子 View，找到的缓存在条目的 tag 里
 */
public class ViewFinder {

    public static <T extends View> T findCachedView(View parent, int id) {
        SparseArray<View> views = (SparseArray<View>) parent.getTag();
        if (views == null) {
            views = new SparseArray<View>();
            parent.setTag(views);
        }
        View child = views.get(id);
        if (child == null) {
            child = parent.findViewById(id);
            views.put(id, child);
        }
        return (T) child;
    }
}
