package com.tuya.smart.deviceconfig.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.bean.DevConfigFacadeBean;
import com.tuya.smart.deviceconfig.base.bean.DeviceBaseBean;
import com.tuya.smart.deviceconfig.base.bean.RoomBaseBean;

import java.util.List;

/**
 * 配网成功页的设备列表：每台设备可改名、选房间；失败的设备可去反馈
 */
public class DevConfigSuccessNewStyleAdapter extends RecyclerView.Adapter<DevConfigSuccessNewStyleAdapter.ViewHolder> {

    private final Context context;
    private List<DevConfigFacadeBean> devices;
    private List<RoomBaseBean> rooms;
    private OnItemRenameOnClickLisenter renameListener;
    private OnConfigRoomOnClickLisenter roomListener;
    private GotoFeedBackListener feedBackListener;

    public DevConfigSuccessNewStyleAdapter(Context context, List<DevConfigFacadeBean> devices, List<RoomBaseBean> rooms) {
        this.context = context;
        this.devices = devices;
        this.rooms = rooms;
    }

    public interface OnItemRenameOnClickLisenter {
        void onRename(TextView view, DevConfigFacadeBean item);
    }

    public interface OnConfigRoomOnClickLisenter {
        void onConfigRoom(DeviceBaseBean data);
    }

    public interface GotoFeedBackListener {
        void onGotoFeedBack(String devId);
    }

    public void setOnItemRenameListener(OnItemRenameOnClickLisenter listener) {
        renameListener = listener;
    }

    public void setOnConfigRoomListener(OnConfigRoomOnClickLisenter listener) {
        roomListener = listener;
    }

    public void setGotoFeedBackListener(GotoFeedBackListener listener) {
        feedBackListener = listener;
    }

    public void setDeviceList(List<DevConfigFacadeBean> devices) {
        this.devices = devices;
    }

    public void setRoomList(List<RoomBaseBean> rooms) {
        this.rooms = rooms;
        notifyDataSetChanged();
    }

    /** 第一台配网成功的设备 */
    public DevConfigFacadeBean getFacadeBean() {
        if (devices != null) {
            for (DevConfigFacadeBean bean : devices) {
                if (TextUtils.isEmpty(bean.getErrorCode())) {
                    return bean;
                }
            }
        }
        return null;
    }

    /** 配网成功的设备 */
    public List<DevConfigFacadeBean> getSelectedItems() {
        List<DevConfigFacadeBean> list = new java.util.ArrayList<>();
        if (devices != null) {
            for (DevConfigFacadeBean bean : devices) {
                if (TextUtils.isEmpty(bean.getErrorCode())) {
                    list.add(bean);
                }
            }
        }
        return list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.config_item_dev_config_success, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DevConfigFacadeBean item = devices.get(position);
        holder.name.setText(item.getName());
        boolean failed = !TextUtils.isEmpty(item.getErrorCode());
        holder.feedback.setVisibility(failed ? View.VISIBLE : View.GONE);
        if (failed) {
            holder.feedback.setText(item.getFailStatus());
            holder.feedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (feedBackListener != null) {
                        feedBackListener.onGotoFeedBack(item.getDevId());
                    }
                }
            });
        }
        final TextView nameView = holder.name;
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!failedItem(item) && renameListener != null) {
                    renameListener.onRename(nameView, item);
                }
            }
        });
        holder.rooms.removeAllViews();
        if (failed || rooms == null) {
            return;
        }
        for (final RoomBaseBean room : rooms) {
            TextView roomView = new TextView(context);
            roomView.setText(room.getRoomName());
            roomView.setPadding(16, 8, 16, 8);
            final boolean selected = room.getDeviceIdList() != null && room.getDeviceIdList().contains(item.getDevId());
            roomView.setSelected(selected);
            roomView.setTextColor(selected ? Color.parseColor("#FF5A28") : Color.GRAY);
            roomView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 再点一次取消选择
                    item.setRoomId(room.getRoomId());
                    item.setChecked(!selected);
                    if (roomListener != null) {
                        roomListener.onConfigRoom(item);
                    }
                }
            });
            holder.rooms.addView(roomView);
        }
    }

    private boolean failedItem(DevConfigFacadeBean item) {
        return !TextUtils.isEmpty(item.getErrorCode());
    }

    @Override
    public int getItemCount() {
        return devices == null ? 0 : devices.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView feedback;
        LinearLayout rooms;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_dev_name);
            feedback = itemView.findViewById(R.id.tv_feedback);
            rooms = itemView.findViewById(R.id.ll_rooms);
        }
    }
}
