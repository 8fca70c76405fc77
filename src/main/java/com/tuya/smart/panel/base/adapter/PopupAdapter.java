package com.tuya.smart.panel.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.panel.R;

import java.util.List;

/**
 * 弹出列表：每项一个名称，点击回调名称
 */
public class PopupAdapter extends RecyclerView.Adapter<PopupAdapter.NameHolder> {

    public interface OnItemClickListener {
        void onItemClick(String s);
    }

    private Context context;
    private List<String> names;
    private OnItemClickListener onItemClickListener;

    public PopupAdapter(Context context, List<String> names) {
        this.context = context;
        this.names = names;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public NameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NameHolder(LayoutInflater.from(context).inflate(R.layout.panel_link_popup_item, parent, false));
    }

    @Override
    public void onBindViewHolder(NameHolder holder, int position) {
        final String name = names.get(position);
        holder.name.setText(name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(name);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    static class NameHolder extends RecyclerView.ViewHolder {
        TextView name;

        NameHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView;
        }
    }
}
