package com.tuya.smart.scene.ui.widget.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页场景条：每页两个置顶的一键执行场景
 */
public class HomeScenePagerAdapter extends PagerAdapter {

    public interface GridItemClickListener {
        void onItemClick(int position, SmartSceneBean smartSceneBean);
    }

    private static final int PAGE_SIZE = 2;

    private final Context context;
    private final List<SmartSceneBean> scenes = new ArrayList<>();
    private GridItemClickListener listener;

    public HomeScenePagerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SmartSceneBean> list) {
        scenes.clear();
        if (list != null) {
            scenes.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setGridItemClickListener(GridItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return (scenes.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int page) {
        LinearLayout pageView = new LinearLayout(context);
        pageView.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = page * PAGE_SIZE; i < Math.min(scenes.size(), (page + 1) * PAGE_SIZE); i++) {
            final int position = i;
            final SmartSceneBean bean = scenes.get(i);
            TextView item = new TextView(context);
            item.setText(bean.getName());
            item.setPadding(24, 24, 24, 24);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, bean);
                    }
                }
            });
            pageView.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        container.addView(pageView);
        return pageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
