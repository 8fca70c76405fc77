/*
 * A bottom navigation bar that inflates its layout into a container, lays out the supplied tab
 * views side by side with equal weight, and marks the selected content view. createView must run
 * before setupTabs, because setupTabs looks up children of the inflated view. The click and
 * selection methods use the lists that setupTabs stores.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tuya.smart.api.tab.bar.INavBar;
import com.tuya.smart.appshell.R;

import java.util.List;

public class BottomNavBar implements INavBar {

    private View navBarView;
    private ViewGroup tabContainer;
    private View divider;
    private List<View> tabViews;
    private List<View> contentViews;

    /**
     * -1 means nothing is selected, so the first setSelectedTab call always applies.
     */
    private int selectedIndex = -1;

    @Override
    public View createView(Context context, ViewGroup container) {
        navBarView = View.inflate(context, R.layout.appshell_nav_bar, container);
        return navBarView;
    }

    @Override
    public void setupTabs(List<View> tabViews, List<View> contentViews) {
        this.tabViews = tabViews;
        this.contentViews = contentViews;

        tabContainer = (LinearLayout) navBarView.findViewById(R.id.tab_widget);

        for (View view : this.tabViews) {
            // Zero width with weight 1 splits the row evenly; four tabs each take a quarter.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            tabContainer.addView(view, lp);
        }

        divider = navBarView.findViewById(R.id.tab_divider);
    }

    @Override
    public void setBackgroundColor(int color) {
        if (tabContainer != null) {
            tabContainer.setBackgroundColor(color);
        }
    }

    @Override
    public void setOnTabClickListener(View.OnClickListener listener) {
        for (View tabView : tabViews) {
            tabView.setOnClickListener(listener);
        }
    }

    @Override
    public void setSelectedTab(int index, boolean smoothScroll) {
        // Selection is indexed over contentViews, not tabViews, so it matches page positions.
        int contentSize = contentViews.size();
        if (contentSize <= 0)
            return;

        // Clamps rather than rejects: with 3 content views, -2 becomes 0 and 7 becomes 2.
        if (index < 0)
            index = 0;
        else if (index >= contentSize)
            index = contentSize - 1;

        // Skips the loop when the clamped index is already the selected one.
        if (selectedIndex == index)
            return;

        selectedIndex = index;

        for (int i = 0; i < contentSize; i++) {
            contentViews.get(i).setSelected(i == selectedIndex);
        }
    }
}
