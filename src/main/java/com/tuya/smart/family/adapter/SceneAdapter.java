package com.tuya.smart.family.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.tuya.smart.home.sdk.bean.scene.SceneBean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 可多选的场景列表：勾选变化时告诉 OnSelectionChangeListener
 */
public class SceneAdapter extends RecyclerView.Adapter<SceneAdapter.SceneViewHolder> {

    public interface OnSelectionChangeListener {
        void onSelectionChanged(int type, Set<String> selectedSceneIds);
    }

    private final int type;
    private final List<SceneBean> scenes = new ArrayList<>();
    private final Set<String> selected = new LinkedHashSet<>();
    private OnSelectionChangeListener listener;

    public SceneAdapter(int type) {
        this.type = type;
    }

    public void setScenes(List<SceneBean> list) {
        scenes.clear();
        scenes.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public SceneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckBox box = new CheckBox(parent.getContext());
        box.setPadding(32, 32, 32, 32);
        return new SceneViewHolder(box);
    }

    @Override
    public void onBindViewHolder(SceneViewHolder holder, int position) {
        final SceneBean scene = scenes.get(position);
        CheckBox box = (CheckBox) holder.itemView;
        box.setOnCheckedChangeListener(null);
        box.setText(scene.getName());
        box.setChecked(selected.contains(scene.getId()));
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selected.add(scene.getId());
                } else {
                    selected.remove(scene.getId());
                }
                if (listener != null) {
                    listener.onSelectionChanged(type, selected);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return scenes.size();
    }

    static class SceneViewHolder extends RecyclerView.ViewHolder {
        SceneViewHolder(CheckBox itemView) {
            super(itemView);
        }
    }
}
