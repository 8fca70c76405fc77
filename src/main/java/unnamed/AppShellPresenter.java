/*
 * Links a tab-shell view to the tab lists built by AppShellTabConfig. It clamps requested tab
 * indices before asking the view to switch, and passes leave/enter events to tab getters that
 * implement ITabChangeListener. On a tab click, a matching BaseTabWidget may first veto it;
 * otherwise the TabConfig stored in the view's tag either selects a content tab or opens its URL.
 * currentIndex is the shared state: selectTab seeds it once, and onTabChanged updates it after
 * each page change.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.tuya.smart.api.tab.BaseTabWidget;
import com.tuya.smart.api.tab.ITabChangeListener;
import com.tuya.smart.appshell.R;
import com.tuya.smart.appshell.config.TabConfig;
import com.tuya.smart.appshell.view.IAppShellView;

import java.util.List;

public class AppShellPresenter {
    private final IAppShellView view;
    private AppShellTabConfig tabModel;

    /**
     * -1 means no tab has been selected yet; the first selectTab call fills it in.
     */
    private int currentIndex = -1;

    public AppShellPresenter(IAppShellView view, AppShellTabConfig tabModel) {
        this.view = view;
        this.tabModel = tabModel;
    }

    public void selectTab(int index, boolean smoothScroll) {
        // Out-of-range indices, including the -1 that means no preference, fall back to the first
        // page; for example, index 5 with 3 content views becomes 0.
        if (index < 0 || index >= tabModel.contentViews.size()) {
            index = 0;
        }

        // Only the first selection seeds currentIndex, so onTabChanged can still compare against
        // the old tab when it fires leave/enter.
        if (currentIndex < 0) {
            currentIndex = index;
        }

        view.switchTab(index, smoothScroll);
    }

    public List<Fragment> getFragments() {
        return tabModel.fragments;
    }

    public List<View> getTabViews() {
        return tabModel.tabViews;
    }

    public List<View> getContentViews() {
        return tabModel.contentViews;
    }

    public void onTabChanged(int index) {
        if (currentIndex == index) {
            return;
        }

        // tabGetters is parallel to contentViews, so a page position is also the index of its
        // getter.
        if (tabModel.tabGetters.get(currentIndex) instanceof ITabChangeListener) {
            ((ITabChangeListener) tabModel.tabGetters.get(currentIndex)).onTabLeave();
        }

        if (tabModel.tabGetters.get(index) instanceof ITabChangeListener) {
            ((ITabChangeListener) tabModel.tabGetters.get(index)).onTabEnter();
        }

        currentIndex = index;
    }

    public void onTabClick(Activity activity, View tabView, boolean clickEnabled) {
        boolean intercept = false;
        for (TabInfo tabInfo : tabModel.tabInfos) {
            // Identity comparison finds the TabInfo that created this exact view, and the first
            // match ends the search.
            if (tabInfo.view == tabView && tabInfo.tabGetter instanceof BaseTabWidget) {
                BaseTabWidget widget = (BaseTabWidget) tabInfo.tabGetter;
                intercept = widget.interceptClick(tabView);
                break;
            }
        }

        if (intercept) {
            AppLog.info("AppShellPresenter", "onTabClick intercept");
            return;
        }

        // The TabConfig was stored on the view under this layout id as the tag key when the view
        // was created.
        Object tabConfig = tabView.getTag(R.layout.appshell_activity_multi_page);
        if (tabConfig instanceof TabConfig) {
            TabConfig config = (TabConfig) tabConfig;

            // A tab with no URL is a content tab selected by its page index; a tab with a URL
            // navigates instead of switching pages.
            if (TextUtils.isEmpty(config.url)) {
                selectTab(config.index, clickEnabled);
            } else {
                SchemeNavigator.openScheme(activity, config.url);
            }
        } else {
            AppLog.error("AppShellPresenter", "tab click, unknown error");
        }
    }
}
