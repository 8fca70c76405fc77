/*
 * The base for the objects that host the tab shell in an activity. create builds an
 * AppShellTabConfig from the asset. It picks the pager-based manager when more than one tab view
 * exists and the single-fragment manager otherwise. The hooks here are empty defaults that
 * subclasses override as needed.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.List;

public abstract class TabManager {
    protected final HostActivity activity;
    protected AppShellTabConfig tabs;
    protected int initialIndex;

    public static TabManager create(HostActivity activity, int initialIndex) {
        // The default asset name for the tab configuration.
        return create(activity, "tab_config.json", initialIndex);
    }

    public static TabManager create(HostActivity activity, String configFile, int initialIndex) {
        AppShellTabConfig tabs = new AppShellTabConfig(activity, configFile);
        // For example, a config with three visible tabs gets ViewPagerTabManager, while a
        // single-tab config leaves tabViews empty and gets SingleFragmentTabManager.
        return tabs.tabViews.size() > 1 ? new ViewPagerTabManager(activity, tabs, initialIndex)
                : new SingleFragmentTabManager(activity, tabs, initialIndex);
    }

    protected TabManager(HostActivity activity, AppShellTabConfig tabs, int initialIndex) {
        this.activity = activity;
        this.tabs = tabs;
        this.initialIndex = initialIndex;
    }

    public List<Fragment> getFragments() {
        // The default returns null, not an empty list.
        return null;
    }

    public void setOffscreenPageLimit(int initialIndex) {
    }

    public void handleIntent(Intent intent) {
    }

    public void setClickEnabled(boolean enabled) {
    }

    public Fragment getCurrentFragment() {
        return null;
    }

    public void onTabSelected(int index) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
