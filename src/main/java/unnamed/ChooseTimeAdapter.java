/*
 * RecyclerView adapter that shows a fixed array of text options, each with a single-choice
 * checkbox. The constructor checks only the row at the starting position. Tapping another row
 * moves the check there, rebinds every row and records the new index, which getSelectedPosition
 * reports.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.scene.R;
import com.tuya.smart.uispecs.component.CheckBoxWithAnim;

public class ChooseTimeAdapter extends RecyclerView.Adapter<ChooseTimeAdapter.ChooseTimeItemHolder> {
    private String[] items;
    private Context context;
    private boolean[] checked;

    /**
     * -1 means no row is selected; an out-of-range start value leaves every row unchecked but is
     * still returned by getSelectedPosition.
     */
    private int selectedPosition = -1;

    public ChooseTimeAdapter(Context context, String[] items, int selectedPosition) {

        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
        // checked runs parallel to items, e.g. three items with start position 1 give {false,
        // true, false}.
        checked = new boolean[items.length];
        for (int i = 0; i < items.length; i++) {
            if (i == selectedPosition) {
                checked[i] = true;
            } else {
                checked[i] = false;
            }
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    class ChooseTimeItemHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private CheckBoxWithAnim checkBox;

        public ChooseTimeItemHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.title);
            checkBox = (CheckBoxWithAnim) itemView.findViewById(R.id.checkbox);
        }
    }

    @NonNull
    @Override
    public ChooseTimeItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View itemView = View.inflate(context, R.layout.scene_item_choose_time, null);
        ChooseTimeItemHolder holder = new ChooseTimeItemHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseTimeItemHolder holder, final int position) {
        // The checkbox is made unclickable so taps reach the row listener, which owns the
        // selection.
        holder.checkBox.setClickable(false);
        holder.titleText.setText(items[position]);
        // Reset first because holders are reused; only the checked row is then set, with
        // animation.
        holder.checkBox.setChecked(false);
        if (checked[position]) {
            holder.checkBox.setCheckedWithAnim(true, true);
        }
        ClickUtils.setClickListener(holder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already selected row changes nothing.
                if (selectedPosition != position && checked.length > position) {
                    // With -1 there is no previous row to clear.
                    if (selectedPosition >= 0) {
                        checked[selectedPosition] = false;
                    }
                    checked[position] = true;
                    notifyDataSetChanged();
                    selectedPosition = position;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.length;
    }
}
