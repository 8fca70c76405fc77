/*
 * Builds a tabbed device pager from a layout that the subclass names. The constructor inflates the
 * layout, finds the ScrollViewPager and PagerTab by ids the subclass supplies, and hooks a page
 * listener that sends statistics events. Callers then attach an adapter with setAdapter, which
 * binds the tab strip to the pager and jumps to page 0. After that they drive it through page
 * queries, clearing, tab refresh and root visibility. The activity is held only weakly, and
 * release drops it.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.tuya.smart.uispecs.component.ScrollViewPager;
import com.tuya.smart.uispecs.component.tab.PagerTab;

import java.lang.ref.WeakReference;

public abstract class BaseDevicePager {
    private WeakReference<Activity> activityRef;
    private ScrollViewPager pager;
    private PagerTab pagerTab;

    protected View rootView;

    public BaseDevicePager(Activity activity) {
        activityRef = new WeakReference<>(activity);

        // The three abstract getters are called here, from the base constructor, so subclass
        // overrides run before subclass fields are assigned and must return constants, as
        // FamilyDevListPager's do.
        rootView = LayoutInflater.from(activityRef.get()).inflate(getLayoutRes(), null);
        pager = (ScrollViewPager) rootView.findViewById(getPagerId());
        pagerTab = (PagerTab) rootView.findViewById(getTabId());
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 sends an extra event on top of the one sent for every selection, so
                // selecting page 0 sends two events.
                if (position == 0) {
                    StatUtils2.sendStatEvent("4NO8ufDvZKwToTYY2AogA");
                }
                StatUtils2.sendStatEvent("4u8FFj1aelqnwLIfBsDts");

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    protected abstract int getLayoutRes();

    protected abstract int getPagerId();

    protected abstract int getTabId();

    /**
     * Clears only the activity reference; the inflated views and the pager stay in place. A second
     * call does nothing because the field is nulled.
     */
    public void release() {
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Order matters: the tab strip reads its pages from the pager, so the adapter is set first,
     * and the pager then returns to page 0.
     */
    public void setAdapter(BaseItemAdapter adapter) {
        pager.setAdapter(adapter);
        pagerTab.setViewPager(pager);
        selectFirstPage();
    }

    public void clearPages() {
        pager.removeAllViews();
    }

    public void updatePagerTab() {
        pagerTab.refresh();
    }

    public int getCurrentPage() {
        return pager.getCurrentItem();
    }

    public void selectFirstPage() {
        pager.setCurrentItem(0);
    }

    /**
     * Any value other than View.VISIBLE, including INVISIBLE, goes through ViewUtils2.hide.
     */
    public void setRootVisible(int visible) {
        if (visible == View.VISIBLE) {
            ViewUtils2.show(rootView);
        } else {
            ViewUtils2.hide(rootView);
        }
    }
}
