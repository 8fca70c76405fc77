package unnamed;

import android.support.v4.view.PagerAdapter;

/**
 * 以 View 为页面的 PagerAdapter
 */
public abstract class BasePagerAdapter3 extends PagerAdapter {
}
