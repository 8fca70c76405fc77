/*
 * A mutable holder that links one TabConfig to the getter, tab view and fragment created from it;
 * the view or the fragment may be null.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

import com.tuya.smart.api.tab.ITabGetter;
import com.tuya.smart.appshell.config.TabConfig;

public class TabInfo {
    public TabConfig config;
    public View view;
    public ITabGetter tabGetter;
    public Fragment fragment;
}
