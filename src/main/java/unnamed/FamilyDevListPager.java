/*
 * Specializes the device pager for the family home screen: it supplies the layout, pager and tab
 * ids, finds the header, tools strip, tab container, shadow line and empty view, and opens a
 * function popup from the room-settings icon. Each popup item reports back through
 * itemClickListener, which maps the item's integer tag to a presenter action and then dismisses
 * the popup. setPresenter must be called before the room-settings icon is tapped, since the click
 * handler reads the presenter's family index and style. The IPullView passed in blocks the popup
 * while a pull-to-refresh is running.
 */
package unnamed;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tuya.smart.homepage.view.classic.R;
import com.tuya.smart.homepage.view.classic.fragment.IPullView;

public class FamilyDevListPager extends BaseDevicePager {

    private LinearLayout toolsLayout;
    private RelativeLayout tabContainer;
    private View roomSetView;
    private View shadowLine;
    private IPullView pullView;
    private FuncPopupHelper funcPopup;
    private HomePagePresenter presenter;
    private LinearLayout emptyView;

    public FamilyDevListPager(Activity activity, IPullView pullView) {
        super(activity);
        this.pullView = pullView;
        // These views are looked up on rootView, which the base constructor has already inflated
        // from getLayoutRes().
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.abl_header);
        toolsLayout = (LinearLayout) rootView.findViewById(R.id.ll_tools);
        roomSetView = rootView.findViewById(R.id.iv_room_set);
        tabContainer = (RelativeLayout) rootView.findViewById(R.id.rl_tab_container);
        shadowLine = rootView.findViewById(R.id.line_shadow);
        // itemClickListener is a field initializer, which runs after super() returns and before
        // this line, so the popup receives a non-null listener.
        funcPopup = new FuncPopupHelper(activity, itemClickListener);
        roomSetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatUtils2.sendStatEvent("3cfa25e20fc51de6a614d2dca99441b6");
                // Taps are ignored while the pull view reports a refresh in progress.
                if (FamilyDevListPager.this.pullView.isRefreshing()) return;
                // The popup's item state is set from the presenter's current family index before
                // each show.
                funcPopup.setFuncState(presenter.getFamilyIndex());
                funcPopup.show(roomSetView, presenter.getStyle());
            }
        });
        emptyView = (LinearLayout) rootView.findViewById(R.id.ll_empty_view);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.homepage_classic_layout_family_dev_list;
    }

    @Override
    protected int getPagerId() {
        return R.id.viewpager;
    }

    @Override
    protected int getTabId() {
        return R.id.pager_sliding_tab;
    }

    private AppBarLayout appBarLayout;

    public void setPresenter(HomePagePresenter presenter) {
        this.presenter = presenter;
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * The tools layout becomes visible with the first view added and stays visible; FamilyFragment
     * adds the dashboard and the scene strip here.
     */
    public void addToolsView(View view) {
        toolsLayout.setVisibility(View.VISIBLE);
        toolsLayout.addView(view);
    }

    public void setTabContainerVisible(boolean show) {
        if (tabContainer != null) {
            if (show) {
                ViewUtils2.show(tabContainer);
            } else {
                ViewUtils2.hide(tabContainer);
            }
        }
    }

    /**
     * When the argument is true, the empty view is shown and the tab container and shadow line are
     * hidden. When it is false, the empty view is hidden and the shadow line shown, and the tab
     * container is left as it was. FamilyFragment passes true when the room list is empty.
     */
    public void setEmptyViewVisible(boolean hasData) {
        if (emptyView != null) {
            setShadowVisible(!hasData);
            if (hasData) {
                setTabContainerVisible(false);
                ViewUtils2.show(emptyView);
            } else {
                ViewUtils2.hide(emptyView);
            }
        }
    }

    private void setShadowVisible(boolean visible) {
        if (shadowLine != null) {
            if (visible) {
                ViewUtils2.show(shadowLine);
            } else {
                ViewUtils2.hide(shadowLine);
            }
        }
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag must be an Integer set on each popup item. 0 calls openSettings, 1
            // onDeviceClick and 2 onRoomClick; any other value only dismisses the popup.
            int protocol = (int) v.getTag();
            switch (protocol) {
                case 0:
                    if (presenter != null)
                        presenter.openSettings();
                    break;
                case 1:
                    if (presenter != null)
                        presenter.onDeviceClick();
                    break;
                case 2:
                    if (presenter != null)
                        presenter.onRoomClick();
                    break;
                default:
                    break;
            }
            if (funcPopup != null) {
                funcPopup.dismiss();
            }
        }
    };

    /**
     * Adds nothing to the base release.
     */
    @Override
    public void release() {
        super.release();
    }
}
