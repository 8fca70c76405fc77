/*
 * Inflates a pager screen from an Activity without attaching it, finds its ScrollViewPager, and
 * hands the root view to the caller to place. The activity is held weakly and can be dropped with
 * clearActivity. Setting an adapter always returns the pager to the first page.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.smart.scene.R;
import com.tuya.smart.uispecs.component.IScrollManager;
import com.tuya.smart.uispecs.component.ScrollViewPager;
import com.tuya.smart.uispecs.component.tab.PagerTab;

import java.lang.ref.WeakReference;

public class ScenePagerController {
    protected View rootView;
    private ScrollViewPager viewPager;
    private WeakReference<Activity> activityRef;
    private PagerTab tab;
    private IScrollManager scrollManager;
    public ScenePagerController(Activity activity) {
        activityRef = new WeakReference<>(activity);
        // getLayoutId and getViewPagerId are called from the constructor, so an override runs
        // before any subclass fields are set and must not depend on them.
        rootView = LayoutInflater.from(activityRef.get()).inflate(getLayoutId(), (ViewGroup) null);
        viewPager = (ScrollViewPager) rootView.findViewById(getViewPagerId());
        // Keeps up to four pages on each side of the current one alive instead of recreating them
        // on swipe.
        viewPager.setOffscreenPageLimit(4);
        scrollManager = new ViewPagerScroller(viewPager);
    }

    protected int getLayoutId() {
        return R.layout.scene_activity_family_dev_list;
    }

    protected int getViewPagerId() {
        return R.id.viewpager;
    }

    public ScrollViewPager getViewPager() {
        return viewPager;
    }

    public void setTab(PagerTab tab) {
        this.tab = tab;
    }

    public void clearActivity() {
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }

    public View getRootView() {
        return rootView;
    }

    public void setAdapter(RoomDevicePagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        showFirstPage();
    }

    /**
     * Does nothing until setTab has been called.
     */
    public void refreshTab() {
        if (tab != null) {
            tab.refresh();
        }
    }

    public void showFirstPage() {
        viewPager.setCurrentItem(0);
    }

}
