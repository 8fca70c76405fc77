package com.tuya.smart.uispecs.component.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.uispecs.R;

/**
 * 文字列表：选中的一项高亮，点击回调位置
 */
public class TextAdapter extends RecyclerView.Adapter<TextAdapter.TextHolder> {
    private String[] items;
    private Context context;
    private int selected;
    private ItemClick itemClick;

    public interface ItemClick {
        void onItemClick(int position);
    }

    public TextAdapter(String[] items, Context context, int selected) {
        this.items = items;
        this.context = context;
        this.selected = selected;
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public TextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextHolder(View.inflate(context, R.layout.uispecs_item_family_dialog_text, null));
    }

    @Override
    public void onBindViewHolder(TextHolder holder, final int position) {
        holder.text.setText(items[position]);
        holder.text.setSelected(position == selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    itemClick.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    static class TextHolder extends RecyclerView.ViewHolder {
        TextView text;

        TextHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv);
        }
    }
}
