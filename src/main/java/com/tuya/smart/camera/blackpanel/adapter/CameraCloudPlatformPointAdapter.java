package com.tuya.smart.camera.blackpanel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.camera.blackpanel.bean.CloudPlatformPointsBean;

import java.util.List;

/**
 * 云台的记忆点：点一项交给监听者
 */
public class CameraCloudPlatformPointAdapter extends RecyclerView.Adapter<CameraCloudPlatformPointAdapter.PointHolder> {

    public interface OnItemClickListener {
        void onPointClick(CloudPlatformPointsBean bean);
    }

    private final Context context;
    private final List<CloudPlatformPointsBean> points;
    private OnItemClickListener listener;

    public CameraCloudPlatformPointAdapter(Context context, List<CloudPlatformPointsBean> points) {
        this.context = context;
        this.points = points;
    }

    public void setOnPointClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public PointHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setPadding(16, 16, 16, 16);
        return new PointHolder(view);
    }

    @Override
    public void onBindViewHolder(PointHolder holder, int position) {
        final CloudPlatformPointsBean bean = points.get(position);
        ((TextView) holder.itemView).setText(bean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPointClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return points.size();
    }

    static class PointHolder extends RecyclerView.ViewHolder {
        PointHolder(View itemView) {
            super(itemView);
        }
    }
}
