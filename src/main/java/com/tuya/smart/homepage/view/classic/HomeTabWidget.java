package com.tuya.smart.homepage.view.classic;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.tuya.smart.api.tab.BaseTabWidget;
import com.tuya.smart.api.tab.bar.ITabItemUi;

import unnamed.FamilyFragment;
import unnamed.TabConfig2;

/**
 * 首页的"家"tab：当前家庭的设备
 */
public class HomeTabWidget extends BaseTabWidget {

    @Override
    public View createTabView(Context context) {
        ITabItemUi itemUi = TabConfig2.getInstance().createTabItemUi(context);
        itemUi.setTitle(TabConfig2.getInstance().getTitle(context, "home"));
        itemUi.setIconDrawable(TabConfig2.getInstance().getTabDrawable(context, "home"));
        return itemUi.getContentView();
    }

    @Override
    public Fragment createFragment() {
        return FamilyFragment.newInstance();
    }
}
