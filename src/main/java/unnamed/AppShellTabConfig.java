/*
 * Loads tab configurations from an asset and turns each one into a TabInfo by reflectively
 * creating its ITabGetter, which supplies the tab view and the fragment. buildTabs then fills
 * parallel public lists. tabViews holds every displayable tab, while fragments, contentViews and
 * tabGetters hold only tabs that have a fragment, in the same order, so one index addresses all
 * three. Each content tab's TabConfig.index is rewritten to that position, which lets clicks and
 * name lookups map a config back to its page. All of this runs in the constructor.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.tuya.smart.api.tab.ITabGetter;
import com.tuya.smart.appshell.R;
import com.tuya.smart.appshell.config.TabConfig;

import java.util.ArrayList;
import java.util.List;

public class AppShellTabConfig {
    public List<TabConfig> configs;
    public List<TabInfo> tabInfos;

    /**
     * Holds both content tabs and URL-only tabs, so it can be longer than fragments.
     */
    public List<View> tabViews = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    public List<View> contentViews = new ArrayList<>();
    /**
     * Parallel to fragments and contentViews: entry i belongs to the page at position i.
     */
    public List<ITabGetter> tabGetters = new ArrayList<>();

    public AppShellTabConfig(Context context, String configFile) {
        configs = TabConfigCache.loadTabConfigs(context, configFile);
        buildTabs(context);
    }

    private void buildTabs(Context context) {
        tabInfos = createTabInfos(context, configs);

        // Next page position; it advances only for tabs that have a fragment.
        int index = 0;
        // With exactly one parsed tab, only its fragment is kept and tabViews stays empty, so
        // TabManager.create picks the single-fragment manager.
        if (tabInfos.size() == 1) {
            AppLog.debug("AppShellConfig", "single tab");

            // A lone tab without a fragment has nothing to show, so construction fails.
            if (tabInfos.get(0).fragment == null) {
                AppLog.error("AppShellConfig", "no tab for single config");
                throw new RuntimeException("invalid tab config");
            }

            fragments.add(tabInfos.get(0).fragment);
        } else {
            for (TabInfo info : tabInfos) {
                // tabView是最优先和必须要有的
                if (info.view != null) {
                    // A tab stays visible if it can open a URL or show a page. For example,
                    // configs A (fragment), B (URL only) and C (fragment) give tabViews [A,B,C],
                    // contentViews [A,C], and page indices A=0 and C=1.
                    if (!TextUtils.isEmpty(info.config.url) || info.fragment != null) {
                        tabViews.add(info.view);
                        if (info.fragment != null) {
                            fragments.add(info.fragment);
                            contentViews.add(info.view);
                            tabGetters.add(info.tabGetter);
                            info.config.index = index;
                            index++;
                        }
                    } else {
                        AppLog.debug("AppShellConfig", "no valid url or fragment");
                    }
                } else {
                    AppLog.debug("AppShellConfig", "no valid BaseTabView: " + info.config.tabGetter);
                }
            }
        }
    }

    private List<TabInfo> createTabInfos(Context context, List<TabConfig> configs) {
        List<TabInfo> results = new ArrayList<>();
        for (TabConfig config : configs) {
            TabInfo tabInfo = new TabInfo();
            tabInfo.config = config;
            if (!TextUtils.isEmpty(config.tabGetter)) {
                try {
                    // The named class needs a public no-arg constructor and must implement
                    // ITabGetter; any failure, including a wrong type, is caught below and that
                    // config is skipped.
                    Class<?> clazz = ClassLoaderProvider.getClassLoader().loadClass(config.tabGetter);
                    tabInfo.tabGetter = (ITabGetter) clazz.newInstance();
                    tabInfo.view = tabInfo.tabGetter.createTabView(context);
                    if (tabInfo.view != null) {
                        // Stores the config on the view so AppShellPresenter.onTabClick can read
                        // it back.
                        tabInfo.view.setTag(R.layout.appshell_activity_multi_page, config);
                    } else {
                        AppLog.info("AppShellConfig", "parser tabGetter tabview is null: " + config.tabGetter);
                    }

                    // The fragment is created even when the view is null; a single tab needs only
                    // the fragment, while multi-tab building drops tabs that have no view.
                    tabInfo.fragment = tabInfo.tabGetter.createFragment();

                    results.add(tabInfo);
                    AppLog.info("AppShellConfig", "parser tabGetter finish: " + config.tabGetter);
                } catch (Exception e) {
                    AppLog.exception("AppShellConfig", "parser tab config failed : " + config.tabGetter, e);
                }
            } else {
                // Configs with no getter class name are skipped entirely.
                AppLog.error("AppShellConfig", "tabGetter is null: " + config.name);
            }
        }
        return results;
    }
}
