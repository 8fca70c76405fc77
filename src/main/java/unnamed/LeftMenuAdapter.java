/*
 * Binds a list of strings to left-menu rows, giving the row at selectedPosition primary-colored
 * text, a white background, a visible icon and full opacity, and dimming every other row to 0.7
 * alpha on a grey background. A row tap passes the row's current layout position to the callback's
 * selectItem. setSelectedPosition stores a new index and rebinds all rows, which is how the
 * highlight moves.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.interfaces.IHandClickCallBack;

import java.util.List;

public class LeftMenuAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> items;
    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;
    private IHandClickCallBack listener;


    public LeftMenuAdapter(Context context, List<String> items, IHandClickCallBack listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }


    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // A full refresh rebinds every visible row, so the old row loses its highlight and the new
        // one gains it.
        notifyDataSetChanged();
    }
    @NonNull
    public  LeftItemHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        return new LeftItemHolder(LayoutInflater.from(context).inflate(R.layout.config_item_hand_left,null));
    }

    public   void bindItemHolder(@NonNull LeftItemHolder holder, int position) {
        // The text is looked up by the holder's layout position, while the highlight compares the
        // position argument with selectedPosition.
        String item = items.get(holder.getLayoutPosition());
        holder.nameText.setText(item);
        if (position == selectedPosition) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.primary_button_bg_color));
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.icon.setVisibility(View.VISIBLE);
            holder.nameText.setAlpha(1.0f);
        } else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.config_22242C));
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.config_F7F7F7));
            holder.icon.setVisibility(View.GONE);
            holder.nameText.setAlpha(0.7f);
        }
        holder.itemView.setContentDescription(context.getString(R.string.auto_test_catalog_mode1_list)) ;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is read when the tap happens rather than captured at bind time, so
                // it reflects any move since binding.
                listener.selectItem(holder.getLayoutPosition());
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createItemHolder, so the cast always matches.
        bindItemHolder((LeftItemHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class LeftItemHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private ImageView icon;
        private TextView nameText;

        public LeftItemHolder(View itemView) {
            super(itemView);

            container = (RelativeLayout) itemView.findViewById(R.id.rl_config_left_item_rel);
            icon = (ImageView) itemView.findViewById(R.id.iv_config_left_item_img);
            nameText = (TextView) itemView.findViewById(R.id.tv_config_left_item);
        }

    }

}
