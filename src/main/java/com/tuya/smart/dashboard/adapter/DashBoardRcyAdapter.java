package com.tuya.smart.dashboard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.dashboard.bean.DashBoardBean;
import com.tuya.smart.dashboard.view.classic.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 看板上的传感器数据
 */
public class DashBoardRcyAdapter extends RecyclerView.Adapter<DashBoardRcyAdapter.ItemHolder> {

    public interface OnRecyclerViewListener {
        void onItemClick(View view, int position);
    }

    private final LayoutInflater inflater;
    private List<DashBoardBean> data = new ArrayList<>();
    private OnRecyclerViewListener listener;

    public DashBoardRcyAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<DashBoardBean> beans) {
        data = beans;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener listener) {
        this.listener = listener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(inflater.inflate(R.layout.homepage_item_dashboard, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, final int position) {
        DashBoardBean bean = data.get(position);
        holder.valueView.setText(bean.getValue() + (bean.getUnit() != null ? bean.getUnit() : ""));
        holder.nameView.setText(bean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView valueView;
        TextView nameView;

        ItemHolder(View itemView) {
            super(itemView);
            valueView = (TextView) itemView.findViewById(R.id.tv_dashboard_value);
            nameView = (TextView) itemView.findViewById(R.id.tv_dashboard_name);
        }
    }
}
