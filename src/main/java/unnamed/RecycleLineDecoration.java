package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表行之间的分隔线（高度 height 像素，图形 drawableRes）
 */
public class RecycleLineDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int height;

    public RecycleLineDecoration(Context context, int height, int drawableRes) {
        this.height = height;
        this.divider = context.getResources().getDrawable(drawableRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = height;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height);
            divider.draw(c);
        }
    }
}
