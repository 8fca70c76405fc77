/*
 * Replaces the private scroller field of a ViewPager with a FixedDurationScroller2 built from the
 * pager's context.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.tuya.smart.uispecs.component.IScrollManager;

import java.lang.reflect.Field;

public class ViewPagerScroller implements IScrollManager {
    private FixedDurationScroller2 scroller;
    private ViewPager viewPager;
    private boolean scrollerReplaced = false;

    public ViewPagerScroller(ViewPager viewPager) {
        this.scroller = new FixedDurationScroller2(viewPager.getContext());
        this.viewPager = viewPager;

        // Swap the pager's private scroller for our own via reflection.
        try {
            Field e = ViewPager.class.getDeclaredField("mScroller");
            e.setAccessible(true);
            // If the field is missing or inaccessible, the exception is swallowed, the pager keeps
            // its own scroller and scrollerReplaced records false.
            e.set(viewPager, this.scroller);
            this.scrollerReplaced = true;
        } catch (Exception ex) {
            this.scrollerReplaced = false;
        }

    }
}
