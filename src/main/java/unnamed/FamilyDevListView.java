/*
 * Wraps a view hierarchy with a scroll view pager and a sliding tab strip, inflated using an
 * activity that is held only weakly. bindAdapter attaches the adapter, links the tab strip to the
 * pager and jumps to the first page. Subclasses can swap the layout and view ids through the three
 * protected getters, which the constructor calls during construction.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.tuya.smart.panel.R;
import com.tuya.smart.uispecs.component.PagerSlidingTabStrip;
import com.tuya.smart.uispecs.component.ScrollViewPager;

import java.lang.ref.WeakReference;

public class FamilyDevListView {
    protected View rootView;
    private ScrollViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private WeakReference<Activity> activityRef;

    public FamilyDevListView(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        // Inflated with no parent, so the root view is not attached anywhere until a caller adds
        // it.
        rootView = LayoutInflater.from(activityRef.get()).inflate(getLayoutId(), null);
        viewPager = (ScrollViewPager) rootView.findViewById(getViewPagerId());
        // Keeps up to 4 pages on each side of the current one alive offscreen.
        viewPager.setOffscreenPageLimit(4);
        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(getTabStripId());
        tabStrip.setAllCaps(false);
        tabStrip.setTabIndicatorWidthFollowText(true);
        tabStrip.setAllTabTextBold(true);
    }

    public void release() {
        if (activityRef != null) {
            // Only the activity reference is dropped; the inflated views stay held by this object.
            activityRef.clear();
            activityRef = null;
        }
    }

    public View getRootView() {
        return rootView;
    }

    public void bindAdapter(TabPagerAdapter2 adapter2) {
        viewPager.setAdapter(adapter2);
        // The tab strip is linked after the adapter is set, so it can read the pages it needs for
        // its tabs.
        tabStrip.setViewPager(viewPager);
        resetPage();

    }

    public void refreshTabs() {
        tabStrip.notifyDataSetChanged();
    }

    public void resetPage() {
        viewPager.setCurrentItem(0);
    }

    protected int getLayoutId() {
        return R.layout.panel_activity_family_dev_list;
    }

    protected int getViewPagerId() {
        return R.id.viewpager;
    }

    protected int getTabStripId() {
        return R.id.pager_sliding_tab;
    }
}
