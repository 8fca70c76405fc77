/*
 * RecyclerView adapter that shows a multi-choice list of strings, each row with an animated
 * checkbox. Tapping a row flips that position in the adapter's own checked array and calls
 * notifyItemChanged, so onBindViewHolder redraws the row with its new state and colour. Callers
 * read the final selection through getChecked.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.uispecs.component.CheckBoxWithAnim;

import java.util.Arrays;

public class ChoiceListAdapter extends RecyclerView.Adapter {

    private String[] items;
    private boolean[] checked;
    private Context context;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItemView((ItemViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public boolean[] getChecked() {
        // Returns the internal array, not a copy. Changes made through it show up on the next
        // bind.
        return this.checked;
    }

    public ChoiceListAdapter(String[] items, boolean[] checked, Context context) {
        this.items = Arrays.copyOf(items, items.length);
        // The checked array is sized to items.length. A shorter checked array is padded with false
        // and a longer one is cut short: for 3 items and {true}, the result is {true, false,
        // false}. Both arguments must be non-null.
        this.checked = Arrays.copyOf(checked, items.length);
        this.context = context;
    }

    @NonNull
    public ItemViewHolder createItemView(@NonNull ViewGroup container, int itemType) {
        View itemView = View.inflate(context, R.layout.config_item_family_dialog_content_single_choice, null);
        ItemViewHolder holder = new ItemViewHolder(itemView);
        return holder;
    }

    public void bindItemView(@NonNull ItemViewHolder holder, int position) {
        // The checkbox ignores taps, so the row listener below is the only thing that changes the
        // selection and keeps checked in step with the view.
        holder.checkBox.setClickable(false);
        holder.textView.setText(items[position]);
        holder.textView.getLineCount();
        holder.textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        // Checked rows use the title text colour and unchecked rows use the description colour.
        if (checked[position]) {
            holder.checkBox.setChecked(true, true);
            holder.textView.setTextColor(context.getResources().getColor(com.tuya.smart.uispecs.R.color.uispecs_text_color_title));
        } else {
            holder.checkBox.setChecked(false, true);
            holder.textView.setTextColor(context.getResources().getColor(com.tuya.smart.uispecs.R.color.uispecs_text_color_desc));
        }

        // The listener is attached again on every bind, so a recycled holder always toggles the
        // position it currently shows.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checked[position]) {
                    checked[position] = false;
                } else {
                    checked[position] = true;
                }

                // Triggers a rebind of this row, which redraws its checkbox and colour from
                // checked.
                notifyItemChanged(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    /**
     * Looks up the row container, label and checkbox by id in the single-choice item layout. The
     * casts only succeed if the layout uses these view types.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView textView;
        public CheckBoxWithAnim checkBox;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.container = (LinearLayout) itemView.findViewById(R.id.rlContainer);
            this.textView = (TextView) itemView.findViewById(R.id.tv);
            this.checkBox = (CheckBoxWithAnim) itemView.findViewById(R.id.checkbox);
        }
    }
}
