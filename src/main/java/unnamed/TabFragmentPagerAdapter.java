/*
 * A pager adapter backed by its own copy of a fragment list. setFragments replaces that copy and
 * notifies the pager, and getItem and getCount read it. instantiateItem swaps in whatever instance
 * the base class returns, so the list tracks the fragments actually in use.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentPagerAdapter extends BasePagerAdapter2 {
    private List<Fragment> fragments = new ArrayList<>();

    public TabFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * 用 FragmentManager 实际返回的 Fragment 替换列表中对应位置的 Fragment
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // When the base returns a different instance than the list holds at this position, the
        // entry is replaced, so later getItem calls return the fragment actually shown.
        Object object = super.instantiateItem(container, position);

        Fragment fragment = getItem(position);
        if (object != fragment) {
            if (position >= 0 && position < fragments.size()) {
                fragments.set(position, (Fragment) object);
            }
        }
        return object;
    }

    @Override
    public Fragment getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        if (position >= 0 && position < fragments.size()) {
            return fragments.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    public void setFragments(List<Fragment> fragments) {
        // Copies the entries, so later changes to the passed list do not affect the adapter; null
        // leaves it empty.
        this.fragments.clear();
        if (fragments != null) {
            this.fragments.addAll(fragments);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, including any swaps made in instantiateItem.
     */
    public List<Fragment> getFragments() {
        return fragments;
    }
}
