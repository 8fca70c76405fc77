package com.tuya.smart.camera.uiview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.tuya.smart.camera.base.R;
import com.tuya.smart.camera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.camera.uiview.adapter.item.CheckItem;
import com.tuya.smart.camera.uiview.adapter.item.ClickItem;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.camera.uiview.adapter.item.SeekBarItem;
import com.tuya.smart.camera.uiview.adapter.item.SwitchItem;
import com.tuya.smart.camera.uiview.adapter.item.TextItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版设置列表的适配器：一行显示标题和值，开关条目带开关，可拖动条目带进度条
 */
public class CameraSettingCommonRecycleAdapter extends RecyclerView.Adapter<CameraSettingCommonRecycleAdapter.ItemHolder> {

    private Context context;
    private OnItemOperateListener listener;
    private List<IDisplayableItem> items = new ArrayList<>();

    public CameraSettingCommonRecycleAdapter(Context context, OnItemOperateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setItems(List<IDisplayableItem> items) {
        this.items = items == null ? new ArrayList<IDisplayableItem>() : new ArrayList<>(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.camera_newui_setting_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        final IDisplayableItem item = items.get(position);
        String title = "";
        String value = "";
        boolean clickable = false;
        holder.switchView.setOnCheckedChangeListener(null);
        holder.switchView.setVisibility(View.GONE);
        holder.seekBar.setOnSeekBarChangeListener(null);
        holder.seekBar.setVisibility(View.GONE);
        if (item instanceof NormaItem) {
            title = ((NormaItem) item).getTitle();
        }
        if (item instanceof TextItem) {
            title = ((TextItem) item).getText();
        } else if (item instanceof SwitchItem) {
            holder.switchView.setVisibility(View.VISIBLE);
            holder.switchView.setChecked(((SwitchItem) item).isChecked());
            holder.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    listener.onSwitchChanged(item.getKey(), isChecked);
                }
            });
        } else if (item instanceof CheckItem) {
            value = ((CheckItem) item).isChecked() ? "✓" : "";
            clickable = true;
        } else if (item instanceof ClickItem) {
            value = ((ClickItem) item).getValue();
            clickable = ((ClickItem) item).isClickable();
        } else if (item instanceof CheckClickItem) {
            value = ((CheckClickItem) item).getSubTitle();
            clickable = ((CheckClickItem) item).isClickable();
        } else if (item instanceof SeekBarItem) {
            holder.seekBar.setVisibility(View.VISIBLE);
            holder.seekBar.setProgress(((SeekBarItem) item).getProgress());
            holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    listener.onProgressChanged(item.getKey(), seekBar.getProgress());
                }
            });
        }
        holder.titleView.setText(title == null ? "" : title);
        holder.valueView.setText(value == null ? "" : value);
        if (clickable) {
            final boolean isCheck = item instanceof CheckItem;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isCheck) {
                        listener.onItemCheck(item.getKey(), true);
                    } else {
                        listener.onItemClick(item.getKey());
                    }
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView valueView;
        Switch switchView;
        SeekBar seekBar;

        ItemHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_camera_setting_title);
            valueView = itemView.findViewById(R.id.tv_camera_setting_value);
            switchView = itemView.findViewById(R.id.sw_camera_setting);
            seekBar = itemView.findViewById(R.id.sb_camera_setting);
        }
    }
}
