package com.tuya.smart.scene.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.tuya.smart.api.tab.BaseTabWidget;
import com.tuya.smart.api.tab.bar.ITabItemUi;

import unnamed.HouseSceneFragment;
import unnamed.TabConfig2;

/**
 * 首页的"场景"tab
 */
public class SceneTabWidget extends BaseTabWidget {

    @Override
    public View createTabView(Context context) {
        ITabItemUi itemUi = TabConfig2.getInstance().createTabItemUi(context);
        itemUi.setTitle(TabConfig2.getInstance().getTitle(context, "scene"));
        itemUi.setIconDrawable(TabConfig2.getInstance().getTabDrawable(context, "scene"));
        return itemUi.getContentView();
    }

    @Override
    public Fragment createFragment() {
        return HouseSceneFragment.getInstance();
    }
}
