package com.tuya.smart.rnplugin.tyrcttopbar;

import android.support.v7.widget.Toolbar;

import com.facebook.react.uimanager.SimpleViewManager;

/**
 * RN 面板顶栏（原生 Toolbar）
 */
public abstract class AbsRCTTopBar extends SimpleViewManager<Toolbar> {

    @Override
    public String getName() {
        return "TYRCTTopBar";
    }

    public abstract void setShowBackIcon(Toolbar toolbar, boolean isShow);

    public abstract void setShowRightMenu(Toolbar toolbar, boolean isShow);

    public abstract void setTitle(Toolbar toolbar, String title);
}
