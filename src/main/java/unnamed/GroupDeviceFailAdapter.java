package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.group.bean.UpdateGroupDeviceFailBean;

import java.util.List;

/**
 * the adapter for the data to show in <code>RecyclerView</code> that display the devices
 * which failed to be added to group or removed from group
 *
 */
public class GroupDeviceFailAdapter extends RecyclerView.Adapter {

    private Context context;
    // list that holds the data to show in recycler view
    private final List<UpdateGroupDeviceFailBean> failList;

    /**
     * @param context  the context of local activity
     * @param failList list of data to show in <code>RecyclerView</code>
     */
    public GroupDeviceFailAdapter(Context context, List<UpdateGroupDeviceFailBean> failList) {
        this.context = context;
        this.failList = failList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a DeviceFailViewHolder; there
        // is only one view type.
        bindItem((DeviceFailViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * create an item of <code>RecyclerView</code>
     *
     * @param parent    the parent view holding the child item(some kind of cardview)
     * @param viewType view type of this item
     * @return the view holder contains the item view of recycler view
     */
    @NonNull
    public DeviceFailViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.group_recycler_add_fail_list, parent, false);
        // now we create the holder to set up the memory
        DeviceFailViewHolder holder = new DeviceFailViewHolder(itemView);
        return holder;
    }

    /**
     * bind the item view to data in fail list
     *
     * @param holder the view holder which we want to associate the data at this position
     * @param position position index of the item we want to bind
     */
    public void bindItem(@NonNull DeviceFailViewHolder holder, int position) {
        // we could get the argument [position] through the item view
        holder.itemView.setTag(position);
        // first we need to get the data bean from the failList
        UpdateGroupDeviceFailBean bean = failList.get(position);
        // then set up the device's icon,name and corresponding room
        holder.iconView.setImageURI(bean.getIconUrl());
        // reset the visibility
        holder.nameView.setVisibility(View.VISIBLE);
        // Holders are recycled, so each bind must undo any visibility the else branch below set
        // for an earlier item.
        holder.roomView.setVisibility(View.VISIBLE);
        holder.backupNameView.setVisibility(View.GONE);
        holder.nameView.setText(bean.getDevName());
        // UNION of the room and family name
        if (!TextUtils.isEmpty(bean.getBelongHomeName()) &&
                !TextUtils.isEmpty(bean.getBelongRoomName())) {
            // Home and room are joined with two spaces, e.g. "Home  Kitchen".
            holder.roomView.setText(
                    bean.getBelongHomeName() + "  " + bean.getBelongRoomName()
            );
        } else if (!TextUtils.isEmpty(bean.getBelongHomeName())) {
            holder.roomView.setText(bean.getBelongHomeName());
        } else {
            // we consider it as being lack of family name(belonged family)
            holder.nameView.setVisibility(View.GONE);
            // With no home name the room is hidden even if a room name exists, and the device name
            // moves to the backup view.
            holder.roomView.setVisibility(View.GONE);
            holder.backupNameView.setVisibility(View.VISIBLE);
            holder.backupNameView.setText(bean.getDevName());
        }
        // now we need to set up whether adding to or deleting from group failed
        if (bean.getFailType() == 0) {
            // failType 0 means adding failed and 1 means deleting failed. Any other value leaves
            // resultView unchanged, so a recycled holder keeps its earlier text.
            holder.resultView.setText(R.string.group_device_add_fail);
        } else if (bean.getFailType() == 1) {
            holder.resultView.setText(R.string.group_device_delete_fail);
        }
    }

    /**
     * replace current fail list data with new given data
     *
     * @param list the new data to update
     */
    public synchronized void replaceFailList(List<UpdateGroupDeviceFailBean> list) {
        // This changes the list passed to the constructor in place, so the caller sees it cleared.
        // Passing that same list here leaves it empty. Nothing here notifies the adapter; the
        // caller must.
        failList.clear();
        if (list != null) {
            failList.addAll(list);
        }
    }

    /**
     * @return the size of all items
     */
    @Override
    public int getItemCount() {
        return failList.size();
    }

    /**
     * view holder that contains the item view of <code>RecyclerView</code> ,
     * which plays a very important role of reusing memories to diminish
     * the cost
     */
    static class DeviceFailViewHolder extends RecyclerView.ViewHolder {
        // icon,name,result for corresponding deviceBean
        final TextView nameView;
        final SimpleDraweeView iconView;
        // UNION of family name and room
        final TextView roomView;
        final TextView backupNameView;
        final TextView resultView;

        /**
         * constructor of this viewholder
         *
         * @param itemView the item view of <code>RecyclerView</code>
         */
        DeviceFailViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in group_recycler_add_fail_list, the layout inflated in
            // createItemHolder.
            nameView = itemView.findViewById(R.id.tv_devs_name);
            iconView = itemView.findViewById(R.id.iv_devs_icon);
            roomView = itemView.findViewById(R.id.tv_devs_room);
            backupNameView = itemView.findViewById(R.id.tv_devs_name_bak);
            resultView = itemView.findViewById(R.id.tv_iv_result);
        }
    }
}
