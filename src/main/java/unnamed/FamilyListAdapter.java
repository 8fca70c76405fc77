/*
 * Shows the family list as rows followed by one trailing add row, and lets rows be reordered by
 * dragging. setFamilies swaps the list and setDragMode flips a static flag, and each is followed
 * by a full rebind. Binding picks the arrow or drag icon, hides the add row in drag mode, and
 * narrows the name when the pending-join label is shown. Each family holder keeps the
 * SwipeMenuRecyclerView so that a touch-down on its handle can start a drag.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.family.R;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FamilyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static, so every adapter instance and every FamilyViewHolder reads and writes the same flag.
     */
    private static boolean dragMode;
    /**
     * 12dp in pixels, the gap reserved beside the pending-join label.
     */
    private final int spacing;
    private Context context;
    private List<FamilyBean> families = new ArrayList<>();
    /**
     * The widest the name and label may take together: the screen width minus 62dp, in pixels.
     */
    private final int maxContentWidth;
    private SwipeMenuRecyclerView swipeMenuRecyclerView;
    /**
     * The ts_16 dimension in pixels, truncated to an int.
     */
    private final int itemPadding;
    private final int waitJoinTextWidth;
    private final String waitJoinText;

    public FamilyListAdapter(Context context, SwipeMenuRecyclerView swipeMenuRecyclerView) {
        this.swipeMenuRecyclerView = swipeMenuRecyclerView;
        this.context = context;
        this.spacing = DensityUtils2.dpToPx(context, 12);
        maxContentWidth = DensityUtils2.getScreenWidth(context) - DensityUtils2.dpToPx(context, 62);
        itemPadding = (int) context.getResources().getDimension(R.dimen.ts_16);
        waitJoinText = context.getString(R.string.home_wait_join);
        // The label's width measured at 16sp plus 10 pixels, computed once at construction.
        waitJoinTextWidth = (int) measureTextWidth(context, waitJoinText, 16) + 10;
    }

    public void setFamilies(List<FamilyBean> families) {
        this.families = families;
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra item is added for the add row. With 3 families the count is 4, and a null list
        // still yields just the add row.
        return families != null ? families.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the last family is the add row (type 1), and every other position
        // is a family row (type 0).
        if (position == families.size()) return 1;
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                FamilyViewHolder holder = new FamilyViewHolder(View.inflate(context, R.layout.family_recycle_item_drag_touch_family, null));
                // Only this branch gives the holder the recycler view that onTouch uses to start a
                // drag.
                holder.swipeMenu = swipeMenuRecyclerView;
                return holder;
            case 1:
                return new AddViewHolder(View.inflate(context, R.layout.family_recycle_item_add, null));

            default:
                return new FamilyViewHolder(View.inflate(context, R.layout.family_recycle_item_drag_touch_family, null));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                FamilyViewHolder familyViewHolder = (FamilyViewHolder) holder;
                familyViewHolder.bindFamily(families.get(position));
                familyViewHolder.touchIcon.setImageResource(dragMode ? R.drawable.family_drag : R.drawable.family_arrow);
                familyViewHolder.touchView.setContentDescription(context.getString(R.string.auto_test_family_list));
                // Status 1 shows the pending-join label. For example, with maxContentWidth 900, a
                // label width of 150 and spacing of 36, the label caps at 186 and the name at 714.
                if (families.get(position).getFamilyStatus() == 1) {
                    familyViewHolder.statusView.setMaxWidth(waitJoinTextWidth + spacing);
                    familyViewHolder.statusView.setText(waitJoinText);
                    familyViewHolder.statusView.setVisibility(View.VISIBLE);
                    familyViewHolder.nameView.setMaxWidth(maxContentWidth - waitJoinTextWidth - spacing);
                } else {
                    // Clearing the text and hiding the label matters because holders are recycled
                    // from rows that showed it.
                    familyViewHolder.statusView.setText("");
                    familyViewHolder.statusView.setVisibility(View.GONE);
                    familyViewHolder.nameView.setMaxWidth(maxContentWidth);
                }
                break;
            case 1:
                AddViewHolder addViewHolder = (AddViewHolder) holder;
                addViewHolder.addItemView.setVisibility(dragMode ? View.GONE : View.VISIBLE);
                addViewHolder.addItemView.setContentDescription(context.getString(R.string.auto_test_family_add));
                break;

            default:
                break;
        }
    }

    public void setDragMode(boolean isEnableDrag) {
        // Writes the static flag, then rebinds every row so the icons and the add row reflect the
        // new mode.
        this.dragMode = isEnableDrag;
        super.notifyDataSetChanged();
    }

    static class FamilyViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {

        ImageView touchIcon;
        TextView nameView;
        View touchView;
        TextView statusView;
        SwipeMenuRecyclerView swipeMenu;

        public FamilyViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_family);
            touchIcon = itemView.findViewById(R.id.iv_touch);
            touchView = itemView.findViewById(R.id.rl_touch);
            statusView = itemView.findViewById(R.id.family_manage_dealstatus_tv);

            if (touchView != null) {
                touchView.setOnTouchListener(this);
            }
        }

        public void bindFamily(FamilyBean familyBean) {
            nameView.setText(familyBean.getFamilyName());
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            // Starts the drag only on touch-down and only in drag mode. Returning false leaves the
            // event to the touch view's other handling.
            if (dragMode && (action == MotionEvent.ACTION_DOWN)) {
                swipeMenu.startDrag(this);
            }
            return false;
        }
    }

    static class AddViewHolder extends RecyclerView.ViewHolder {

        private TextView addItemView;

        public AddViewHolder(View itemView) {
            super(itemView);
            addItemView = itemView.findViewById(R.id.tv_add_item);
        }
    }

    private float measureTextWidth(Context context, String text, int textSize) {
        TextPaint textPaint = new TextPaint();
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        // Scales the size by scaledDensity, so a size of 16 at a scaledDensity of 3 measures with
        // a 48px text size.
        textPaint.setTextSize(density * textSize);
        return textPaint.measureText(text);
    }
}
