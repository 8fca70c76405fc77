package com.tuya.smart.scene.action.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.SceneDeviceBean;
import com.tuyasmart.stencil.adapter.IDevListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择设备页一个房间的设备列表；设备 id 为 "-1" 的一项是"没有设备"的提示
 */
public class SceneDeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDevListAdapter<SceneDeviceBean> {

    public interface OnItemClickListener {
        void onItemClick(SceneDeviceBean bean);
    }

    private final LayoutInflater inflater;
    private final List<SceneDeviceBean> data = new ArrayList<>();
    private OnItemClickListener listener;

    public SceneDeviceListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(List<SceneDeviceBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.scene_item_device_choose, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SceneDeviceBean bean = data.get(position);
        TextView name = (TextView) holder.itemView.findViewById(R.id.tv_device_name);
        TextView room = (TextView) holder.itemView.findViewById(R.id.tv_device_room);
        if (TextUtils.equals(bean.getDevId(), "-1") && !bean.isGroup()) {
            name.setText(R.string.scene_no_device);
            room.setText("");
            holder.itemView.setOnClickListener(null);
            return;
        }
        name.setText(bean.isGroup() ? bean.getGroupName() : bean.getName());
        room.setText(bean.getRoomName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
