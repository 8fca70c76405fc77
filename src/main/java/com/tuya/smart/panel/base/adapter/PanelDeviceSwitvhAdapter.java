package com.tuya.smart.panel.base.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.bean.GroupExprBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 多控组里的设备：设备名和它参与的那一路开关
 */
public class PanelDeviceSwitvhAdapter extends RecyclerView.Adapter<PanelDeviceSwitvhAdapter.SwitchHolder> {
    private Activity activity;
    private List<GroupExprBean.GroupDetailBean> data = new ArrayList<>();

    public PanelDeviceSwitvhAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<GroupExprBean.GroupDetailBean> data) {
        this.data = data == null ? new ArrayList<GroupExprBean.GroupDetailBean>() : data;
        notifyDataSetChanged();
    }

    @Override
    public SwitchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SwitchHolder(activity.getLayoutInflater().inflate(R.layout.panel_item_multi_device_switch, parent, false));
    }

    @Override
    public void onBindViewHolder(SwitchHolder holder, int position) {
        GroupExprBean.GroupDetailBean bean = data.get(position);
        DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(bean.getDevId());
        holder.name.setText(device != null ? device.getName() : bean.getDevId());
        holder.switchName.setText(bean.getSwitchName());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class SwitchHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView switchName;

        SwitchHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_dev_name);
            switchName = itemView.findViewById(R.id.tv_switch_name);
        }
    }
}
