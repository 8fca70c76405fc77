package com.tuya.smart.scene.logs.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.smart.scene.logs.presenter.bean.LogStatusBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateViewHolder;
import unnamed.ReportViewHolder;

/**
 * 执行日志列表：type 0 为一条执行记录，其它为日期行
 */
public class LogsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<LogStatusBean> data = new ArrayList<>();
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View v, int position, LogStatusBean data);

        void onDetailClick(LogStatusBean data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<LogStatusBean> getData() {
        return data;
    }

    public void setData(List<LogStatusBean> list) {
        data.clear();
        data.addAll(list);
    }

    public void addData(List<LogStatusBean> list) {
        data.addAll(list);
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return ReportViewHolder.create(parent);
        }
        return DateViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final LogStatusBean bean = data.get(position);
        if (holder instanceof ReportViewHolder) {
            ((ReportViewHolder) holder).bind(bean, position == data.size() - 1, listener);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, position, bean);
                    }
                }
            });
        } else {
            ((DateViewHolder) holder).bind(bean);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
