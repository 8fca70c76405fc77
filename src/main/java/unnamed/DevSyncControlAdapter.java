/*
 * Adapter that lists sync-controlled devices by name and icon, optionally preceded by one header
 * row at position 0. The constructor copies the given devices into its own list, so later adds or
 * removes on the caller's list do not show here. View type 0 is the header and type 1 is a device.
 * showHeader shifts device positions by one in getItemCount, getItemViewType and onBindViewHolder
 * alike.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.bean.DeviceSyncControlBean;

import java.util.ArrayList;
import java.util.List;

public class DevSyncControlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<DeviceSyncControlBean.DeviceInfo> devices;
    private boolean showHeader = false;

    public DevSyncControlAdapter(Context context, List<DeviceSyncControlBean.DeviceInfo> devices,
                                 boolean showHeader) {
        this.context = context;
        this.devices = new ArrayList<>();
        // The devices argument must be non-null, since addAll is called on it directly.
        this.devices.addAll(devices);
        this.showHeader = showHeader;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 0 inflates the header layout; every other type inflates a device row.
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.panel_dev_sync_control_item_header,
                    parent, false);
            return new HeaderViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.panel_dev_sync_control_dev_item,
                    parent, false);
            return new DevViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            // The header's visibility follows showHeader on each bind.
            if (showHeader) {
                ((HeaderViewHolder) holder).itemView.setVisibility(View.VISIBLE);
            } else {
                ((HeaderViewHolder) holder).itemView.setVisibility(View.GONE);
            }
        } else if (holder instanceof DevViewHolder) {
            if (showHeader) {
                // Converts the adapter position to a list index. Example: with the header shown,
                // position 1 maps to devices index 0.
                position--;
            }

            // The custom name is preferred, and the device's own name is used when the custom name
            // is empty.
            if (TextUtils.isEmpty(devices.get(position).getName())) {
                ((DevViewHolder) holder).name.setText(devices.get(position).getDevName());
            } else {
                ((DevViewHolder) holder).name.setText(devices.get(position).getName());
            }

            // The icon is set only for a non-null url, so a row without a url keeps the holder's
            // current image.
            if (devices.get(position).getIconUrl() != null) {
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(devices.get(position).getIconUrl())
                        .setAutoPlayAnimations(true).build();
                ((DevViewHolder) holder).icon.setController(controller);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (showHeader) {
            // The header adds one row. Example: 3 devices with the header shown give 4 rows.
            return devices.size() + 1;
        }

        return devices.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header every row is a device; with one, only position 0 is the header.
        if (!showHeader) {
            return 1;
        } else {
            if (position == 0) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    static class DevViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView icon;
        TextView name;

        public DevViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.iv_dev_icon);
            name = (TextView) itemView.findViewById(R.id.tv_dev_name);
        }
    }

    /**
     * The header holder keeps no view references; its content comes entirely from the header
     * layout.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
