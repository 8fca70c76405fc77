package unnamed;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * 列表项动画：增删改移各 300ms
 */
public class RecyclerItemAnimator extends DefaultItemAnimator {

    public RecyclerItemAnimator() {
        setAddDuration(300L);
        setRemoveDuration(300L);
        setMoveDuration(300L);
        setChangeDuration(300L);
    }
}
