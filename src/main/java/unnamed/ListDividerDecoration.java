package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tuya.smart.sdk.TuyaSdk;
import com.tuyasmart.stencil.R;

/**
 * Implementation of itemdecoration to divide each item in <code>recyclerview</code>
 * ps：the mehotd [getItemOffsets()] could only stretch the boundary of the view, so we need to
 * override [OnDraw()] to draw what we actually want
 *
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    // layout direction of the recycler view's layout manager
    private final int layoutDirection;
    private final Drawable divider;

    /**
     * A dividing line is drawn under every child item
     *
     * @param layoutDirection 1 selects the thin divider drawable, any other value the normal one
     * @param layoutManager   the layoutManager of <code>RecyclerView</code>
     */
    public ListDividerDecoration(RecyclerView recyclerView,
                                 LinearLayoutManager layoutManager,
                                 int layoutDirection) {
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        // The field is read from the recycler view's own layout manager, which must already be
        // set. The drawable choice below tests the constructor parameter, not this field.
        this.layoutDirection = this.recyclerView.getLayoutManager().getLayoutDirection();
        // decide which style of dividing lines
        // to load the drawable
        if (layoutDirection == 1) {
            divider = DrawableLoader.getDrawable(
                    TuyaSdk.getApplication(),
                    R.drawable.menu_list_thin_middle);
        } else {
            divider = DrawableLoader.getDrawable(
                    TuyaSdk.getApplication(),
                    R.drawable.menu_list_middle);
        }
    }

    /**
     * stretch every child item and leave a space for the dividing lines
     *
     * @param outRect the rect in which you should draw ,made arrangement for the mehtod{@link ListDividerDecoration#onDraw(Canvas, RecyclerView, RecyclerView.State)}}
     * @param view    child item view of recycler view
     * @param parent  the recycler view which is to be decorated
     * @param state   the current state object of the RecyclerView.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, including the last, reserves space below it equal to the divider's intrinsic
        // height. onDraw paints into that space.
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }

    /**
     * override [OnDraw()] to draw what we actually want
     *
     * @param c      the canvas in which you should draw ，it's provided by system
     * @param parent the recycler view which is to be decorated
     * @param state  the current state object of the RecyclerView.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawDividers(c, parent, state);
    }

    /**
     * here you draw what you want
     * each item contains the item view and the corresponding dividing lines under it
     *
     * @param c      the canvas in which you should draw
     * @param parent the recycler view which is to be decorated
     * @param state  the current state object of the RecyclerView.
     */
    public void drawDividers(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // here is where we start to draw
        final int left = parent.getPaddingLeft();
        // here is where we end to draw
        final int right = parent.getWidth() - parent.getPaddingRight();
        // now we get the childCount of the recycler view, which actually is visible children
        final int childCount = parent.getChildCount();
        // now we ;re going to draw as the count
        for (int i = 0; i < childCount; i++) {
            // Only attached children are visited, so dividers follow the items currently laid out.
            final View child = parent.getChildAt(i);
            // hold the variable [params] to calc the top of this section
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin so the divider lands in the offset from
            // getItemOffsets, not over the item.
            final int top = child.getBottom() + params.bottomMargin;
            // make the the bottom of this section
            final int bottom = top + divider.getIntrinsicHeight();
            // Spans the padded width, e.g. width 1080 with 16 px padding on each side gives 16 to
            // 1064.
            divider.setBounds(left, top, right, bottom);
            // finally draw what we want
            divider.draw(c);
        }
    }
}
