package com.tuya.smart.api.tab.bar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface INavBar {

    View createView(Context context, ViewGroup container);

    void setupTabs(List<View> tabViews, List<View> contentViews);

    void setBackgroundColor(int color);

    void setOnTabClickListener(View.OnClickListener listener);

    void setSelectedTab(int index, boolean smoothScroll);
}
