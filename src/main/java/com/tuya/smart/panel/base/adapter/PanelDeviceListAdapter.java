package com.tuya.smart.panel.base.adapter;

import android.app.Activity;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.bean.PanelDeviceBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.PanelDeviceDiffCallback;
import unnamed.TabPagerAdapter2;

/**
 * 一个房间里的设备列表：设备名、房间、是否已选；房间里没有设备时显示一项空提示（devId 为 -1）。
 * 第一个模板名是设备项，第二个是空提示。
 */
public class PanelDeviceListAdapter extends RecyclerView.Adapter<PanelDeviceListAdapter.DeviceViewHolder>
        implements TabPagerAdapter2.TabDataAdapter<PanelDeviceBean> {

    public interface OnItemClickListener {
        void onItemClick(PanelDeviceBean bean);
    }

    private static final int TYPE_DEVICE = 0;
    private static final int TYPE_EMPTY = 1;

    private Activity activity;
    private List<String> templateNames;
    private long tabId;
    private List<PanelDeviceBean> devices = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public PanelDeviceListAdapter(Activity activity, List<String> templateNames, long tabId) {
        this.activity = activity;
        this.templateNames = templateNames;
        this.tabId = tabId;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** 新数据：只刷新变了的项 */
    @Override
    public void setData(List<PanelDeviceBean> data) {
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new PanelDeviceDiffCallback(devices, data));
        devices = data;
        result.dispatchUpdatesTo(this);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public long getTabId() {
        return tabId;
    }

    @Override
    public int getItemViewType(int position) {
        return "-1".equals(devices.get(position).getDevId()) && templateNames.size() > 1 ? TYPE_EMPTY : TYPE_DEVICE;
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_EMPTY ? R.layout.panel_item_device_empty : R.layout.panel_item_device_choose;
        return new DeviceViewHolder(activity.getLayoutInflater().inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_EMPTY) {
            return;
        }
        final PanelDeviceBean bean = devices.get(position);
        holder.name.setText(bean.getName());
        holder.room.setText(bean.getRoomName());
        holder.room.setVisibility(TextUtils.isEmpty(bean.getRoomName()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(bean.getIconUrl())) {
            holder.icon.setImageURI(bean.getIconUrl());
        }
        holder.checkBox.setChecked(bean.isRule());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public static class DeviceViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView icon;
        TextView name;
        TextView room;
        CheckBox checkBox;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.sd_dev_icon);
            name = itemView.findViewById(R.id.tv_dev_name);
            room = itemView.findViewById(R.id.tv_dev_room);
            checkBox = itemView.findViewById(R.id.cb_choose_dev);
        }
    }
}
