package com.tuya.smart.scene.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.R;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 推荐场景的动作列表
 */
public class RecommandTaskAdapter extends RecyclerView.Adapter<RecommandTaskAdapter.RecommandViewHolder> {

    public interface RecommandListener {
        // 推荐里的设备本家庭没有：去买
        void onAddDevice(String productId);
    }

    private final Context context;
    private final List<SceneTask> tasks = new ArrayList<>();

    public RecommandTaskAdapter(Context context) {
        this.context = context;
    }

    public void setTasks(List<SceneTask> list) {
        tasks.clear();
        if (list != null) {
            tasks.addAll(list);
        }
    }

    @NonNull
    @Override
    public RecommandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecommandViewHolder(LayoutInflater.from(context).inflate(R.layout.scene_item_recommand, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecommandViewHolder holder, int position) {
        SceneTask task = tasks.get(position);
        holder.addView.setVisibility(View.GONE);
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
        if (deviceBean != null && !TextUtils.isEmpty(deviceBean.getIconUrl())) {
            holder.iconView.setImageURI(deviceBean.getIconUrl());
        } else {
            holder.iconView.setImageResource(R.drawable.scene_control_device_big);
        }
        holder.titleView.setText(task.getEntityName());
        StringBuilder desc = new StringBuilder();
        Map<String, List<String>> display = task.getActionDisplayNew();
        if (display != null) {
            for (List<String> item : display.values()) {
                if (desc.length() > 0) {
                    desc.append(", ");
                }
                desc.append(TextUtils.join(": ", item));
            }
        }
        holder.descView.setText(desc.toString());
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    public static class RecommandViewHolder extends RecyclerView.ViewHolder {
        public View addView;
        public SimpleDraweeView iconView;
        public TextView titleView;
        public TextView descView;

        public RecommandViewHolder(View itemView) {
            super(itemView);
            addView = itemView.findViewById(R.id.tv_recommand_add);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.iv_recommand_icon);
            titleView = (TextView) itemView.findViewById(R.id.tv_recommand_title);
            descView = (TextView) itemView.findViewById(R.id.tv_recommand_desc);
        }
    }
}
