/*
 * Runs a time-limited BLE scan and opens a popup that lists nearby devices the user could add.
 * startPopupScan arms a two-minute cutoff and starts a single-device scan five seconds later. Each
 * scan hit goes to the cloud lookup in queryProductInfo, and addScannedDevice then wraps it with
 * the returned name and icon. Until the popup opens, a hit may open it through tryShowPopup; after
 * that, hits go to the event bus. The hosting page must report its visibility and resume state
 * through setUserVisibleHint and onActivityStatus.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.android.ble.api.ScanType;
import com.tuya.smart.android.ble.api.TyBleScanResponse;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.popup.bean.ConfigProductInfoBean;
import com.tuya.smart.popup.bean.NewScanDeviceBean;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Enum singleton, so the lifecycle callbacks and the SDK scan callback share one copy of this
 * state.
 */
public enum BlePopupScanner {

    // 单例
    INSTANCE;

    private boolean homeVisible = false;   //Home是否对用户可见
    private boolean homeResumed = false;   //Hoem是否对用户可操作
    private boolean onlyHome = true;  //是否仅在Home页面弹窗

    /**
     * Set when the page pauses before any popup has opened; the next resume reads it to throw away
     * results gathered before the pause.
     */
    private boolean resumeFromPause = false;

    /**
     * The lifecycle callbacks also check this first, and while it is set they ignore page changes
     * entirely.
     */
    private boolean stopped = false;  //是否停止弹窗，停止扫描或超时都会停止弹窗
    /**
     * Atomic, so that getAndSet in tryShowPopup lets only one caller open the popup per session.
     */
    private AtomicBoolean hasPopup = new AtomicBoolean(false);

    //请求产品信息实例
    private ProductInfoBusiness productInfoRequester = new ProductInfoBusiness();
    //主线程Handler
    private Handler handler = new Handler(Looper.getMainLooper());
    //保存扫描到的设备的列表
    private List<NewScanDeviceBean> scannedDevices = new CopyOnWriteArrayList<>();

    private TyBleScanResponse scanResponse = new TyBleScanResponse() {
        @Override
        public void onResult(ScanDeviceBean bean) {
            PopupLogger.INSTANCE.saveLog("onResult: NEW_DEVICE " + bean.getProductId() + ", id = " + bean.getId() + ", hasPop = " + hasPopup.get() + "，name = " + bean.getName());
            queryProductInfo(bean);
        }
    };

    /**
     * Calling this again restarts the session, because removeCallbacksAndMessages first cancels
     * any cutoff or delayed scan left from an earlier call. Example timeline: the cutoff fires at
     * 120000 ms, and the scan starts at 5000 ms and runs for 120000 ms, so it ends at 125000 ms.
     * Hits in those last 5 s are still looked up, but they can no longer open a popup.
     */
    public void startPopupScan(boolean onlyHomePage) {
        PopupLogger.INSTANCE.saveLog("startPopupScan() called with: onlyHome = [" + onlyHomePage + "]");
        this.onlyHome = onlyHomePage;
        this.stopped = false;
        scannedDevices.clear();
        hasPopup.set(false);
        //2分钟后自动停止弹窗
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PopupLogger.INSTANCE.saveLog("[stop]time out  auto stop");
                // This only blocks new popups; the BLE scan keeps running until its own duration
                // ends.
                stopped = true;
            }
        }, 2 * 60 * 1000);
        // If stopPopupScan runs before this delay fires, the scan start is cancelled.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startDeviceScan();
            }
        }, 5 * 1000);
    }

    private void startDeviceScan() {
        PopupLogger.INSTANCE.saveLog("[start]startDeviceScan");
        scannedDevices.clear();
        hasPopup.set(false);
        //只扫描单个ble设备，时长2分钟
        TuyaHomeSdk.getBleOperator().startLeScan(2 * 60 * 1000, ScanType.SINGLE, scanResponse);
    }

    /**
     * Also cancels a scan start that has not fired yet. PopupConfigPresenter.stop calls this, so
     * destroying the popup ends the session.
     */
    public void stopPopupScan() {
        PopupLogger.INSTANCE.saveLog("[stop]stopPopupScan");
        this.handler.removeCallbacksAndMessages(null);
        this.hasPopup.set(false);
        this.stopped = true;
        this.scannedDevices.clear();
        TuyaHomeSdk.getBleOperator().stopLeScan();
    }

    /**
     * Home页面的可见性
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        PopupLogger.INSTANCE.saveLog("[status]setUserVisibleHint isVisibleToUser = " + isVisibleToUser + ",isStop = " + stopped);
        // While stopped, the flag is not updated, so it keeps its last value.
        if (stopped) {
            return;
        }
        homeVisible = isVisibleToUser;
        if (homeVisible) {
            tryShowPopup();
        }
    }

    /**
     * 页面的可操作状态
     */
    public void onActivityStatus(boolean onResume) {
        PopupLogger.INSTANCE.saveLog("[status]onActivityStatus onResume = " + onResume + ",isStop = " + stopped);
        if (stopped) {
            return;
        }
        homeResumed = onResume;
        if (homeResumed) {
            PopupLogger.INSTANCE.saveLog("[warn]isHomeVisible= " + homeVisible + ",onResumeFromPause=" + resumeFromPause + ",hasPopup = "+ hasPopup.get()+", size = " + scannedDevices.size());
            //从后台恢复且未弹窗时，清空旧的扫描结果
            if(homeVisible && resumeFromPause && !hasPopup.get() && scannedDevices.size() > 0) {
                // resumeFromPause is cleared only here. Example: one device is found, the user
                // leaves before the popup opens, then returns with the page visible. The list and
                // the SDK scan cache are emptied, tryShowPopup finds nothing, and only fresh hits
                // can open the popup.
                resumeFromPause = false;
                scannedDevices.clear();
                TuyaHomeSdk.getBleOperator().clearLeCache();
            }

            tryShowPopup();
        } else {
            if (!hasPopup.get()) {
                resumeFromPause = true;
            }
        }
    }

    private void tryShowPopup() {
        if (stopped) {
            return;
        }
        PopupLogger.INSTANCE.saveLog("tryToPopupDialog() onlyHome = " + onlyHome
                + ",isHomeResume = " + homeResumed
                + ", isHomeVisible = " + homeVisible
                + ",  list size = " + scannedDevices.size()
                + ", hasPopup = " + hasPopup+ ",isStop = " + stopped);
        // When onlyHome is false, page state is ignored and any non-empty list opens the popup.
        if (onlyHome && (!homeResumed || !homeVisible)) {  //仅首页才弹窗
            return;
        }
        if (stopped || scannedDevices.size() <= 0) {   //已停止或没有设备
            return;
        }
        // getAndSet tests and claims the flag in one step.
        if (hasPopup.getAndSet(true)) {  //不重复弹窗
            return;
        }
        showPopupDialog(this.scannedDevices);
    }

    /**
     * The beans are serialized with fastjson under key_device_json, the key that
     * PopupConfigPresenter parses back. Iterating the CopyOnWriteArrayList walks a snapshot of it.
     */
    private void showPopupDialog(List<NewScanDeviceBean> list) {
        //预处理传参的列表
        ArrayList<String> deviceJson = new ArrayList<>(list.size());
        for (NewScanDeviceBean bean : list) {
            deviceJson.add(JSON.toJSONString(bean));
        }

        PopupLogger.INSTANCE.saveLog("key_device_json = " + deviceJson);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("key_device_json", deviceJson);

        //打开弹框
        String openSchemeUrl = "config_popup_windows";
        SchemeRequest request = SchemeNavigator.buildRequest(TuyaSdk.getApplication(), openSchemeUrl, bundle);
        SchemeNavigator.openScheme(request);
    }

    /**
     * If the lookup fails, the device is still added, with its scanned name and an empty icon.
     */
    private void queryProductInfo(final ScanDeviceBean bean) {
        productInfoRequester.requestProductInfo(bean.getProductId(), bean.getUuid(), bean.getMac(), new Business.ResultListener<ConfigProductInfoBean>() {

            @Override
            public void onFailure(BusinessResponse bizResponse, ConfigProductInfoBean bizResult, String apiName) {
                PopupLogger.INSTANCE.saveLog("[ERROR] getProductInfo error pid = " + bean.getProductId() + "  code = " + bizResponse.getErrorCode()+", msg = "+bizResponse.getErrorMsg());
                addScannedDevice(bean, bean.getName(), "");
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ConfigProductInfoBean bizResult, String apiName) {
                PopupLogger.INSTANCE.saveLog("[SUCCESS] getProductInfo success name = " + bizResult.getName()+", hasPop "+ hasPopup.get());
                addScannedDevice(bean, bizResult.getName(), bizResult.getIcon());
            }
        });
    }

    /**
     * synchronized makes each hit's add-and-check a single step. Before the popup opens, the first
     * hit that passes tryShowPopup opens it with every hit so far. After it opens, new beans are
     * still appended here but reach the popup only through the event bus.
     */
    private synchronized void addScannedDevice(ScanDeviceBean oldBean, String name, String icon) {
        NewScanDeviceBean bean = new NewScanDeviceBean();
        bean.copyOf(oldBean, name, icon);
        scannedDevices.add(bean);
        if (!hasPopup.get()) {
            tryShowPopup();
        } else {
            DeviceEventPublisher.publish(bean);
        }
    }

}
