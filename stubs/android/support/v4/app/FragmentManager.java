// Stand-in for the support library's FragmentManager: wraps the framework FragmentManager and maps its fragments back to support Fragments.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final android.app.FragmentManager mFragmentManager;

    public FragmentManager(android.app.FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public android.app.FragmentManager getFrameworkFragmentManager() {
        return mFragmentManager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(mFragmentManager.beginTransaction());
    }

    // Obfuscated name of beginTransaction().
    public FragmentTransaction a() {
        return beginTransaction();
    }

    public boolean executePendingTransactions() {
        return mFragmentManager.executePendingTransactions();
    }

    // Obfuscated name of executePendingTransactions().
    public boolean b() {
        return executePendingTransactions();
    }

    public Fragment findFragmentByTag(String tag) {
        return Fragment.from(mFragmentManager.findFragmentByTag(tag));
    }

    // Obfuscated name of findFragmentByTag(String).
    public Fragment a(String tag) {
        return findFragmentByTag(tag);
    }

    public Fragment findFragmentById(int id) {
        return Fragment.from(mFragmentManager.findFragmentById(id));
    }

    public List<Fragment> getFragments() {
        List<Fragment> result = new ArrayList<>();
        for (android.app.Fragment fragment : mFragmentManager.getFragments()) {
            Fragment support = Fragment.from(fragment);
            if (support != null) {
                result.add(support);
            }
        }
        return result;
    }

    // Obfuscated name of getFragments().
    public List<Fragment> e() {
        return getFragments();
    }

    public int getBackStackEntryCount() {
        return mFragmentManager.getBackStackEntryCount();
    }

    // Obfuscated name of getBackStackEntryCount().
    public int d() {
        return getBackStackEntryCount();
    }
}
