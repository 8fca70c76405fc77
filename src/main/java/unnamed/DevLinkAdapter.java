/*
 * List adapter that shows linkable devices with icon, name and room, resolved by device id from
 * the home SDK's cached device and room data. In choice mode 1 rows show an arrow; in mode 2 they
 * show a button and a check box that toggle the row into selectedLinks. selectedCount holds the
 * picks plus, in mode 2, the links that are already related, and it blocks new picks once it
 * reaches three. setDevLinks must run before binding, because binding and getDevId2 index devLinks
 * directly.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.bean.DevLinkBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class DevLinkAdapter extends RecyclerView.a {
    private Context context;
    private List<DevLinkBean> devLinks;
    private int choiceMode;
    private List<DevLinkBean> selectedLinks;
    /**
     * Count checked against the limit of three: current user picks plus, in mode 2, links that are
     * already related.
     */
    private int selectedCount;

    public DevLinkAdapter(Context context, int choiceMode) {

        this.context = context;
        this.choiceMode = choiceMode;
        selectedLinks = new ArrayList<DevLinkBean>();
    }

    public void setDevLinks(List<DevLinkBean> devLinks) {
        this.devLinks = devLinks;
        // The recount starts from the current picks, so picks survive a list reload, and related
        // links in mode 2 are added on top. Example: 1 pick and 2 related links give 3, so nothing
        // more can be picked.
        selectedCount = selectedLinks.size();
        if (choiceMode == 2 && devLinks != null) {
            for (DevLinkBean link : devLinks) {
                // Null entries are skipped, so they never count toward the limit.
                if (link != null && link.isRelate()) {
                    selectedCount++;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public RecyclerView.n onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.n holder, int position) {
        // The cast holds because createItemViewHolder only ever creates LinkViewHolder.
        bindItemViewHolder((LinkViewHolder) holder, position);
    }


    @NonNull
    public LinkViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.panel_link_list_item, parent, false);
            return new LinkViewHolder(view, choiceMode);
    }


    public void bindItemViewHolder(@NonNull LinkViewHolder holder, int position) {
        DevLinkBean link = devLinks.get(position);
        DeviceBean deviceBean = getDeviceBean4(link);
        // Rows whose link is null, or whose device is not in the cache, are left unbound.
        if (deviceBean==null){
            return;
        }
        // The icon is loaded through Fresco only when a url exists, and animated images play
        // automatically.
        if (!TextUtils.isEmpty(deviceBean.getIconUrl())) {
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(deviceBean.getIconUrl())
                    .setAutoPlayAnimations(true).build();
            holder.icon.setController(controller);
        }
        holder.name.setText(deviceBean.getName());

        // getRoomName returns an empty string when there is no room, so the room line is hidden in
        // that case.
        if (!TextUtils.isEmpty(getRoomName(link))) {
            holder.room.setVisibility(View.VISIBLE);
            holder.room.setText(getRoomName(link));
        } else {
            holder.room.setVisibility(View.GONE);
        }
        holder.chooseButton.setTag(link);

        // mode 2 lets the user pick devices with check boxes
        if (choiceMode == 2 && link != null) {
            // In mode 2, already related links cannot be toggled; they count through selectedCount
            // rather than being held in selectedLinks.
            holder.chooseButton.setEnabled(!link.isRelate());
            holder.checkBox.setEnabled(!link.isRelate());
        }
        // The checked state is taken from selectedLinks on every bind, so a recycled row shows the
        // state of its new link.
        holder.checkBox.setChecked(selectedLinks.contains(link));

        holder.chooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unchecking always works. Checking needs selectedCount below 3; otherwise a toast
                // shows the link limit. Example: with 3 counted, a fourth tap only shows the
                // toast.
                if (holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(false);
                    selectedLinks.remove(link);
                    selectedCount--;
                } else if (selectedCount < 3) {
                    holder.checkBox.setChecked(true);
                    selectedLinks.add(link);
                    selectedCount++;
                } else if (selectedCount >= 3) {
                    ToastUtil2.showLongToast(context,context.getString(R.string.link_limit));
                }
            }
        });
    }

    /**
     * Returns the adapter's own list, which holds only user picks and not the pre-related links.
     */
    public List<DevLinkBean> getSelectedLinks() {
        return selectedLinks;
    }

    /**
     * Returns null for a null link or for a device id the cache does not know.
     */
    private DeviceBean getDeviceBean4(DevLinkBean bean) {

        if (bean != null) {
            return TuyaHomeSdk.getDataInstance().getDeviceBean(bean.getDevId());
        }
        return null;
    }

    private String getRoomName(DevLinkBean link) {
        if (link != null) {
            RoomBean roomBean = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(link.getDevId());
            if (roomBean != null) {
                return roomBean.getName();
            }
        }
        return "";
    }

    /**
     * Expects setDevLinks to have been called and the position to be in range.
     */
    public String getDevId2(int position) {
        return devLinks.get(position).getDevId();
    }

    @Override
    public int getItemCount() {
        return devLinks == null ? 0 : devLinks.size();
    }

    public static class LinkViewHolder extends RecyclerView.n {
        SimpleDraweeView icon;
        TextView name;
        TextView room;
        ImageView arrow;
        View chooseButton;
        CheckBox checkBox;

        public LinkViewHolder(View itemView, int choiceMode) {
            super(itemView);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.sd_dev_icon);
            name = (TextView) itemView.findViewById(R.id.tv_dev_name);
            room = (TextView) itemView.findViewById(R.id.tv_dev_room);
            arrow = (ImageView) itemView.findViewById(R.id.iv_item_arrow);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_choose_dev);
            chooseButton = itemView.findViewById(R.id.btn_choose_dev);

            // mode 1 shows an arrow, mode 2 shows the choice controls
            if (choiceMode == 1) {
                arrow.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.GONE);
                chooseButton.setVisibility(View.GONE);
            } else if (choiceMode == 2) {
                arrow.setVisibility(View.GONE);
                checkBox.setVisibility(View.VISIBLE);
                chooseButton.setVisibility(View.VISIBLE);
            }
        }

    }

}
