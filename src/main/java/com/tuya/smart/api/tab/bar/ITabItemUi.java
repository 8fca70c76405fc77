package com.tuya.smart.api.tab.bar;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface ITabItemUi {

    void setIconDrawable(Drawable iconDrawable);

    void setIconResources(int unselectedIconId, int selectedIconId);

    void setIconColors(int unselectedColor, int selectedColor);

    void setTitle(String title);

    void setRedPointViewVisible(boolean show);

    View getContentView();
}
