/*
 * Array adapter for the devices of a group. Each GroupDeviceDetailBean is bound through a holder
 * that shows the icon, the name, the home and room, and either a selection dot or an offline
 * label.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.group.bean.GroupDeviceDetailBean;

import java.util.List;

public class GroupDeviceAdapter extends ViewHolderArrayAdapter<GroupDeviceDetailBean> {

    public GroupDeviceAdapter(Context context, int resource, List<GroupDeviceDetailBean> list) {
        super(context, resource, list);
    }

    @Override
    protected ItemViewHolder createViewHolder(View root) {
        return new GroupDeviceViewHolder(root);
    }

    @Override
    protected void bindViewHolder(ItemViewHolder viewHolder, GroupDeviceDetailBean item) {
        // Binding is delegated entirely to the holder's bind method.
        viewHolder.bind(item);
    }


    public static class GroupDeviceViewHolder extends ItemViewHolder<GroupDeviceDetailBean> {

        private ImageView dotView;
        private SimpleDraweeView iconView;
        final TextView nameView;
        final TextView roomView;
        final TextView nameBakView;
        final TextView offlineView;

        public GroupDeviceViewHolder(View itemView) {
            super(itemView);
            dotView = (ImageView) itemView.findViewById(R.id.iv_device_list_dot);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.iv_device_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_devs_name);
            roomView = (TextView) itemView.findViewById(R.id.tv_devs_room);
            nameBakView = (TextView) itemView.findViewById(R.id.tv_devs_name_bak);
            offlineView = (TextView) itemView.findViewById(R.id.tv_offline);
        }

        @Override
        public void bind(GroupDeviceDetailBean data) {
            // Falls back to the bundled device icon when the url is null or empty.
            if (data.getDeviceBean().getIconUrl() == null || data.getDeviceBean().getIconUrl().isEmpty()) {
                iconView.setImageResource(R.drawable.panel_device_icon);
            } else {
                Uri uri = Uri.parse(data.getDeviceBean().getIconUrl());
                iconView.setImageURI(uri);
            }
            // The name and room views are made visible again on every bind, because the fallback
            // branch below hides them.
            nameView.setVisibility(View.VISIBLE);
            roomView.setVisibility(View.VISIBLE);
            nameView.setText(data.getDeviceBean().getName());
            // Example: home A and room B show as A, two spaces, then B; home A alone shows just A.
            // With no home, both views are hidden and the name goes to the backup name view.
            if (!TextUtils.isEmpty(data.getBelongHomeName()) && !TextUtils.isEmpty(data.getBelongRoomName())) {
                roomView.setText(data.getBelongHomeName() + "  " + data.getBelongRoomName());
            } else if (!TextUtils.isEmpty(data.getBelongHomeName())) {
                roomView.setText(data.getBelongHomeName());
            } else {
                nameView.setVisibility(View.GONE);
                roomView.setVisibility(View.GONE);
                nameBakView.setVisibility(View.VISIBLE);
                nameBakView.setText(data.getDeviceBean().getName());
            }
            // Only zigbee sub-devices reflect online state: offline ones hide the dot and show the
            // offline label. All other devices always show the dot.
            if (data.getDeviceBean().isZigBeeSubDev()) {
                if (data.isOnline()) {
                    dotView.setVisibility(View.VISIBLE);
                    // The dot image shows whether the device is checked.
                    dotView.setImageResource(data.isChecked() ? R.drawable.panel_group_selected : R.drawable.panel_group_un_select);
                    offlineView.setVisibility(View.GONE);
                } else {
                    dotView.setVisibility(View.GONE);
                    offlineView.setVisibility(View.VISIBLE);
                }
            } else {
                dotView.setVisibility(View.VISIBLE);
                offlineView.setVisibility(View.GONE);
                dotView.setImageResource(data.isChecked() ? R.drawable.panel_group_selected : R.drawable.panel_group_un_select);
            }

        }
    }
}
