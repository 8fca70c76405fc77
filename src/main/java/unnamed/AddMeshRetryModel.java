/*
 * Adds single-device retries to the batch model. It can be built from the added devices, pending
 * MACs and rejected MACs of an earlier run, and retryAddMeshDevice then runs activation again for
 * one scanned device. activatingMacs tracks the device under retry. getUnconfiguredDevices uses
 * that set together with the progress count to list the scanned devices past those already
 * handled. Retry failures with protocol "20019", "20011" or "20013" mark the MAC as rejected.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshActivatorListener;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshActivatorBuilder;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AddMeshRetryModel extends AddMeshModel {
    public AddMeshRetryModel(Context ctx, SafeHandler mHandler, ArrayList<SearchDeviceBean> devices) {
        super(ctx, mHandler, devices);
    }

    /**
     * Restores an earlier run's state. The clears run after the super constructor, so the model
     * holds exactly the passed collections, and duplicate MACs in the lists collapse into single
     * set entries.
     */
    public AddMeshRetryModel(Context ctx, SafeHandler mHandler, ArrayList<SearchDeviceBean> devices, ArrayList<DeviceBean> addedDevice, ArrayList<String> pendingMac, ArrayList<String> rejectedMac) {
        super(ctx, mHandler, devices);
        addedDevices.clear();
        pendingMacs.clear();
        rejectedMacs.clear();
        addedDevices.addAll(addedDevice);
        pendingMacs.addAll(pendingMac);
        rejectedMacs.addAll(rejectedMac);
    }

    /**
     * Holds at most one MAC, because retryAddMeshDevice clears it before adding the device under
     * retry. The listener removes that MAC on success or error.
     */
    protected Set<String> activatingMacs = new HashSet<>();

    /**
     * Linear scan with TextUtils.equals, so a device whose MAC is null matches a null entry.
     */
    public boolean isRejected(SearchDeviceBean bean) {
        for (String m : rejectedMacs) {
            if (TextUtils.equals(m, bean.getMacAdress())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Treats the first N entries of allSearchDevices as handled, where N is added plus pending
     * plus activating. For example, with 6 scanned, 2 added, 1 pending and none activating,
     * indexes 3 to 5 are returned. A sum of 6 or more gives an empty list.
     */
    public List<SearchDeviceBean> getUnconfiguredDevices() {
        List<SearchDeviceBean> searchDevices = new ArrayList<>();
        int unSearchSize = getConfigProgress() + activatingMacs.size();
        for (int i = unSearchSize; i < allSearchDevices.size(); i++) {
            searchDevices.add(allSearchDevices.get(i));
        }
        return searchDevices;
    }

    public void retryAddMeshDevice(final SearchDeviceBean searchDeviceBean, BlueMeshBean bean) {
        L.d("AddMeshDeviceModel jdoe", "retryAddMeshDevice :" + bean.getCode() + "  pw:" + bean.getMeshId());
        ArrayList<SearchDeviceBean> searchDevices = new ArrayList<>();
        searchDevices.add(searchDeviceBean);
        // Clearing the MAC from both sets first means only this attempt's outcome puts it back.
        // The fixed timeout of 50 is used because just one device runs.
        rejectedMacs.remove(searchDeviceBean.getMacAdress());
        pendingMacs.remove(searchDeviceBean.getMacAdress());
        activatingMacs.clear();
        activatingMacs.add(searchDeviceBean.getMacAdress());
        TuyaBlueMeshActivatorBuilder builder = new TuyaBlueMeshActivatorBuilder()
                .setSearchDeviceBeans(searchDevices)
                .setVersion("1.0")
                .setBlueMeshBean(bean)
                .setTimeOut(50)
                .setTuyaBlueMeshActivatorListener(new ITuyaBlueMeshActivatorListener() {

                    @Override
                    public void onSuccess(String macAdress, DeviceBean deviceBean) {
                        L.d("AddMeshDeviceModel jdoe", "subDevBean onSuccess mac: " + macAdress + "   " + deviceBean.getName());
                        addedDevices.add(deviceBean);
                        pendingMacs.remove(macAdress);
                        activatingMacs.remove(macAdress);
                        resultSuccess(19, deviceBean.getDevId() + "|" + macAdress);
                    }

                    @Override
                    public void onError(String macAddress, String protocol, String message) {
                        L.d("AddMeshDeviceModel jdoe", "config mesh error" + protocol + " " + message);
                        // The MAC leaves activatingMacs for any protocol, so
                        // getUnconfiguredDevices stops counting it as in progress.
                        activatingMacs.remove(macAddress);
                        if (protocol.equals("103")) {
                            // Unlike the batch listener, a "103" failure here still records the
                            // device as pending before stopping and reporting code 23.
                            pendingMacs.add(macAddress);
                            activator.stopActivator();
                            resultError(23, protocol, message);
                        } else {
                            if (TextUtils.isEmpty(macAddress)) {
                                return;
                            }
                            // These three protocols mark the MAC as rejected, so isRejected
                            // returns true for it until the next retry of that device clears it.
                            if (protocol.equals("20019") || protocol.equals("20011") || protocol.equals("20013")) {
                                rejectedMacs.add(macAddress);
                            }
                            pendingMacs.add(macAddress);
                            resultSuccess(20, macAddress);
                        }
                    }

                    @Override
                    public void onFinish() {
                        costTime = System.currentTimeMillis() - costTime;
                        L.d("AddMeshDeviceModel jdoe", "mesh config cost： " + costTime);

                        resultSuccess(22, null);
                    }
                });
        costTime = System.currentTimeMillis();
        activator = TuyaHomeSdk.getTuyaBlueMeshConfig().newActivator(builder);
        activator.startActivator();
    }

    /**
     * Returns the first scanned device with that MAC, or null when none matches.
     */
    public SearchDeviceBean findSearchDevice(String mac) {
        for (SearchDeviceBean c : allSearchDevices) {
            if (TextUtils.equals(mac, c.getMacAdress())) {
                return c;
            }
        }
        return null;
    }

}
