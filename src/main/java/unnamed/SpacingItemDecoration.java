/*
 * Adds spacing around RecyclerView items: left, right and bottom on every item, and top only on
 * the item at position 0. Adjacent items are therefore separated by one spacing instead of two.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //设置左右间距
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        //设置上间距--只有第一项才显示
        if (parent.getChildPosition(view) == 0){
            outRect.top = spacing;
        }
    }
}
