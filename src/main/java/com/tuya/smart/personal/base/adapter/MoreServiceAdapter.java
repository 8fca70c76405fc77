package com.tuya.smart.personal.base.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.personal.base.bean.ServiceBean;
import com.tuya.smart.personal.base.bean.SingleServiceBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceListAdapter;

/**
 * "更多服务"的分组列表：每组一个标题，下面是该组的服务
 */
public class MoreServiceAdapter extends RecyclerView.Adapter<MoreServiceAdapter.GroupHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, SingleServiceBean bean);
    }

    private List<ServiceBean> groups = new ArrayList<>();
    private OnItemClickListener listener;

    public void setData(List<ServiceBean> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(parent.getContext());
        RecyclerView list = new RecyclerView(parent.getContext());
        list.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        layout.addView(title);
        layout.addView(list);
        return new GroupHolder(layout, title, list);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
        ServiceBean group = groups.get(position);
        holder.title.setText(group.getTitle());
        ServiceListAdapter adapter = new ServiceListAdapter();
        adapter.setServices(group.getList());
        adapter.setOnItemClickListener(listener);
        holder.list.setAdapter(adapter);
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final RecyclerView list;

        GroupHolder(LinearLayout itemView, TextView title, RecyclerView list) {
            super(itemView);
            this.title = title;
            this.list = list;
        }
    }
}
