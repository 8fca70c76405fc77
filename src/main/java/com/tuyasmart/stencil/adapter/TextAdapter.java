package com.tuyasmart.stencil.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字列表：每行一段文字，行布局的根视图是 TextView
 */
public class TextAdapter extends RecyclerView.Adapter<TextAdapter.TextHolder> {
    private final Context context;
    private int itemLayout;
    private final List<String> data = new ArrayList<>();

    public TextAdapter(Context context) {
        this.context = context;
    }

    public void setItemLayout(int itemLayout) {
        this.itemLayout = itemLayout;
    }

    public void setData(List<String> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public TextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextHolder(LayoutInflater.from(context).inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(TextHolder holder, int position) {
        ((TextView) holder.itemView).setText(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class TextHolder extends RecyclerView.ViewHolder {
        TextHolder(View itemView) {
            super(itemView);
        }
    }
}
