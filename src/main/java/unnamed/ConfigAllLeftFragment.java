/*
 * Shows device categories as a two-pane picker: a left list of group names and a right
 * three-column grid of device types. DeviceTypePresenter fills both through the IDeviceTypeView
 * callbacks, which refill the fragment's own lists that the adapters were built on. Choosing a
 * left row asks the presenter for that group's entries, and choosing a grid item starts
 * configuration and sends tracking events. A Bluetooth banner follows adapter state through a
 * receiver registered in onActivityCreated and unregistered in onDestroyView. A search bar is
 * shown only when a resource flag allows it and SearchDevicesPresenter reports devices.
 */
package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.activity.ConfigAllDMSActivity;
import com.tuya.smart.deviceconfig.base.bean.CategoryLevelThirdBean;
import com.tuya.smart.deviceconfig.base.bean.GrideData;
import com.tuya.smart.deviceconfig.base.interfaces.IHandClickCallBack;
import com.tuya.smart.deviceconfig.base.view.IDeviceTypeView;
import com.tuya.smart.deviceconfig.guide.bean.DeviceConfigGuideBean;
import com.tuya.smart.deviceconfig.guide.ui.DeviceConfigGuideSecondActivity;
import com.tuya.smart.deviceconfig.search.bean.PageDevicesBean;
import com.tuya.smart.deviceconfig.search.view.ISearchDevicesView;
import com.tuya.smart.deviceconfig.search.view.SearchViewLayout;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p/>
 * 展示左右两边的设备类型信息
 */
public class ConfigAllLeftFragment extends ConfigFragment implements IHandClickCallBack, IDeviceTypeView, ISearchDevicesView {

    private RecyclerView leftRecyclerView, rightRecyclerView;
    private Context context;
    private LeftMenuAdapter leftAdapter;
    private RightGridAdapter rightAdapter;
    /**
     * The update methods clear and refill these instances rather than reassigning them, because
     * these same objects are passed to the adapters in initAdapters.
     */
    private List<String> parentNames;
    private List<GrideData> gridData;
    private LinearLayoutManager linearLayoutManager;
    /**
     * True from onResume to onPause and also set by setUserVisibleHint; openGuidePage does nothing
     * while it is false.
     */
    private boolean isFront;
    private boolean showSearch;
    private DeviceTypePresenter presenter;
    private SearchViewLayout searchViewLayout;
    private SearchDevicesPresenter searchController;
    /**
     * Index of the last left row chosen in selectItem, starting at 0. onDeviceTypeSelected uses it
     * to look up the group name for tracking.
     */
    private int selectedIndex;
    private View bluetoothTipView;


    /**
     * Reacts only to the final on and off states, so the turning-on and turning-off broadcasts do
     * not trigger a second banner update or scan restart.
     */
    private BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // The default 0 matches neither STATE_OFF nor STATE_ON, so a broadcast without
                    // the extra changes nothing.
                    int currentState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    if (currentState == BluetoothAdapter.STATE_OFF || currentState == BluetoothAdapter.STATE_ON) {
                        updateBluetoothTipView();
                        BleScanManager.getInstance().restartScan();
                    }
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The captured context is later used for the presenters, adapters, layout managers and
        // toasts.
        context = getContext();
        return createContentView(inflater, container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters. initData creates the lists that initAdapters wraps, and it needs the
        // views bound in createContentView because it may hide searchViewLayout.
        initData();
        initAdapters();
        registerBluetoothReceiver();
    }

    /**
     * Failures are caught and printed, so calling this when the receiver is not registered, which
     * makes unregisterReceiver throw, does not crash the fragment.
     */
    public void unregisterBluetoothReceiver() {
        try {
            if (bluetoothStateReceiver != null) {
                getActivity().unregisterReceiver(bluetoothStateReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void registerBluetoothReceiver() {
        try {
            getActivity().registerReceiver(bluetoothStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the banner while Bluetooth is off, with elevation 20 on Lollipop and later, and hides
     * it otherwise. It returns early before the view has been inflated.
     */
    private void updateBluetoothTipView() {
        if (bluetoothTipView == null) return;
        if (!BluetoothUtils2.isBluetoothEnabled()) {
            bluetoothTipView.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                bluetoothTipView.setElevation(20);
            }
        } else {
            bluetoothTipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4113 is the one requestEnableBluetooth uses, so this runs after the system
        // enable dialog closes, whatever the user chose. The banner is re-checked and the BLE scan
        // restarted.
        if (requestCode == 4113) {
            updateBluetoothTipView();
            BleScanManager.getInstance().restartScan();
        }
    }

    private View createContentView(LayoutInflater inflater, ViewGroup container) {
        View indexFragmentView = inflater.inflate(R.layout.config_fragment_config_all_left, container, false);
        leftRecyclerView = (RecyclerView) indexFragmentView.findViewById(R.id.rv_config_all_dms_rv_left);
        rightRecyclerView = (RecyclerView) indexFragmentView.findViewById(R.id.rv_config_all_dms_rv_right);

        searchViewLayout = (SearchViewLayout) indexFragmentView.findViewById(R.id.search_view_container);

        linearLayoutManager = new LinearLayoutManager(context);
        leftRecyclerView.setLayoutManager(linearLayoutManager);
        // The grid has three columns, and each entry's getSpanCount sets how many of them it
        // takes. For example, a span of 3 gives a full-width row and a span of 1 gives a single
        // cell. The lookup reads gridData during layout, so an entry must exist for every adapter
        // position.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return gridData.get(position).getSpanCount();
            }
        });
        rightRecyclerView.setLayoutManager(gridLayoutManager);
        bluetoothTipView = indexFragmentView.findViewById(R.id.fl_bluetooth);
        bluetoothTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestEnableBluetooth();
            }
        });
        // Sets the banner's first state; later changes come from the receiver and
        // onActivityResult.
        updateBluetoothTipView();
        return indexFragmentView;
    }

    public void requestEnableBluetooth() {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // Request code 4113 links the result to the check in onActivityResult.
        ActivityNavigator.startActivityForResult(getActivity(), enableBtIntent, 4113, 0, false);
    }

    private void initData() {
        presenter = new DeviceTypePresenter(context, this);
        searchController = new SearchDevicesPresenter(this);
        // A false resource flag hides search entirely. When it is true, the bar's visibility is
        // left to onSearchVisibilityChanged.
        showSearch = getResources().getBoolean(R.bool.is_show_search);
        if (!showSearch) {
            searchViewLayout.setVisibility(View.GONE);
        } else {
            // 控制 SearchViewLayout 显示
            searchController.checkSupportSearch();
        }
        parentNames = new ArrayList<>();
        gridData = new ArrayList<>();
        // 请求分组数据
        presenter.loadCategories();
        // 获取最新引导数据
        presenter.checkNewInteractionGuide();
    }

    private void initAdapters() {
        //initialize adapters and attach to Recycler Views.
        leftAdapter = new LeftMenuAdapter(context, parentNames, this);
        leftRecyclerView.setAdapter(leftAdapter);
        rightAdapter = new RightGridAdapter(context, gridData, this);
        rightRecyclerView.setAdapter(rightAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        isFront = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isFront = false;
    }

    /**
     * 显示系统误导提示框
     *
     * @param failedAPModels 机型
     */
    @Override
    public void showNoticeDialog(String failedAPModels) {
        // Any loading dialog is dismissed first so it does not stay over the notice. The dialog
        // listeners do nothing further, and context is cast to Activity, so the fragment must be
        // attached.
        if (LoadingDialog2.isShowing()) {
            LoadingDialog2.dismiss();
        }
        FamilyDialogUtils.showSingleButtonDialog((Activity) context, "", failedAPModels, getString(R.string.got_it), new FamilyDialogUtils.ConfirmAndCancelListener() {
            @Override
            public void onConfirmClick() {

            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    /**
     * update left names
     */
    @Override
    public void updateParentNames(List<String> parentNames) {
        this.parentNames.clear();
        this.parentNames.addAll(parentNames);
        // With zero or one group the left menu is hidden because there is nothing to choose
        // between. The adapter is notified only when the menu is shown.
        if (this.parentNames.size() == 0 || this.parentNames.size() == 1) {
            leftRecyclerView.setVisibility(View.GONE);
        } else {
            leftRecyclerView.setVisibility(View.VISIBLE);
            leftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * update right grid data
     */
    @Override
    public void updateGridData(List<GrideData> gridData) {
        this.gridData.clear();
        this.gridData.addAll(gridData);
        rightAdapter.notifyDataSetChanged();
    }

    @Override
    public void openGuidePage(List<DeviceConfigGuideBean> list) {
        // Three guards return silently: an empty list, the fragment not in front, or no host
        // activity. Otherwise the list is serialized with fastjson and passed as the guide_data
        // extra.
        if (list == null || list.isEmpty()) {
            return;
        }
        if (!isFront) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        String guideData = JSONObject.toJSONString(list);
        Intent intent = new Intent(getActivity(), DeviceConfigGuideSecondActivity.class);
        intent.putExtra("guide_data", guideData);
        getActivity().startActivity(intent);
    }

    /**
     * get the left name's position at the list
     */
    @Override
    public void selectItem(int position) {
        // Highlights the row, scrolls it toward the middle, records the index for tracking, and
        // then asks the presenter for that group's second-level entries.
        leftAdapter.setSelectedPosition(position);
        scrollToPosition(position);
        selectedIndex = position;
        presenter.loadLevelTwo(position);
    }

    /**
     * click the grid item and do some job
     */
    @Override
    public void onDeviceTypeSelected(CategoryLevelThirdBean bean) {
        // Configuration starts first, then three tracking calls follow: the default tracker, the
        // guide tracker, and a start on EventTracker.SPECIAL_PROJECT_TWO. The group name is added
        // only when parentNames is non-empty, using selectedIndex.
        presenter.startConfig(bean);
        ConfigTracker configTracker = ConfigTracker.getInstance();
        Map<String, Object> map = new HashMap<>();
        // Concatenating with an empty string turns the capability value into a String.
        map.put("capability", bean.getCapability() + "");
        map.put("category", bean.getCategory());
        map.put("name", bean.getName());
        if (parentNames != null && parentNames.size() > 0) {
            map.put("parent_name", parentNames.get(selectedIndex));
        }
        configTracker.trackEvent(map, "3ea258a845b3b71fcaf82834d5fa673e");

        ConfigTracker configGuideTracker = ConfigTracker.getGuideInstance();
        Map<String, Object> guideMap = new HashMap<>();
        guideMap.put("device_type_name", bean.getName());
        guideMap.put("device_type_category", bean.getCategory());
        guideMap.put("device_type_pid", bean.getPid());
        if (parentNames != null && parentNames.size() > 0) {
            guideMap.put("device_parent_name", parentNames.get(selectedIndex));
        }
        configGuideTracker.trackEvent(guideMap, "330aa8e5a6db86d8014963406a5552bc");

        EventTracker.SPECIAL_PROJECT_TWO.start(new TrackParam<>("device_name", bean.getName()), new TrackParam<>("device_category", bean.getCategory()), new TrackParam<>("device_pid", bean.getPid()));
    }

    /**
     * scroll to the index position of the entire linear layout
     */
    private void scrollToPosition(int index) {
        // Works only for rows currently laid out, because getChildAt counts visible children.
        // Subtracting the first visible position turns the adapter position into a child index,
        // and for an off-screen row targetView is null and nothing scrolls. The distance is the
        // row's top minus half the list height; for example, top 600 in a 1000-pixel list scrolls
        // by 100, which puts the row's top at the middle.
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        // 计算目标位置在布局中的位置
        View targetView = leftRecyclerView.getChildAt(index - firstVisibleItemPosition);
        if (targetView != null) {
            int top = targetView.getTop() - (leftRecyclerView.getHeight() / 2);
            leftRecyclerView.smoothScrollBy(0, top);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Hints that arrive before the fragment is attached are ignored, so they do not change
        // isFront.
        if (!isAdded()) {
            return;
        }
        isFront = isVisibleToUser;
        L.d("==============", "isFront === " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released and the receiver unregistered along with the view. If the view
        // is recreated, onActivityCreated registers the receiver again.
        presenter.onDestroy();
        unregisterBluetoothReceiver();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil2.showLongToast(context, msg);
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    protected String getPageName() {
        return "ConfigAllLeftFragment";
    }

    @Override
    public void onSearchResult(PageDevicesBean bean) {

    }

    @Override
    public void onSearchVisibilityChanged(boolean hasDevice) {
        // With no devices nothing changes, so the bar keeps its current visibility. With devices,
        // a ConfigAllDMSActivity host is told search is enabled, the bar is shown, and touch and
        // back events on it are forwarded to that host.
        if (hasDevice) {
            Activity activity = getActivity();
            if (activity instanceof ConfigAllDMSActivity) {
                ((ConfigAllDMSActivity) activity).onSearchEnabled();
            }
            searchViewLayout.setVisibility(View.VISIBLE);
            searchViewLayout.setSearchSelectListener(this);
            searchViewLayout.setTouchSearchViewListener(new SearchViewLayout.OnTouchSearchViewListener() {
                @Override
                public void onTouchSearch() {
                    // getActivity is read again when the event fires, and the instanceof check
                    // also skips the call when the fragment has no activity.
                    Activity activity = getActivity();
                    if (activity instanceof ConfigAllDMSActivity) {
                        ((ConfigAllDMSActivity) activity).onSearchViewTouched();
                    }
                }
            });
            searchViewLayout.setClickBackListener(new SearchViewLayout.OnClickBackListener() {
                @Override
                public void onClickBack() {
                    Activity activity = getActivity();
                    if (activity instanceof ConfigAllDMSActivity) {
                        ((ConfigAllDMSActivity) activity).onSearchViewBack();
                    }
                }
            });
        }
    }

    @Override
    public void onSearchCancel() {

    }

}
