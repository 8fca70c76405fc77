/*
 * The tab manager used when there is no tab bar. It builds a presenter over the tab lists, takes
 * the first fragment and adds it to fl_main during construction. switchTab does nothing, and the
 * fragment list and current fragment always refer to that one fragment.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.tuya.smart.appshell.R;
import com.tuya.smart.appshell.view.IAppShellView;

import java.util.ArrayList;
import java.util.List;

public class SingleFragmentTabManager extends TabManager implements IAppShellView {

    private AppShellPresenter presenter;
    private Fragment fragment;

    public SingleFragmentTabManager(HostActivity activity, AppShellTabConfig tabs, int initialIndex) {
        super(activity, tabs, initialIndex);
        setupFragment(tabs);
    }

    private void setupFragment(AppShellTabConfig tabs) {
        presenter = new AppShellPresenter(this, tabs);
        // Requires the fragments list to hold at least one fragment.
        fragment = presenter.getFragments().get(0);

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // The fragment's toString is the transaction tag; commit is scheduled, so the fragment may
        // not be attached yet when the constructor returns.
        transaction.add(R.id.fl_main, fragment, fragment.toString()).commit();
    }

    @Override
    public void switchTab(int index, boolean smoothScroll) {
    }

    @Override
    public List<Fragment> getFragments() {
        // Returns a new list on each call, so callers cannot change the manager's state through
        // it.
        List<Fragment> fs = new ArrayList<>();
        fs.add(fragment);
        return fs;
    }

    @Override
    public Fragment getCurrentFragment() {
        return fragment;
    }
}
