/*
 * Item decoration that paints a thin light-grey rule under each visible row, while reserving
 * divider space only below the first adapter position.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ListDividerDecoration2 extends RecyclerView.ItemDecoration {
    /**
     * Computed once at class load as 0.5dp in pixels, using the app context from ServiceLocator.
     */
    private static final int dividerHeight = DensityUtils2.dpToPx(ServiceLocator.getAppContext(), 0.5f);
    private Paint paint = new Paint();

    public ListDividerDecoration2() {
        paint.setColor(0xFFF2F2F2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A child being removed can report NO_POSITION (-1), which gets no extra offset.
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.set(0, 0, 0, dividerHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            int paddingLeft = parent.getPaddingLeft();
            // The rule starts at the row's bottom edge plus its bottom margin and the rounded
            // ViewCompat.p value. For example, bottom 120, margin 0 and p 0 give a rule from y=120
            // to 120 + dividerHeight, spanning the padded width.
            int top = child.getBottom() + layoutParams.bottomMargin + Math.round(ViewCompat.p(child));
                c.drawRect(paddingLeft,top,parent.getWidth() - parent.getPaddingRight(),top + dividerHeight,paint);
        }
    }

}
