/*
 * The tab manager for multi-tab configurations. It inflates the multi-page layout, builds an
 * AppShellPresenter, feeds the fragments to a pager that cannot be swiped, and connects a
 * TabConfig2 nav bar to the tab and content views. A tab click goes to the presenter, which calls
 * switchTab here to move both the nav bar and the pager. The pager's onPageSelected then updates
 * the nav bar and lets the presenter fire leave/enter callbacks. The initial tab, and later ones
 * from new intents, come from a "tab" extra matched against config names.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.smart.api.tab.bar.INavBar;
import com.tuya.smart.appshell.R;
import com.tuya.smart.appshell.config.TabConfig;
import com.tuya.smart.appshell.view.IAppShellView;
import com.tuya.smart.appshell.widget.NoScrollViewPager;

import java.util.List;

public class ViewPagerTabManager extends TabManager implements ViewPager.OnPageChangeListener, IAppShellView {
    private NoScrollViewPager viewPager;
    private TabFragmentPagerAdapter pagerAdapter;
    private AppShellPresenter presenter;
    private INavBar navBar;

    private HostActivity activity;
    private AppShellTabConfig tabConfig;
    private boolean clickEnabled = false;

    ViewPagerTabManager(HostActivity activity, AppShellTabConfig tabConfig, int initialIndex) {
        super(activity, tabConfig, initialIndex);
        this.activity = activity;
        this.tabConfig = tabConfig;

        setupContainer(initialIndex);
        // Defaults to whether TabConfig2 reports a customized setup; onTabClick passes this flag
        // to selectTab as its smooth-scroll argument.
        clickEnabled = TabConfig2.getInstance().isCustomized();
    }

    @Override
    public void setClickEnabled(boolean enabled) {
        this.clickEnabled = enabled;
    }

    @Override
    public void setOffscreenPageLimit(int initialIndex) {
        // Keeps this many pages on each side of the current page alive in the pager.
        this.viewPager.setOffscreenPageLimit(initialIndex);
    }

    @Override
    public void onTabSelected(int index) {
        super.onTabSelected(index);
        navBar.setBackgroundColor(index);
    }

    private void setupContainer(int index) {
        ViewGroup container = (ViewGroup) activity.findViewById(index);
        activity.getLayoutInflater().inflate(R.layout.appshell_activity_multi_page, container, true);
        // The order matters: the presenter must exist before the pager and nav bar read its lists,
        // and the initial selection comes last because it moves both of them.
        createPresenter(tabConfig);
        setupPager();
        setupNavBar();
        selectInitialTab();
    }

    private void setupPager() {
        pagerAdapter = new TabFragmentPagerAdapter(activity.getSupportFragmentManager());
        pagerAdapter.setFragments(presenter.getFragments());
        viewPager = (NoScrollViewPager) activity.findViewById(R.id.app_shell_container);
        // Swiping is off, so pages change only through tab selection.
        viewPager.setScrollEnabled(false);
        viewPager.setAdapter(pagerAdapter);
    }

    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads clickEnabled at click time, so setClickEnabled takes effect on the next click.
            presenter.onTabClick(activity, v, clickEnabled);
        }
    };

    private void setupNavBar() {
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.ll_narbar);
        navBar = TabConfig2.getInstance().getNavBar();

        navBar.createView(activity, container);
        // The nav bar shows all tab views but marks selection only on content views.
        navBar.setupTabs(presenter.getTabViews(), presenter.getContentViews());
        navBar.setOnTabClickListener(tabClickListener);

        // Registered after the nav bar exists, because onPageSelected uses it.
        viewPager.addOnPageChangeListener(this);
    }

    private void createPresenter(AppShellTabConfig tabConfig) {
        presenter = new AppShellPresenter(this, tabConfig);
    }

    private void selectInitialTab() {
        String scheme = activity.getIntent().getStringExtra("tab");
        if (!TextUtils.isEmpty(scheme)) {
            // An unknown name yields -1, which selectTab maps to the first page.
            presenter.selectTab(findTabIndex(scheme), false);
        } else {
            presenter.selectTab(-1, false);
        }
    }

    private int findTabIndex(String key) {
        for (TabConfig config : tabConfig.configs) {
            if (TextUtils.equals(key, config.name)) {
                // config.index holds the page position that buildTabs assigned to content tabs.
                return config.index;
            }
        }
        return -1;
    }

    @Override
    public void switchTab(int index, boolean animation) {
        navBar.setSelectedTab(index, animation);
        // When the page actually changes, the pager then calls onPageSelected, which reselects the
        // same nav tab (no effect) and runs presenter.onTabChanged.
        viewPager.setCurrentItem(index, animation);
    }

    @Override
    public void handleIntent(Intent intent) {
        String scheme = intent.getStringExtra("tab");
        if (!TextUtils.isEmpty(scheme)) {
            int index = findTabIndex(scheme);

            // Unlike the initial selection, an unknown name here leaves the current tab unchanged.
            if (index >= 0) {
                presenter.selectTab(index, false);
            }
        }
    }

    @Override
    public List<Fragment> getFragments() {
        return pagerAdapter.getFragments();
    }

    @Override
    public Fragment getCurrentFragment() {
        int index = viewPager.getCurrentItem();
        // Null if the pager's position is outside the adapter's list.
        return pagerAdapter.getItem(index);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        navBar.setSelectedTab(position, false);
        // The presenter ignores a repeat of the current position, so only real changes fire
        // leave/enter callbacks.
        presenter.onTabChanged(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
