/*
 * Drives the setup of a batch of scanned mesh devices in a mesh of the current home. loadMeshList
 * reuses the first mesh found for the home, or falls back to createMesh, and either path reports
 * the mesh bean with code 17. The caller then passes that bean to addMeshDevice, which starts one
 * activator over all scanned devices. The activator callbacks fill shared collections of added
 * devices, pending MACs and rejected MACs, which getConfigProgress and getAddedDevices read, while
 * stopAddMesh and onDestroy stop the mesh client and the activator.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshActivatorListener;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshActivatorBuilder;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.bluemesh.model.IAddMeshModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.bluemesh.IRequestMeshListCallback;
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshActivator;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class AddMeshModel extends BaseModel implements IAddMeshModel {

    /**
     * Set only by addMeshDevice; it is null before the first run and again after stopAddMesh.
     */
    protected ITuyaBlueMeshActivator activator;
    /**
     * Holds the start timestamp while a run is active; onFinish then overwrites it with the
     * elapsed milliseconds.
     */
    long costTime;
    protected ArrayList<DeviceBean> addedDevices = new ArrayList<>();

    /**
     * MACs reported through onError with a non-empty address; a later onSuccess for the same MAC
     * removes it again.
     */
    protected Set<String> pendingMacs = new HashSet<>();
    /**
     * Only MACs that failed with protocol "20019"; each of them is also put in pendingMacs, so the
     * two sets overlap.
     */
    protected Set<String> rejectedMacs = new HashSet<>();

    /**
     * searchDevices is what the activator is given, while allSearchDevices keeps the full scan for
     * getSearchDevices. Both start as new lists filled from the constructor argument, so later
     * adds or removes on the caller's list do not reach them.
     */
    protected ArrayList<SearchDeviceBean> searchDevices = new ArrayList<>();
    protected ArrayList<SearchDeviceBean> allSearchDevices = new ArrayList<>();

    public AddMeshModel(Context ctx, SafeHandler mHandler, ArrayList<SearchDeviceBean> devices) {
        super(ctx, mHandler);
        searchDevices.addAll(devices);
        allSearchDevices.addAll(devices);
    }

    @Override
    public void onDestroy() {
        addedDevices.clear();
        if (activator != null) {
            TuyaHomeSdk.getTuyaBlueMeshClient().stopClient();
            activator.stopActivator();
        }
    }

    public void stopAddMesh() {
        // Nulling the field makes a repeated call do nothing, and the next addMeshDevice builds a
        // fresh activator.
        if (activator != null) {
            TuyaHomeSdk.getTuyaBlueMeshClient().stopClient();
            activator.stopActivator();
            activator = null;
        }
    }

    public void addMeshDevice(BlueMeshBean bean) {
        L.d("AddMeshDeviceModel jdoe", "addMeshDevice :" + bean.getCode() + "  pw:" + bean.getMeshId());
        // The timeout grows by 15 for each device beyond five. With 8 devices it is 100 + (8 - 5)
        // * 15 = 145, and five or fewer devices keep 100.
        int timeOut = 100;
        //配置超时自动增加时间
        if (searchDevices.size() > 5) {
            timeOut += (searchDevices.size() - 5) * 15;
        }
        TuyaBlueMeshActivatorBuilder builder = new TuyaBlueMeshActivatorBuilder()
                .setSearchDeviceBeans(searchDevices)
                .setVersion("1.0")
                .setBlueMeshBean(bean)
                .setTimeOut(timeOut)
                .setTuyaBlueMeshActivatorListener(new ITuyaBlueMeshActivatorListener() {

                    @Override
                    public void onSuccess(String macAdress, DeviceBean deviceBean) {
                        L.d("AddMeshDeviceModel jdoe", "subDevBean onSuccess mac: " + macAdress + "   " + deviceBean.getName());
                        addedDevices.add(deviceBean);
                        // Removing the MAC from pendingMacs keeps a device that failed and then
                        // joined from being counted twice in getConfigProgress. The code 19
                        // payload is "devId|mac".
                        pendingMacs.remove(macAdress);
                        resultSuccess(19, deviceBean.getDevId() + "|" + macAdress);
                    }

                    @Override
                    public void onError(String macAddress, String protocol, String message) {
                        L.d("AddMeshDeviceModel jdoe", "config mesh error" + protocol + " " + message);
                        // Protocol "103" stops the whole activator and reports code 23 instead of
                        // marking a single device.
                        if (protocol.equals("103")) {
                            activator.stopActivator();
                            resultError(23, protocol, message);
                        } else {
                            // An error without a MAC cannot be tied to a device, so it is dropped
                            // without any report.
                            if (TextUtils.isEmpty(macAddress)) {
                                return;
                            }
                            if (protocol.equals("20019")) {
                                rejectedMacs.add(macAddress);
                            }
                            pendingMacs.add(macAddress);
                            resultSuccess(20, macAddress);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // costTime still holds the start time set just before startActivator, so
                        // this turns it into the run's duration.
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
     * Refreshes each added bean's name from the SDK's cached device data, so later renames show
     * up, and a bean missing from the cache keeps its old name. It returns the live list, not a
     * copy.
     */
    public synchronized ArrayList<DeviceBean> getAddedDevices() {
        for (DeviceBean bean : addedDevices) {
            DeviceBean b = TuyaHomeSdk.getDataInstance().getDeviceBean(bean.getDevId());
            if (b != null) {
                bean.setName(b.getName());
            }
        }
        return addedDevices;
    }

    public int getConfigProgress() {
        // Counts devices whose outcome is known. For example, 3 added plus 2 pending gives 5.
        // Because a success removes its MAC from pendingMacs, a failed device that later joins is
        // counted once.
        int size = addedDevices.size() + pendingMacs.size();
        L.e("AddMeshDeviceModel jdoe", "getConfigProgress addsize:" + addedDevices.size() + "    progress:" + size);
        return size;
    }

    public ArrayList<SearchDeviceBean> getSearchDevices() {
        return allSearchDevices;
    }

    public String getMeshCode(BlueMeshBean bean) {
        L.d("AddMeshDeviceModel jdoe", "code:" + bean.getCode());
        return bean.getCode();
    }

    /**
     * Reports the new mesh with code 17, the same code loadMeshList uses for an existing mesh, so
     * callers handle both alike. Error "103" maps to code 23 and any other error maps to 18.
     */
    public void createMesh(final String meshName) {
        L.d("AddMeshDeviceModel jdoe", "createMesh:" + meshName);
        TuyaHomeSdk.newHomeInstance(FamilyManager.getInstance().getCurrentHomeId()).createBlueMesh(meshName, new ITuyaResultCallback<BlueMeshBean>() {
            @Override
            public void onSuccess(BlueMeshBean result) {
                handleCreatedMesh(result);
            }

            public void handleCreatedMesh(BlueMeshBean result) {
                L.d("AddMeshDeviceModel jdoe", "createMesh success id:" + result.getMeshId() + " name：" + result.getName());
                resultSuccess(17, result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                L.e("AddMeshDeviceModel jdoe", "createMesh fail:" + errorCode + " " + errorMessage);
                if (errorCode.equals("103")) {
                    resultError(23, errorCode, errorMessage);
                } else {
                    resultError(18, errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * A non-null, non-empty list yields its first mesh with code 17, and no other entry is looked
     * at. A null or empty list falls through to createMesh with the given name.
     */
    public void loadMeshList(final String meshName) {
        TuyaHomeSdk.getMeshInstance().requestMeshList(FamilyManager.getInstance().getCurrentHomeId(), new IRequestMeshListCallback() {
            @Override
            public void onSuccess(ArrayList<BlueMeshBean> result) {

                //已经存在mesh，直接返回第一个，
                if (null != result && !result.isEmpty()) {
                    BlueMeshBean sigMeshBean = result.get(0);
                    resultSuccess(17, sigMeshBean);
                } else {
                    createMesh(meshName);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (errorCode.equals("103")) {
                    resultError(23, errorCode, errorMessage);
                } else {
                    resultError(18, errorCode, errorMessage);
                }
            }
        });
    }
}
