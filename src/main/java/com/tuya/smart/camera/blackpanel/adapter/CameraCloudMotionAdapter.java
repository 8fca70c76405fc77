package com.tuya.smart.camera.blackpanel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.camera.base.bean.TimeRangeBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 云台页“云存储”里最近的录像片段：点一项去云存储回放
 */
public class CameraCloudMotionAdapter extends RecyclerView.Adapter<CameraCloudMotionAdapter.MotionHolder> {

    public interface OnItemClickListener {
        void onTimeRangeClick(TimeRangeBean timeRange, int position);
    }

    private final Context context;
    private final List<TimeRangeBean> items = new ArrayList<>();
    private OnItemClickListener listener;

    public CameraCloudMotionAdapter(Context context) {
        this.context = context;
    }

    public void setOnTimeRangeClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void updateTimeRanges(List<TimeRangeBean> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    @Override
    public MotionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setPadding(16, 16, 16, 16);
        return new MotionHolder(view);
    }

    @Override
    public void onBindViewHolder(MotionHolder holder, final int position) {
        final TimeRangeBean bean = items.get(position);
        ((TextView) holder.itemView).setText(new SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                .format(new Date(bean.getStartTime() * 1000L)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTimeRangeClick(bean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class MotionHolder extends RecyclerView.ViewHolder {
        MotionHolder(View itemView) {
            super(itemView);
        }
    }
}
