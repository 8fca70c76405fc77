/*
 * Lets the user reorder the devices of one home by dragging rows, then save that order. onCreate
 * builds the toolbar save button, the drag-enabled list and the presenter, and asks the presenter
 * for the device list of the "homeId" extra. The presenter answers through updateDevices,
 * onSaveSuccess, onSaveFailure and hideLoading. Each drag swaps entries in devices and sets
 * orderChanged. Saving, from the button or the back prompt, shows a full-page loading dialog that
 * the success and failure callbacks dismiss. Success refreshes the home page and closes the
 * screen; failure rolls the list back to the last loaded order.
 */
package com.tuya.smart.familydevices.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tuya.smart.familydevices.R;
import com.tuya.smart.familydevices.bean.DeviceRoomBean;
import com.tuya.smart.familydevices.view.IFamilyDevicesView;
import com.tuya.smart.homepage.api.AbsHomepageService;
import com.tuya.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;
import com.tuya.smart.uispecs.component.recyclerView.swipe.touch.OnItemMoveListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.DeviceRoomAdapter;
import unnamed.DevicesSortPresenter;
import unnamed.DragStateListener;
import unnamed.LoadingDialogHelper;
import unnamed.ServiceLocator2;
import unnamed.ToastUtil2;

public class DevicesSortActivity extends BaseActivity implements IFamilyDevicesView {
    private DevicesSortPresenter presenter;
    /**
     * The live list that drags reorder and that is sent to saveDeviceOrder.
     */
    private List<DeviceRoomBean> devices = new ArrayList<>();
    /**
     * A separate list holding the last loaded order, so onSaveFailure can restore it after devices
     * has been reordered.
     */
    private List<DeviceRoomBean> originalDevices = new ArrayList<>();
    private TextView saveButton;
    private SwipeMenuRecyclerView deviceList;
    private DeviceRoomAdapter adapter;
    private RelativeLayout emptyLayout;
    /**
     * Set by each accepted drag and read by onBackPressed to decide whether to ask before leaving.
     */
    private boolean orderChanged = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.family_activity_device_sort);
        initToolbar();
        // Must run before initData, because updateDevices touches saveButton, adapter, emptyLayout
        // and deviceList once the presenter replies.
        initRightSave();
        initViews();
        initData();
        setTitle(getString(R.string.family_device_sort));
    }

    private void initRightSave() {
        saveButton = setDisplayRightRedSave(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialogHelper.showFullPageLoading(DevicesSortActivity.this);
                presenter.saveDeviceOrder(devices);
            }
        });
        saveButton.setContentDescription(getString(R.string.family_device_sort));
        // Stays disabled until updateDevices gets a non-empty list, so a tap cannot call
        // saveDeviceOrder before the presenter exists or with nothing loaded.
        saveButton.setEnabled(false);
        saveButton.setText(R.string.finish);
    }

    private void initViews() {
        setDisplayHomeAsUpEnabled();
        emptyLayout = (RelativeLayout) findViewById(R.id.layout_empty);
        deviceList = (SwipeMenuRecyclerView) findViewById(R.id.srv_device_list);
        deviceList.setLayoutManager(new LinearLayoutManager(this));
        deviceList.setOnItemStateChangedListener(new DragStateListener(this));
        deviceList.setOnItemMoveListener(itemMoveListener);

        adapter = new DeviceRoomAdapter(deviceList);
        deviceList.setAdapter(adapter);
    }

    private void initData() {
        // A missing extra gives 0, and that 0 goes to the presenter as the home id.
        long homeId = getIntent().getLongExtra("homeId", 0);
        presenter = new DevicesSortPresenter(this, this);
        presenter.getDeviceList(homeId);
    }

    @Override
    public void updateDevices(List<DeviceRoomBean> groupBeanList) {
        if (groupBeanList != null && groupBeanList.size() > 0) {
            // devices now refers to the list the presenter passed in, so drags reorder that list,
            // while originalDevices gets its own copy of the elements.
            devices = groupBeanList;
            originalDevices.clear();
            originalDevices.addAll(groupBeanList);
            adapter.setDevices(devices);
            emptyLayout.setVisibility(View.GONE);
            deviceList.setVisibility(View.VISIBLE);
            saveButton.setEnabled(true);
        } else {
            // A null or empty list leaves the empty layout showing and the save button disabled
            // and grey.
            saveButton.setEnabled(false);
            emptyLayout.setVisibility(View.VISIBLE);
            deviceList.setVisibility(View.GONE);
            saveButton.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    @Override
    public void hideLoading() {
        LoadingDialogHelper.dismissFullPageLoading();
    }

    @Override
    public void onSaveSuccess() {
        LoadingDialogHelper.dismissFullPageLoading();
        ToastUtil2.showSceneToast(getApplicationContext(), R.string.save_success);
        AbsHomepageService absHomepageService = (AbsHomepageService) ServiceLocator2.getInstance().getService(AbsHomepageService.class.getName());
        if (absHomepageService != null) {
            absHomepageService.refreshHome();
        }
        finish();
    }

    @Override
    public void onSaveFailure(String errorCode, String errorMsg) {
        LoadingDialogHelper.dismissFullPageLoading();
        ToastUtil2.showSceneToast(getApplicationContext(), errorCode);
        // Restore the order that was loaded before any drag
        devices.clear();
        // clear and addAll keep the same list object, so devices and the adapter go on sharing one
        // list after the rollback.
        devices.addAll(originalDevices);
        adapter.setDevices(devices);
    }

    @Override
    public void onBackPressed() {
        if (orderChanged) {
            FamilyDialogUtils.showConfirmAndCancelDialog(DevicesSortActivity.this, "", getString(R.string.fm_whether_to_save_the_order_change), getString(R.string.save), getString(R.string.not_save), new FamilyDialogUtils.ConfirmAndCancelListener() {
                @Override
                public void onConfirmClick() {
                    LoadingDialogHelper.showFullPageLoading(DevicesSortActivity.this);
                    presenter.saveDeviceOrder(devices);
                }

                @Override
                public void onCancelClick() {
                    finish();
                }
            });
            // The flag is cleared as soon as the dialog opens, so a second back press closes the
            // screen without asking again.
            orderChanged = false;
        } else {
            orderChanged = false;
            super.onBackPressed();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    private OnItemMoveListener itemMoveListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            // Only items of the same view type can be swapped; the swap is done by adapter position.
            if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) return false;
            int fromPosition = srcHolder.getAdapterPosition();
            int toPosition = targetHolder.getAdapterPosition();
            // Dragging the row at position 0 onto position 1 swaps elements 0 and 1 of devices,
            // which keeps the data in step with what the list shows.
            Collections.swap(devices, fromPosition, toPosition);
            // notifyItemMoved animates only the moved row instead of rebinding the whole list.
            adapter.notifyItemMoved(fromPosition, toPosition);
            orderChanged = true;
            return true;
        }

        @Override
        public void onItemSwiped(RecyclerView.ViewHolder srcHolder) {
        }
    };

    @Override
    public String getPageName() {
        return "DevicesSortActivity";
    }
}
