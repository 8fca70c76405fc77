/*
 * Draws a thin divider next to each visible RecyclerView child and reserves room for it. The
 * constructor reads the theme's listDivider drawable once. getItemOffsets adds dividerSize pixels
 * below every item. onDraw chooses one of two loops by orientation, and each loop places a strip
 * dividerSize pixels thick just past a child's edge, spanning the parent's padded width or height.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Holds a single attribute, so obtainStyledAttributes returns the listDivider drawable at
     * index 0.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    /**
     * Null when the theme defines no listDivider; both draw loops then skip the drawable.
     */
    private Drawable divider;

    /**
     * Current orientation, either 0 or 1.
     */
    private int orientation;

    /**
     * Thickness in pixels, used both for the reserved item offset and for each drawn strip.
     */
    private int dividerSize = 5;

    /**
     * Drawn only when non-null, as a filled rectangle over the same bounds as the drawable.
     */
    private Paint dividerPaint;

    public DividerItemDecoration(Context context, int orientation) {
        // Any value other than 0 or 1 is rejected before any state is set.
        if (orientation != 1 && orientation != 0) {
            throw new IllegalArgumentException("");
        }
        this.orientation = orientation;
        // The drawable is read out before recycle, because the TypedArray must not be used after
        // it is recycled.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Reserves dividerSize pixels under each item whatever the orientation; with the default
        // of 5, every item gets 5 extra pixels below it.
        outRect.set(0, 0, 0, dividerSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Orientation 1 draws strips to the right of each child, and orientation 0 draws them
        // below.
        if (orientation == 1) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts after the child's bottom margin: a child bottom of 100 with
            // bottomMargin 8 gives top 108 and bottom 113.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The same layout turned sideways: a right edge of 200 plus rightMargin 4 gives a
            // strip from 204 to 209 that spans the padded height.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }
}
