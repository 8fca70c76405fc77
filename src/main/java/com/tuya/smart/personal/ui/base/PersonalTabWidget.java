package com.tuya.smart.personal.ui.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.tuya.smart.api.tab.BaseTabWidget;
import com.tuya.smart.api.tab.bar.ITabItemUi;
import com.tuya.smart.personal.ui.base.fragment.PersonalCenterFragment;

import unnamed.TabConfig2;

/**
 * 首页的"我的"tab
 */
public class PersonalTabWidget extends BaseTabWidget {

    @Override
    public View createTabView(Context context) {
        ITabItemUi itemUi = TabConfig2.getInstance().createTabItemUi(context);
        itemUi.setTitle(TabConfig2.getInstance().getTitle(context, "profile"));
        itemUi.setIconDrawable(TabConfig2.getInstance().getTabDrawable(context, "profile"));
        return itemUi.getContentView();
    }

    @Override
    public Fragment createFragment() {
        return new PersonalCenterFragment();
    }
}
