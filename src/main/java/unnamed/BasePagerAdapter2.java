package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 以 Fragment 为页面的 PagerAdapter
 */
public abstract class BasePagerAdapter2 extends FragmentPagerAdapter {

    public BasePagerAdapter2(FragmentManager fm) {
        super(fm);
    }

    @Override
    public abstract Fragment getItem(int position);
}
