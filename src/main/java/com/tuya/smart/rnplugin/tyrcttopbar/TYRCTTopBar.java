/*
 * Supplies an Android Toolbar to React Native, titled and given a menu through a PanelItem built
 * from the current activity's intent extras. The constructor registers an activity-result listener
 * before any toolbar exists; on request 1092 with RESULT_OK it either finishes the activity or
 * replaces the toolbar title. The toolbar, context, config and menu kit are fields overwritten on
 * each createViewInstance, so props, clicks and results act on the most recently created toolbar.
 */
package com.tuya.smart.rnplugin.tyrcttopbar;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import unnamed.ActivityIntentExtras;
import unnamed.PanelItem;
import unnamed.PanelItemFactory2;
import unnamed.PanelTarget2;

public class TYRCTTopBar extends AbsRCTTopBar {
    private ReactContext mReactContext;

    private PanelTarget2 mConfig;
    private ThemedReactContext mContext;
    private PanelItem mTopMenuKit;

    private Toolbar toolbar;

    public TYRCTTopBar(ReactContext reactContext) {
        mReactContext = reactContext;
        // Registered once per manager instance; it may fire before createViewInstance, which is
        // why the title update checks for a null toolbar.
        mReactContext.addActivityEventListener(createActivityEventListener());
    }
    public ReactContext getReactApplicationContext() {
        return mReactContext;
    }
    @Override
    protected Toolbar createViewInstance(ThemedReactContext reactContext) {
        // Replaces the context from the constructor with the themed one for this view.
        mReactContext = reactContext;
        toolbar = new Toolbar(mReactContext);

        Activity activity = mReactContext.getCurrentActivity();
        // Device id, group id, share flag and virtual-device flag are read from the current
        // activity's intent extras.
        mConfig = new PanelTarget2.PanelTargetBuilder()
                .setDevId(ActivityIntentExtras.getDevId(activity))
                .setGroupId(ActivityIntentExtras.getGroupId(activity))
                .setCompact(ActivityIntentExtras.isShare(activity))
                .setTaste(ActivityIntentExtras.isVirtualDevice(activity))
                .build();

        mTopMenuKit = PanelItemFactory2.create(mConfig);
        toolbar.setPopupTheme(R.style.ToolbarPopupTheme);
        toolbar.setTitleTextAppearance(mReactContext, R.style.toolbar_action_text);
        // Click listeners read this at click time to reach whichever activity is current then.
        mContext = reactContext;
        toolbar.setTitle(mTopMenuKit.getTitle());
        return toolbar;
    }
    @Override
    @ReactProp(name = "showBackIcon")
    public void setShowBackIcon(final Toolbar toolbar,boolean isShow){
        // Passing false leaves any earlier icon and listener in place.
        if(isShow){
            toolbar.setNavigationIcon(R.drawable.tysmart_back_white);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.getCurrentActivity().finish();
                }
            });
        }
    }
    @Override
    @ReactProp(name = "showRightMenu")
    public void setShowRightMenu(final Toolbar toolbar,boolean isShow){
        if(isShow){
            toolbar.inflateMenu(R.menu.panel_toolbar_default);
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Any menu item opens the panel; the clicked item is not inspected.
                    mTopMenuKit.openPanel(mContext.getCurrentActivity());
                    return false;
                }
            });
        }
    }
    @Override
    @ReactProp(name = "title")
    public void setTitle(Toolbar bar,String title){
        // The title prop takes effect only for panel type 4; otherwise the PanelItem title set at
        // creation stays.
        if (mConfig.getPanelType() == 4) {
            toolbar.setTitle(title);
        }
    }
    private void updateTopBarTitleForNative(String title) {
        if (toolbar != null) {
            // A child view with id toolbar_title is preferred; without one the Toolbar's own title
            // is used.
            TextView textView = (TextView) toolbar.findViewById(R.id.toolbar_title);
            if (textView != null) {
                textView.setText(title);
            } else {
                toolbar.setTitle(title);
            }
        }
    }
    private ActivityEventListener createActivityEventListener() {
          return new BaseActivityEventListener() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                if (requestCode == 1092 && resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // The exit flag wins: with both the exit flag and a title present, the
                        // activity finishes and the title is ignored.
                        boolean needExit = data.getBooleanExtra("extra_result_need_exit", false);
                        if (needExit) {
                            activity.finish();
                        } else {
                            String title = data.getStringExtra("extra_result_change_title");
                            // A missing or empty title leaves the current one unchanged.
                            if (!TextUtils.isEmpty(title)) {
                                updateTopBarTitleForNative(title);
                            }
                        }
                    }
                }
            }
        };
    }
}
