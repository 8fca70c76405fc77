package com.tuya.smart.scene.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.sceneui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景页的列表：type 0 一键执行（点击执行），type 1 自动化（开关）
 */
public class HomeSceneListAdapter extends RecyclerView.Adapter<HomeSceneListAdapter.SceneHolder> {

    public interface ManualAndSmartClickListener {
        /** 点击场景 */
        void onSceneClick(int pos, SmartSceneBean sceneBean);

        /** 自动化的开关 */
        void onSwitchClick(SmartSceneBean sceneBean, int pos);

        /** 编辑 */
        void onEditClick(SmartSceneBean sceneBean);
    }

    /** 列表项之间的间隔 */
    public static class a extends RecyclerView.ItemDecoration {
        private final int spanCount;
        private final int spacing;
        private final int edge;

        public a(Context context, int spanCount, int spacing, int edge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.edge = edge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = spanCount > 0 ? position % spanCount : 0;
            outRect.left = column == 0 ? edge : spacing / 2;
            outRect.right = column == spanCount - 1 ? edge : spacing / 2;
            outRect.bottom = spacing;
        }
    }

    private final Context context;
    private final Integer type;
    private final List<SmartSceneBean> scenes = new ArrayList<>();
    private ManualAndSmartClickListener listener;

    public HomeSceneListAdapter(Context context, Integer type) {
        this.context = context;
        this.type = type;
    }

    public void setData(List<SmartSceneBean> list) {
        scenes.clear();
        if (list != null) {
            scenes.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setManualAndSmartClickListener(ManualAndSmartClickListener listener) {
        this.listener = listener;
    }

    @Override
    public SceneHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SceneHolder(LayoutInflater.from(context).inflate(R.layout.scene_item_home_scene, parent, false));
    }

    @Override
    public void onBindViewHolder(SceneHolder holder, int position) {
        final SmartSceneBean bean = scenes.get(position);
        final int pos = position;
        holder.title.setText(bean.getName());
        boolean smart = type != null && type == 1;
        holder.switchView.setVisibility(smart && bean.getId() != null ? View.VISIBLE : View.GONE);
        holder.switchView.setSelected(bean.isEnabled());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSceneClick(pos, bean);
                }
            }
        });
        holder.switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    bean.setEnabled(!bean.isEnabled());
                    v.setSelected(bean.isEnabled());
                    listener.onSwitchClick(bean, pos);
                }
            }
        });
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEditClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return scenes.size();
    }

    static class SceneHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView more;
        ImageView switchView;

        SceneHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_scene_name);
            more = itemView.findViewById(R.id.iv_scene_more);
            switchView = itemView.findViewById(R.id.iv_scene_switch);
        }
    }
}
