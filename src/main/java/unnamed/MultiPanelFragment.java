/*
 * Shows one panel's group of linked devices as a list whose rows can be swiped to delete, with a
 * name label, an enable switch and two add entry points. Every user action goes to a
 * GroupBindPresenter built from the fragment arguments, and the presenter fills the list, name and
 * switch through the IPanelMultiFragmentView methods. Adding opens a device picker, and its result
 * comes back in onActivityResult and is handed to presenter.addDevice. Hiding the page after data
 * has arrived shows loading and notifies the presenter.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.activity.DevMultiSmartDevicesActivity;
import com.tuya.smart.panel.base.adapter.PanelDeviceSwitvhAdapter;
import com.tuya.smart.panel.base.bean.GroupExprBean;
import com.tuya.smart.panel.base.view.IPanelMultiFragmentView;
import com.tuya.smart.uispecs.component.SwitchButton;
import com.tuya.smart.uispecs.component.recyclerView.swipe.SwipeMenu;
import com.tuya.smart.uispecs.component.recyclerView.swipe.SwipeMenuCreator;
import com.tuya.smart.uispecs.component.recyclerView.swipe.SwipeMenuItemClickListener;
import com.tuya.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class MultiPanelFragment extends ConfigFragment implements View.OnClickListener, IPanelMultiFragmentView {


    private String TAG = "PanelMultiFragment";
    private String deviceName;
    private TextView conditionTipView;
    private SwitchButton linkSwitch;
    private TextView linkNameView;
    private SwipeMenuRecyclerView linkList;
    private String devId;
    /**
     * Becomes true in showGroupDevices and is never reset here. Until then, hiding the page
     * neither shows loading nor calls onPageHidden.
     */
    private boolean dataLoaded;
    private GroupBindPresenter presenter;
    /**
     * Tells user toggles apart from programmatic setChecked calls. The touch listener sets it and
     * updateSwitchState clears it, so only a change that follows a touch reaches
     * presenter.setGroupEnabled.
     */
    private boolean switchTouched;
    private PanelDeviceSwitvhAdapter linkAdapter;


    /**
     * All four values go into the arguments. This fragment reads only name and devId, but the
     * whole bundle is passed to GroupBindPresenter.
     */
    public static MultiPanelFragment newInstance(String devId, String dpId, String switchName, String name) {
        MultiPanelFragment fragment = new MultiPanelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("devId",devId);
        bundle.putString("dpId",dpId);
        bundle.putString("name",name);
        bundle.putString("switchName",switchName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reacts only when the page turns invisible after the list has been shown at least once.
        // Becoming visible again triggers nothing here.
        if (dataLoaded && !isVisibleToUser) {
            showLoading();
            presenter.onPageHidden();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle argus = getArguments();
            deviceName = argus.getString("name");
            devId = argus.getString("devId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews must run before initPresenterAndList, because the latter attaches the layout
        // manager and adapter to linkList, which initViews looks up.
        View contentView = inflater.inflate(R.layout.fragment_panel_multi_item, container, false);
        initViews(contentView);
        initPresenterAndList();
        return contentView;
    }

    private void initPresenterAndList() {
        Bundle argus = getArguments();
        showLoading();
        // Receives the full argument bundle, including dpId and switchName, which the fragment
        // itself never reads.
        presenter = new GroupBindPresenter(getActivity(), this , argus);
        linkAdapter = new PanelDeviceSwitvhAdapter(getActivity());
        linkList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        linkList.setAdapter(linkAdapter);

        RecyclerViewHelper.setupRecyclerView(linkList);
    }

    private void initViews(View contentView) {
        linkList = (SwipeMenuRecyclerView) contentView.findViewById(R.id.condition_list);
        //固定竖向的长按拖拽
        linkList.setLongPressDragEnabled(false);
        //固定左右滑动
        linkList.setSwipeMenuCreator(swipeMenuCreator);
        // The creator and listener are field initializers, so they already exist when initViews
        // runs during onCreateView.
        linkList.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        linkNameView = (TextView) contentView.findViewById(R.id.tv_smart_panel_multi_link_name);
        linkNameView.setText(deviceName);
        linkNameView.setOnClickListener(this);
        contentView.findViewById(R.id.iv_add_link_device).setOnClickListener(this);
        conditionTipView = (TextView) contentView.findViewById(R.id.tv_condition_tip);
        conditionTipView.setOnClickListener(this);
        linkSwitch = (SwitchButton) contentView.findViewById(R.id.button_link_switch);
        // Returning false leaves the touch unconsumed, so the switch still toggles normally after
        // the flag is set.
        linkSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switchTouched = true;
                return false;
            }
        });
        linkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (switchTouched) {
                    presenter.setGroupEnabled(linkSwitch.isChecked());
                }
            }
        });

    }


    @Override
    public void showGroupDevices(List<GroupExprBean.GroupDetailBean> linkBeans) {
        dataLoaded = true;
        hideLoading();
        // A null or empty list hides the list and shows the tip. The tip is clickable and starts
        // the same add flow as the add icon. The adapter receives the list in either case.
        if (linkBeans != null && linkBeans.size() > 0) {
            conditionTipView.setVisibility(View.GONE);
            linkList.setVisibility(View.VISIBLE);
        } else {
            conditionTipView.setVisibility(View.VISIBLE);
            linkList.setVisibility(View.GONE);
        }

        linkAdapter.setData(linkBeans);

    }

    @Override
    public void updateGroupName(String name) {
        // Null or empty names are ignored, so the label keeps its current text.
        if (!TextUtils.isEmpty(name)) {
            linkNameView.setText(name);
        }
    }

    @Override
    public void updateSwitchState(boolean enable) {
        // The flag is cleared before setChecked, so the onCheckedChanged this triggers does not
        // send the state back to the presenter. It stays false until the next touch.
        switchTouched = false;
        linkSwitch.setChecked(enable);

    }

    @Override
    public boolean isSwitchChecked() {
        return linkSwitch.isChecked();
    }

    @Override
    public String getGroupName() {
        // Returns whatever the label currently shows: the name argument until updateGroupName
        // replaces it.
        return linkNameView.getText().toString();
    }


    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

            // The delete item is mg_68 wide and MATCH_PARENT tall, so it spans the full row
            // height.
            int width = getResources().getDimensionPixelSize(R.dimen.mg_68);

            SwipeMenuItemBuilder deleteItem = new SwipeMenuItemBuilder(getActivity())
                    .setBackground(R.drawable.scene_shape_delete_red)
                    .setText(R.string.ty_delete)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(LinearLayout.LayoutParams.MATCH_PARENT);

            // Only the right menu gets an item, and the left menu stays empty, so the click
            // listener checks just one direction.
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    private SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed first. The row's adapter position is then handed to
            // presenter.removeDevice, which decides what is removed.
            menuBridge.closeMenu();
            final int direction = menuBridge.getDirection();
            int adapterPosition = menuBridge.getAdapterPosition();
            // -1 is the right-side menu
            if (direction == -1) {//右侧功能菜单

                presenter.removeDevice(adapterPosition);

            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_smart_panel_multi_link_name) {
            presenter.showGroupNameDialog();
        } else if (id == R.id.iv_add_link_device || id == R.id.tv_condition_tip) {
            // 添加联动设备

            //判断能否选择设备
            if (presenter.checkParentRules()) {
                // When checkParentRules returns true, the add is abandoned and the picker is not
                // opened.
                return;
            }

            //获取当前的设备实体
            TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            // With exactly four items already in the adapter, a toast is shown and the picker is
            // not opened.
            if (linkAdapter.getItemCount() == 4) {

                ToastUtil2.showLongToast(getActivity(),R.string.ty_device_bind_max_device_count_error);
                return;
            }

            // Passes this device's id and the presenter's current device ids. The picker's result
            // is handled in onActivityResult under request code 1002.
            DevMultiSmartDevicesActivity.startForResult(MultiPanelFragment.this, devId,presenter.getDevIds());
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent, such as a cancelled pick, is ignored.
        if (data == null) {
            return;
        }

        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            String devIds = data.getStringExtra("devId");
            // A missing dpId defaults to channel 1. For example, extras devId "a", dpId 2 and
            // switchName "Left" lead to addDevice("a", 2, 0L, "Left").
            int channel = data.getIntExtra("dpId",1);
            String name = data.getStringExtra("switchName");

            presenter.addDevice(devIds,channel,0L,name);
        }

    }


    @Override
    public void finishActivity() {

        super.finishActivity();
    }

    @Override
    protected String getPageTag() {
        return TAG;
    }


}
