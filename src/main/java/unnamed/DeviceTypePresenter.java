/*
 * Presenter for a device-category picker. It loads a three-level category tree through a model,
 * turns that tree into grid rows for the view, and starts the matching pairing screen when the
 * user picks an item. The model is built with the inherited handler, so its results come back as
 * messages to handleMessage, which fills the level-one tab lists and rebuilds the grid.
 * loadCategories and loadLevelTwo show a loading dialog that refreshGrid later dismisses. The
 * static helpers pick a pairing screen from the item's first link mode, cache the item in
 * DeviceConfigCache, and may first ask for a gateway when the current home has none.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.tangram.api.TuyaConfig;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.ap.activity.DeviceApConfigActivity;
import com.tuya.smart.deviceconfig.base.activity.DeviceGatewayChooseActivity;
import com.tuya.smart.deviceconfig.base.bean.CategoryLevelOneBean;
import com.tuya.smart.deviceconfig.base.bean.CategoryLevelThirdBean;
import com.tuya.smart.deviceconfig.base.bean.CategoryLevelTwoBean;
import com.tuya.smart.deviceconfig.base.bean.GrideData;
import com.tuya.smart.deviceconfig.base.model.interfaces.IDeviceTypeModel;
import com.tuya.smart.deviceconfig.base.view.IDeviceTypeView;
import com.tuya.smart.deviceconfig.bluetooth.activity.DeviceBluetoothConfigActivity;
import com.tuya.smart.deviceconfig.camera.activity.DeviceCameraConfigActivity;
import com.tuya.smart.deviceconfig.ez.activity.DeviceEzConfigActivity;
import com.tuya.smart.deviceconfig.gprs.activity.GPRSTipActivity;
import com.tuya.smart.deviceconfig.nb.activity.DeviceNBConfigActivity;
import com.tuya.smart.deviceconfig.wifi.activity.WorkWifiChooseActivity;
import com.tuya.smart.deviceconfig.wired.activity.DeviceWcConfigActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.event.PageCloseEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceTypePresenter extends BasePresenter implements PageCloseEvent {

    private IDeviceTypeModel deviceTypeModel;

    private IDeviceTypeView deviceTypeView;

    /**
     * Names, codes and types of the level-one categories are kept as three index-aligned lists;
     * entry i of each list belongs to the tab at position i.
     */
    private List<String> levelOneNames = new ArrayList<>();

    private Context context;

    private List<String> levelOneCodes = new ArrayList<>();

    private List<Integer> levelOneTypes = new ArrayList<>();

    /**
     * Position of the level-one tab whose level-two list is shown; loadCategories resets it to 0,
     * so a tap on the first tab right after loading does not reload.
     */
    private int selectedIndex;

    public DeviceTypePresenter(Context context, IDeviceTypeView view) {
        super(context);
        this.context = context;
        deviceTypeView = view;
        // The model posts its results to mHandler, which routes them back into handleMessage on
        // this presenter.
        deviceTypeModel = new DeviceCategoryModel(context, mHandler);
        // Registration lets onEvent close the page; onDestroy undoes it, so the two calls pair up
        // over the presenter's life.
        TuyaSdk.getEventBus().register(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean b = true;
        Result result = (Result) msg.obj;
        switch (msg.what) {

            case 101:
                deviceTypeView.showToast(result.getError());
                // falls through to show an empty grid
            case 103:
                refreshGrid((List) null);
                break;
            // Full load result: the tabs are rebuilt first, then the grid is built from the
            // level-two list the model holds for the default tab.
            case 102:
                updateLevelOne(deviceTypeModel.getLevel1List());
                refreshGrid(deviceTypeModel.getLevel2List());
                break;
            // A level-two reload after a tab change keeps the tabs and only replaces the grid.
            case 104:
                refreshGrid(deviceTypeModel.getLevel2List());
                break;
            // The guide list requested by checkNewInteractionGuide arrives here and goes straight
            // to the view.
            case 106:
                List guideList = (List) result.obj;
                deviceTypeView.openGuidePage(guideList);
                break;

            default:
                b = super.handleMessage(msg);
                break;
        }
        return b;
    }

    /**
     * Every load result, including errors that show an empty grid, passes through here, so this is
     * where the loading dialog opened by loadCategories or loadLevelTwo is closed.
     */
    private void refreshGrid(List<CategoryLevelTwoBean> beanList) {
        //展示首屏
        List<GrideData> grideDataList = buildGridData(beanList);
        deviceTypeView.updateGridData(grideDataList);
        if (LoadingDialog2.isShowing()) {
            LoadingDialog2.dismiss();
        }
    }

    /**
     * Flattens the tree into rows: a header per level-two entry (span 3, view type 0), followed by
     * one row per level-three item (span 1, view type 1). Entries whose level-three list is null
     * are dropped with no header, and an entry tagged "undefined" adds its items with no header.
     * Example: entry A with 2 items plus an "undefined" entry with 1 item yields header A, item,
     * item, item, which is 4 rows. Null or empty input gives an empty list, never null.
     */
    private List<GrideData> buildGridData(List<CategoryLevelTwoBean> beanList) {
        List<GrideData> gridDatas = new ArrayList<>();
        if (beanList == null || beanList.isEmpty()) {
            return gridDatas;
        }

        for (CategoryLevelTwoBean level2Bean : beanList) {
            if (level2Bean.getLevel3Items() == null) {
                continue;
            }
            if (!TextUtils.equals(level2Bean.getTagCode(), "undefined")) {
                GrideData gridDataLevel2 = new GrideData();
                gridDataLevel2.setTitle(level2Bean.getName());
                gridDataLevel2.setSpanCount(3);
                gridDataLevel2.setViewType(0);
                gridDatas.add(gridDataLevel2);
            }

            for (CategoryLevelThirdBean level3Bean : level2Bean.getLevel3Items()) {
                GrideData gridDataLevel3 = new GrideData();
                gridDataLevel3.setSpanCount(1);
                gridDataLevel3.setViewType(1);
                gridDataLevel3.setCategoryLevelThirdBean(level3Bean);
                gridDatas.add(gridDataLevel3);
            }
        }
        return gridDatas;
    }

    /**
     * Null or empty input leaves the old tab lists and the view untouched; otherwise all three
     * lists are cleared and refilled together so they stay aligned.
     */
    private void updateLevelOne(List<CategoryLevelOneBean> level1Bean) {
        if (level1Bean == null || level1Bean.isEmpty()) {
            return;
        }
        levelOneNames.clear();
        levelOneCodes.clear();
        levelOneTypes.clear();
        for (CategoryLevelOneBean bean : level1Bean) {
            levelOneNames.add(bean.getName());
            levelOneCodes.add(bean.getLevel1Code());
            levelOneTypes.add(bean.getType());
        }
        deviceTypeView.updateParentNames(levelOneNames);
    }

    public void loadCategories() {
        LoadingDialog2.show(context, R.string.loading);
        deviceTypeModel.loadLevel1Categories();
        // The index is set after the request is made; the reply arrives later through
        // handleMessage.
        selectedIndex = 0;
    }

    /**
     * Selecting the tab already shown does nothing. position must be a valid index into the
     * level-one lists filled by updateLevelOne.
     */
    public void loadLevelTwo(int position) {
        if (position == selectedIndex)
            return;
        selectedIndex = position;
        LoadingDialog2.show(context, R.string.loading);
        deviceTypeModel.loadLevel2Categories(levelOneCodes.get(position), levelOneTypes.get(position));
    }

    /**
     * A close event from the bus finishes the hosting page.
     */
    @Override
    public void onEvent(ActivityCloseEvent event) {
        deviceTypeView.finishActivity();
    }

    /**
     * Passes the model's cable and Wi-Fi gateway items so that a gateway can be offered when a
     * sub-device needs one.
     */
    public void startConfig(CategoryLevelThirdBean thirdBean) {
        openConfigActivity(context, thirdBean, deviceTypeModel.getCableGatewayType(), deviceTypeModel.getWifiGatewayType(), false);

    }

    /**
     * Starts pairing for one category item. An item with sale text only shows that text for 1000
     * ms, and an item with no link modes does nothing. Only the first link mode picks the screen,
     * and the item is cached in DeviceConfigCache before any screen opens. context must be an
     * Activity, since it is cast for navigation and dialogs.
     */
    public static void openConfigActivity(Context context, CategoryLevelThirdBean thirdBean, CategoryLevelThirdBean cableGatewayBean, CategoryLevelThirdBean eZBean, boolean finish) {
        if (thirdBean == null) {
            return;
        }
        if(!TextUtils.isEmpty(thirdBean.getSale())){
            showNoticeDialog(context, thirdBean.getSale(), 1000);
            return;
        }
        List<Integer> configTypes = thirdBean.getLinkModeTypes();
        if (configTypes == null || configTypes.isEmpty()) {
            return;
        }

        // The camera-mode flag is reread from config on each call and stored before the branches
        // below read it back.
        boolean isNew = TuyaConfig.path("device_config:config").valueBoolean("is_use_new_interaction", false);
        DeviceConfigCache.setCameraMode(isNew);
        DeviceConfigCache.setDeviceTypeConfig(thirdBean);
        DeviceConfigCache.setRoomCheckPending(false);
        int configType = configTypes.get(0);
        Intent intent = null;
        if (configType == ConfigType.EZ.getType()) {
            // With camera mode on, EZ alone or EZ followed by AP goes to the Wi-Fi choose screen.
            // For example, [EZ, AP] goes there, but [EZ, BT] opens the EZ screen.
            if (DeviceConfigCache.isCameraMode() && (configTypes.size() == 1 || (configTypes.size()== 2 && configTypes.get(1) == ConfigType.AP.getType()))) {
                WorkWifiChooseActivity.Companion.start(context);
                return;
            } else {
                intent = new Intent(context, DeviceEzConfigActivity.class);
            }
        } else if (configType == ConfigType.AP.getType()) {
            // This mirrors the EZ rule: in camera mode, AP alone or AP followed by EZ uses the
            // Wi-Fi choose screen.
            if (DeviceConfigCache.isCameraMode() && (configTypes.size() == 1 || (configTypes.size()== 2 && configTypes.get(1) == ConfigType.EZ.getType()))) {
                WorkWifiChooseActivity.Companion.start(context);
                return;
            } else {
                intent = new Intent(context, DeviceApConfigActivity.class);
            }
        } else if (configType == ConfigType.ZIGSUB.getType()) {
            // This sub-device type needs a cable gateway. If the home has one, the user picks it;
            // otherwise a dialog offers to pair a gateway first.
            if (hasCableGateway()) {
                openGatewayChoose(context, ConfigType.ZIGSUB.getType(), finish);
            } else {
                showGatewayChooseDialog(context, cableGatewayBean, eZBean, finish);
            }
            return;
        } else if (configType == ConfigType.QC.getType()) {
            intent = new Intent(context, DeviceCameraConfigActivity.class);
        } else if (configType == ConfigType.NB.getType()) {
            intent = new Intent(context, DeviceNBConfigActivity.class);
        } else if (configType == ConfigType.GPRS.getType()) {
            intent = new Intent(context, GPRSTipActivity.class);
        } else if (configType == ConfigType.BT.getType()) {
            intent = new Intent(context, DeviceBluetoothConfigActivity.class);
        } else if (configType == ConfigType.WN.getType()) {
            intent = new Intent(context, DeviceWcConfigActivity.class);
        } else if (configType == ConfigType.SUB433.getType()) {
            // This type needs a Wi-Fi gateway; without one, the dialog offers only the EZ gateway
            // item.
            if (hasWifiGateway()) {
                openGatewayChoose(context, ConfigType.SUB433.getType(), finish);
            } else {
                showNoActivatedGatewayDialog(context, eZBean, finish);
            }
            return;
        } else {
            return;
        }
        // Only branches that built an intent reach this line; the gateway and Wi-Fi choose
        // branches returned earlier.
        ActivityNavigator.startActivity((Activity) context, intent, 3, finish);
    }

    /**
     * Shows content in a dialog that an outside touch can't close and that is dismissed after
     * duration ms; empty content keeps the layout's own text. new Handler() binds to the calling
     * thread's looper, so this must run on a looper thread such as the main thread.
     */
    private static void showNoticeDialog(Context context, String content, long duration) {
        final Dialog dialog = new Dialog(context, com.tuya.smart.uispecs.R.style.loadingDialog_Loading_NoDimAmount);
        View view = LayoutInflater.from(context).inflate(R.layout.config_user_notice_layout, null);
        TextView noticeView = view.findViewById(R.id.tv_user_notice_content);
        if(!TextUtils.isEmpty(content)){
            noticeView.setText(content);
        }
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The isShowing check skips the dismiss when the dialog was already closed some other way
        // before the delay ran out.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        }, duration);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

    /**
     * Scans the current home's devices and returns true at the first one whose capability is 4097;
     * a home with no devices gives false.
     */
    public static boolean hasCableGateway() {
        AbsFamilyService familyService = (AbsFamilyService) ServiceLocator2.getInstance().getService(AbsFamilyService.class.getName());
        long homeId = familyService.getCurrentHomeId();
        for (DeviceBean deviceBean : TuyaHomeSdk.getDataInstance().getHomeDeviceList(homeId)) {
            if (deviceBean.getProductBean().getCapability() == 4097) {
                return true;
            }
        }
        return false;
    }

    /**
     * 如果没有激活设备，请先添加相应网关
     */
    @SuppressLint("JavaChineseString")
    public static void showNoActivatedGatewayDialog(final Context context, final CategoryLevelThirdBean eZBean, final boolean finish) {
        showNoActivatedGatewayDialog(context, eZBean, false, finish);
    }

    /**
     * 同上；wired 时确认后打开有线网关配网
     */
    private static void showNoActivatedGatewayDialog(final Context context, final CategoryLevelThirdBean gatewayBean, final boolean wired, final boolean finish) {
        // On confirm, opens the wired or EZ pairing screen for gatewayBean and, if tracking is on,
        // records a confirm with config_gw_first set. A null gatewayBean makes confirm do nothing
        // and record nothing. Cancel finishes the calling page when finish is true and records a
        // cancel.
        FamilyDialogUtils.showConfirmAndCancelDialog((Activity) context, context.getString(R.string.no_activated_gateway),
                context.getString(R.string.no_activated_gateway_content), context.getString(R.string.ty_config), context.getString(R.string.ty_cancel), new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        if (gatewayBean != null) {
                            if (wired) {
                                openWiredConfig(context, gatewayBean, finish);
                            } else {
                                openEzConfig(context, gatewayBean, finish);
                            }
                            ConfigTracker configTracker = ConfigTracker.getInstance();
                            if (configTracker.isTracking()) {
                                Map<String, Object> props = new HashMap<>();
                                props.put("config_gw_first", true);
                                configTracker.trackConfirm(props);
                            }
                        }
                    }

                    @Override
                    public void onCancelClick() {
                        if (finish) {
                            ((Activity) context).finish();
                        }
                        ConfigTracker configTracker = ConfigTracker.getInstance();
                        if (configTracker.isTracking()) {
                            configTracker.trackCancel(null);
                        }
                    }
                });
    }

    @SuppressLint("JavaChineseString")
    public static void showGatewayChooseDialog(final Context context, final CategoryLevelThirdBean cableGatewayBean, final CategoryLevelThirdBean eZBean, final boolean finish) {
        // With both gateway items, the user picks between them: index 0 is wired and 1 is EZ. With
        // only one item, a confirm dialog for that kind is shown; with neither, nothing is shown.
        if (eZBean != null && cableGatewayBean != null) {
            FamilyDialogUtils.showSingleChooseDialog(context, context.getString(R.string.no_activated_gateway),
                    context.getString(R.string.no_activated_gateway_content),
                    new String[]{context.getString(R.string.ty_activator_config_cable_gateway), context.getString(R.string.ty_activator_config_wifi_gateway)}, false,
                    new FamilyDialogUtils.SingleChooseListener() {
                        @Override
                        public void onChoose(int selectIndex) {
                            if (selectIndex == 0) {
                                openWiredConfig(context, cableGatewayBean, finish);
                            } else if (selectIndex == 1) {
                                openEzConfig(context, eZBean, finish);
                            }
                            // The confirm is recorded after either choice, in the same form as the
                            // single-gateway dialog.
                            ConfigTracker configTracker = ConfigTracker.getInstance();
                            if (configTracker.isTracking()) {
                                Map<String, Object> props = new HashMap<>();
                                props.put("config_gw_first", true);
                                configTracker.trackConfirm(props);
                            }
                        }

                        @Override
                        public void onCancelClick() {
                            if (finish) {
                                ((Activity) context).finish();
                            }
                            ConfigTracker configTracker = ConfigTracker.getInstance();
                            if (configTracker.isTracking()) {
                                configTracker.trackCancel(null);
                            }
                        }
                    });
        } else if (eZBean != null) {
            showNoActivatedGatewayDialog(context, eZBean, finish);
        } else if (cableGatewayBean != null) {
            showNoActivatedGatewayDialog(context, cableGatewayBean, true, finish);
        }
    }

    /**
     * Caches the item so the wired pairing screen can read it, then starts that screen with code 0
     * rather than the 3 used by openConfigActivity.
     */
    public static void openWiredConfig(Context context, CategoryLevelThirdBean thirdBean, boolean finish) {
        if (thirdBean == null) {
            return;
        }
        DeviceConfigCache.setDeviceTypeConfig(thirdBean);
        Intent intent = new Intent(context, DeviceWcConfigActivity.class);
        ActivityNavigator.startActivity((Activity) context, intent, 0, finish);
    }

    /**
     * Same as openWiredConfig, but opens the EZ pairing screen for the cached item.
     */
    public static void openEzConfig(Context context, CategoryLevelThirdBean thirdBean, boolean finish) {
        if (thirdBean == null) {
            return;
        }
        DeviceConfigCache.setDeviceTypeConfig(thirdBean);
        Intent intent = new Intent(context, DeviceEzConfigActivity.class);
        ActivityNavigator.startActivity((Activity) context, intent, 0, finish);
    }

    /**
     * The chosen type travels in extra_device_config_type so the gateway picker knows which
     * sub-device kind is being paired.
     */
    public static void openGatewayChoose(Context context, int type, boolean finish) {
        Intent intent = new Intent(context, DeviceGatewayChooseActivity.class);
        intent.putExtra("extra_device_config_type", type);
        ActivityNavigator.startActivity((Activity) context, intent, 3, finish);
    }

    /**
     * Same scan as hasCableGateway, but it matches capability 16385.
     */
    public static boolean hasWifiGateway() {
        AbsFamilyService familyService = (AbsFamilyService) ServiceLocator2.getInstance().getService(AbsFamilyService.class.getName());
        long homeId = familyService.getCurrentHomeId();
        for (DeviceBean deviceBean : TuyaHomeSdk.getDataInstance().getHomeDeviceList(homeId)) {
            if (deviceBean.getProductBean().getCapability() == 16385) {
                return true;
            }
        }
        return false;
    }

    /**
     * Refreshes the camera-mode flag in DeviceConfigCache on every call, even when the guide is
     * skipped. The guide list is requested only when new interaction is on and the stored
     * guide_second flag is false; the model's reply returns as message 106.
     */
    public void checkNewInteractionGuide() {
        boolean isNew = TuyaConfig.path("device_config:config").valueBoolean("is_use_new_interaction", false);
        DeviceConfigCache.setCameraMode(isNew);
        if (!isNew) {
            return;
        }
        boolean isShowed = StorageHelper.getBooleanValue("guide_second");
        if (isShowed) {
            return;
        }
        deviceTypeModel.loadGuideList();
    }
}
