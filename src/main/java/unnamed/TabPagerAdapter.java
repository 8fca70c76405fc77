/*
 * Serves a fixed array of fragments to a pager through BasePagerAdapter2, with an optional
 * parallel array of titles. getItem and getFragment return the same array entry for a position,
 * and the page count is the length of the fragment array.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class TabPagerAdapter extends BasePagerAdapter2 {

    private String[] titles;
    private Fragment[] fragments;

    public Fragment[] getFragments() {
        return fragments;
    }

    public TabPagerAdapter(FragmentManager fm, String[] titles, Fragment[] fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    public TabPagerAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {

        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read at the same index as fragments, so the titles array must be at least as
        // long as the fragment array.
        return titles[position];
    }

    public Fragment getFragment(int position) {
        return fragments[position];
    }
}
