/*
 * Shows failed mesh group entries in a RecyclerView, one row per MeshGroupFailBean with an icon, a
 * name and a tip. Rows are inflated from a bluemesh layout and filled by FailItemViewHolder.bind.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.bluemesh.R;
import com.tuya.smart.bluemesh.bean.MeshGroupFailBean;

import java.util.ArrayList;

public class MeshGroupFailAdapter extends RecyclerView.Adapter {

    private ArrayList<MeshGroupFailBean> items;

    /**
     * Copies into the adapter's own list, so later changes to the caller's list show up only after
     * another setItems call; every row is redrawn.
     */
    public void setItems(ArrayList<MeshGroupFailBean> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    private final LayoutInflater inflater;
    private Context context;

    public MeshGroupFailAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        // The inflater is taken from the given context once and reused for every row.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing false leaves attaching to RecyclerView, while viewGroup still supplies the row's
        // layout params.
        View view = inflater.inflate(R.layout.bluemesh_recycle_item_add_group_fail, viewGroup, false);
        FailItemViewHolder viewHolder = new FailItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MeshGroupFailBean bean = items.get(position);
        // The cast holds because onCreateViewHolder only creates FailItemViewHolder.
        FailItemViewHolder viewHolder = (FailItemViewHolder) holder;
        viewHolder.bind(bean);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class FailItemViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView icon;
        private TextView name;
        private TextView tip;

        public FailItemViewHolder(View itemView) {
            super(itemView);
            // View ids come from the stencil module's R, while the layout comes from the bluemesh
            // module's R.
            icon = itemView.findViewById(com.tuyasmart.stencil.R.id.iv_device_icon);
            name = itemView.findViewById(com.tuyasmart.stencil.R.id.tv_device);
            tip = itemView.findViewById(com.tuyasmart.stencil.R.id.tv_tip);
        }

        public void bind(MeshGroupFailBean bean) {
            // A null or empty URL falls back to the bundled device icon.
            if (bean.getIconUrl() != null && !bean.getIconUrl().isEmpty()) {
                icon.setImageURI(bean.getIconUrl());
            } else {
                icon.setImageResource(R.drawable.bluemesh_icon_device);
            }
            name.setText(bean.getName());
            tip.setText(bean.getTip());
        }
    }
}
