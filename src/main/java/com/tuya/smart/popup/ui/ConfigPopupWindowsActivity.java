/*
 * Hosts a single container that shows one configuration fragment at a time, starting with a
 * PopupConfigDialogFragment built from the intent's "key_device_json" string list. Shown fragments
 * are recorded in fragmentMap under their toString() value. Before each new fragment is shown, and
 * again on destroy, each recorded entry whose fragment the manager still returns for that key and
 * is not detached is removed, both from the manager and from the map. Back presses pass through
 * canExit, which asks each such fragment's isExitAllowed before letting the activity handle the
 * press.
 */
package com.tuya.smart.popup.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.AnimRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.popup.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.BaseActivity;
import unnamed.ConfigFragment;
import android.support.v4.app.FragmentTransaction;
import unnamed.PopupConfigDialogFragment;
import unnamed.StatusBarUtil;

public class ConfigPopupWindowsActivity extends BaseActivity {

    /**
     * Keys are each fragment's toString() value, so two distinct fragment objects never share an
     * entry; the values themselves are never read back, only the keys.
     */
    private ConcurrentHashMap<String, ConfigFragment> fragmentMap = new ConcurrentHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Empty fallback, used only when getIntent() is null; if an intent exists but lacks the
        // extra, the Android getter returns null and that null is passed on instead.
        ArrayList<String> list = new ArrayList<String>();
        setContentView(R.layout.popup_config_container);
        showFragment(PopupConfigDialogFragment.newInstance(getIntent() != null? getIntent().getStringArrayListExtra("key_device_json"):list));

    }

    @Override
    public String getPageName() {
        return "WifiDevConfigActivity";
    }

    @Override
    public boolean isDefaultScreenOrientation() {
        return false;
    }

    @Override
    public void initSystemBarColor() {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT, true, true);
    }

    private void showFragment(ConfigFragment fragment, @AnimRes int enter, @AnimRes int exit, @AnimRes int pop_enter, @AnimRes int pop_exit) {
        // Runs before the new fragment is recorded, so this call can never remove the fragment it
        // is about to show.
        removeDetachedFragments();
        // The same toString() string is passed with the fragment two lines below, which keeps the
        // map key and that string identical for later lookups.
        fragmentMap.put(fragment.toString(), fragment);

        FragmentTransaction ft = getSupportFragmentManager().a();
        ft.a(enter, exit, pop_enter, pop_exit);
        ft.b(R.id.frame_layout_container, fragment, fragment.toString()).d();
    }

    public void showFragment(ConfigFragment fragment) {
        // Passes 0 for all four animation resource ids.
        showFragment(fragment, 0, 0, 0, 0);
    }

    // Removes every tracked fragment that is still attached
    public void removeDetachedFragments() {
        FragmentManager fgManager = getSupportFragmentManager();
        List<Fragment> fragmentList = fgManager.e();
        // When the manager reports no fragment list, nothing is removed and the map keeps every
        // entry.
        if (fragmentList != null) {
            L.d("WifiDevConfigActivity", "fragment size:" + fragmentList.size());
            Iterator<Map.Entry<String, ConfigFragment>> iterator = fragmentMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ConfigFragment> next = iterator.next();
                Fragment topFragment = fgManager.a(next.getKey());
                // Entries whose key yields no fragment, or a detached one, stay in the map and are
                // examined again on the next call.
                if (topFragment != null && !topFragment.isDetached()) { //remove fragment
                    fgManager.a().a(topFragment).d();
                    // Removing through the iterator is allowed on a ConcurrentHashMap entry set
                    // and does not break the ongoing loop.
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        tryExit();
    }

    public void tryExit() {
        // A refusal swallows the back press entirely, so neither the back stack nor the activity
        // changes.
        if (!canExit()) return;
        L.d("WifiDevConfigActivity", "backStackEntryCount: " + getSupportFragmentManager().d());
        super.onBackPressed();
    }

    // Exit only when every attached tracked fragment allows it
    private boolean canExit() {
        FragmentManager fgManager = getSupportFragmentManager();
        List<Fragment> fragmentList = fgManager.e();
        // With no fragment list the check is skipped and exit is allowed.
        if (fragmentList != null) {
            L.d("WifiDevConfigActivity", "fragment size:" + fragmentList.size());
            for (Map.Entry<String, ConfigFragment> next : fragmentMap.entrySet()) {
                // The lookup uses only the map key, and the result is cast to ConfigFragment, so
                // anything stored under that key must be a ConfigFragment.
                ConfigFragment fragment = (ConfigFragment) fgManager.a(next.getKey());
                if (fragment != null && !fragment.isDetached() && !fragment.isExitAllowed()) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown, using the same removal pass that precedes each show.
        removeDetachedFragments();
    }
}
