/*
 * Runs the parent's batch flow for SIG meshes. The mesh lookup, mesh creation and activator go
 * through the SDK's SIG mesh calls, and the mesh bean passed around is a SigMeshBean. The result
 * codes and the shared added, pending and rejected collections work as in the parent. The timeout
 * rule differs: it starts scaling after three devices, in steps of 30.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshActivatorListener;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.blemesh.builder.TuyaSigMeshActivatorBuilder;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.bluemesh.IRequestSigMeshListCallback;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.SigMeshBean;

import java.util.ArrayList;

public class SigMeshAddModel extends AddMeshModel {

    public SigMeshAddModel(Context ctx, SafeHandler mHandler, ArrayList<SearchDeviceBean> devices) {
        super(ctx, mHandler, devices);
    }

    @Override
    public void loadMeshList(final String meshName) {
        TuyaHomeSdk.getSigMeshInstance().requestSigMeshList(FamilyManager.getInstance().getCurrentHomeId(),new IRequestSigMeshListCallback() {
            @Override
            public void onSuccess(ArrayList<SigMeshBean> sigMeshBeans) {
                if (null != sigMeshBeans && !sigMeshBeans.isEmpty()) {
                    SigMeshBean sigMeshBean =  sigMeshBeans.get(0);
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

    @Override
    public void createMesh(final String meshName) {
        L.d("AddMeshDeviceModel jdoe", "createMesh:" + meshName);
        TuyaHomeSdk.newHomeInstance(FamilyManager.getInstance().getCurrentHomeId()).createSigMesh(new ITuyaResultCallback<SigMeshBean>() {
            @Override
            public void onSuccess(SigMeshBean sigMeshBean) {
                handleCreatedSigMesh(sigMeshBean);
            }

            public void handleCreatedSigMesh(SigMeshBean sigMeshBean) {
                L.d("AddMeshDeviceModel jdoe", "createMesh success id:" + sigMeshBean.getMeshId() + " name：" + sigMeshBean.getName());
                resultSuccess(17, sigMeshBean);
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

    @Override
    public void addMeshDevice(BlueMeshBean bean) {
        L.d("AddMeshDeviceModel jdoe", "addMeshDevice :" + bean.getCode() + "  pw:" + bean.getMeshId());
        // The timeout grows by 30 for each device beyond three. For example, 5 devices give 100 +
        // (5 - 3) * 30 = 160, and three or fewer keep 100.
        int timeOut = 100;
        //配置超时自动增加时间
        if (searchDevices.size() > 3) {
            //三个设备后，每多一个加30秒
            timeOut += (searchDevices.size() - 3) * 30;
        }
        // The cast needs the bean to be the SigMeshBean delivered by this class's loadMeshList or
        // createMesh; a plain BlueMeshBean throws ClassCastException here.
        SigMeshBean sigMeshBean = (SigMeshBean) bean;
        TuyaSigMeshActivatorBuilder builder = new TuyaSigMeshActivatorBuilder()
                .setSearchDeviceBeans(searchDevices)
                .setSigMeshBean(sigMeshBean)
                .setTimeOut(timeOut)
                .setTuyaBlueMeshActivatorListener(new ITuyaBlueMeshActivatorListener() {
                    @Override
                    public void onSuccess(String macAdress, DeviceBean deviceBean) {
                        L.d("AddMeshDeviceModel jdoe", "subDevBean onSuccess mac: " + macAdress + "   " + deviceBean.getName());
                        addedDevices.add(deviceBean);
                        // As in the parent, success clears any earlier pending entry for the MAC,
                        // and the code 19 payload is "devId|mac".
                        pendingMacs.remove(macAdress);
                        resultSuccess(19, deviceBean.getDevId() + "|" + macAdress);
                    }

                    @Override
                    public void onError(String macAddress, String protocol, String message) {
                        L.d("AddMeshDeviceModel jdoe", "config mesh error" + protocol + " " + message);
                        // "103" stops the whole run with code 23. Any other error with a MAC marks
                        // the device pending, and also rejected when the protocol is "20019".
                        if (protocol.equals("103")) {
                            activator.stopActivator();
                            resultError(23, protocol, message);
                        } else {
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
                        costTime = System.currentTimeMillis() - costTime;
                        L.d("AddMeshDeviceModel jdoe", "sig mesh config cost： " + costTime);
                        resultSuccess(22, null);
                    }
                });
        costTime = System.currentTimeMillis();
        // newSigActivator takes the SIG builder. The result is stored in the shared activator
        // field, so stopAddMesh and onDestroy stop it the same way.
        activator = TuyaHomeSdk.getTuyaBlueMeshConfig().newSigActivator(builder);
        activator.startActivator();
    }
}
