/*
 * Manages a live P2P session to one doorbell camera. It fetches connection data from the cloud,
 * creates the SDK device, connects, previews, talks and changes mute, and reports each outcome as
 * a coded message on mHandler. The calls depend on each other through shared fields:
 * requestCameraInfo fills p2pId, cameraId, p2pType, p2pInitStr, ices, localKey, password and
 * sessionKey, which createDevice and connect then read, so it must succeed first. p2pCamera is
 * loaded by reflection and can be null, so methods that use it check for null first; talking and
 * previewing are cached flags set from SDK callbacks. onResume registers this model as the SDK
 * listener and onPause removes it, while onDestroy releases the SDK and clears the connection
 * fields.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OnP2PCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.ipccamerasdk.bean.CameraInfoBean;
import com.tuya.smart.camera.ipccamerasdk.business.CameraBusiness;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.camera.doorbellpanel.model.IDoorBellDirectCameraPanelModel;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.nio.ByteBuffer;

public class DoorBellDirectCameraPanelModel extends BaseModel implements OnP2PCameraListener, IDoorBellDirectCameraPanelModel {
    /**
     * Null when the device was not found or the reflective load failed.
     */
    protected ICameraP2P p2pCamera;
    /**
     * Set to 2 only when the device is found; otherwise it stays 0.
     */
    protected int sdkProvider;
    protected DeviceBean device;
    /**
     * Created only for a found device, so requestCameraInfo does nothing otherwise. It is cleared
     * in onDestroy.
     */
    private CameraBusiness business;
    /**
     * Like previewing below, this flag changes only in SDK callbacks, so it keeps its old value
     * until a reply arrives.
     */
    private boolean talking;
    private boolean previewing;
    private String p2pId = null;
    private String p2pInitStr = null;
    private String p2pKey = null;
    private String uid = null;
    private String ices = null;
    private String cameraId = null;
    /**
     * Mute value recorded before any change, so restoreMute can tell whether the state was
     * altered.
     */
    private int initialMute;
    /**
     * Stays -1 until camera info arrives. createDevice matches neither 2 nor 4 for that value, so
     * it does nothing.
     */
    private int p2pType = -1;
    /**
     * localKey, password and sessionKey are filled by requestCameraInfo and passed to connect;
     * sessionKey also goes to createDevice.
     */
    private String localKey;
    private String password;
    private String sessionKey;

    public DoorBellDirectCameraPanelModel(Context context, String str, SafeHandler safeHandler) {
        super(context, safeHandler);
        // str is used as the device id for the lookup. A null result calls
        // ActivityStack.finishAll() and leaves every other field at its default.
        this.device = TuyaHomeSdk.getDataInstance().getDeviceBean(str);
        if (this.device != null) {
            this.sdkProvider = 2;
            try {
                // The player class for provider 2 is created through its no-argument constructor.
                // Any reflective failure is printed and leaves p2pCamera null, which the other
                // methods then treat as no camera.
                this.p2pCamera = (ICameraP2P) CameraProviderLoader.getPlayerClass(this.sdkProvider).getConstructor(new Class[0]).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.business = new CameraBusiness();
            if (this.p2pCamera != null) {
                this.initialMute = this.p2pCamera.getMute(null);
            }
            return;
        }
        ActivityStack.finishAll();
    }

    @Override
    public void generateCameraView(Object obj) {
        if (this.p2pCamera != null) {
            this.p2pCamera.generateCameraView(obj);
        }
    }

    @Override
    public void connect() {
        if (this.p2pCamera != null) {
            // Success posts 2033 with arg1 0. Failure posts 2033 with arg1 1 and the SDK's error
            // code as an Integer in obj. The arguments are the fields requestCameraInfo filled.
            this.p2pCamera.connect(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int i, int i2, String str) {
                    DoorBellDirectCameraPanelModel.this.mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2033, 0));
                }

                @Override
                public void onFailure(int i, int i2, int i3) {
                    DoorBellDirectCameraPanelModel.this.mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2033, 1, Integer.valueOf(i3)));
                }
            }, this.p2pId, this.password, this.localKey, this.ices, this.device.getPv(), this.sessionKey);
        }
    }

    @Override
    public void disconnect() {
        // Disconnects only while the SDK reports it is connecting; otherwise nothing is sent.
        if (this.p2pCamera != null && this.p2pCamera.isConnecting()) {
            this.p2pCamera.disconnect(null);
        }
    }

    @Override
    public int getSdkProvider() {
        return this.sdkProvider;
    }

    @Override
    public boolean inOnline() {
        if (this.device != null) {
            return this.device.getIsOnline();
        }
        return false;
    }

    @Override
    public boolean isShare() {
        if (this.device != null) {
            return this.device.getIsShare();
        }
        return false;
    }

    @Override
    public boolean isConnect() {
        if (this.p2pCamera != null) {
            return this.p2pCamera.isConnecting();
        }
        return false;
    }

    @Override
    public boolean isInitCamera() {
        return this.p2pCamera != null;
    }

    @Override
    public String getDeviceName() {
        if (this.device != null) {
            return this.device.getName();
        }
        return null;
    }

    @Override
    public String getDevId() {
        if (this.device != null) {
            return this.device.getDevId();
        }
        return null;
    }

    @Override
    public String getUUID() {
        if (this.device != null) {
            return this.device.getUuid();
        }
        return null;
    }

    @Override
    public void onPause() {
        if (this.p2pCamera != null) {
            this.p2pCamera.removeOnP2PCameraListener();
        }
    }

    @Override
    public void onResume() {
        if (this.p2pCamera != null) {
            this.p2pCamera.registorOnP2PCameraListener(this);
        }
    }

    /**
     * Builds a fresh sessionKey from the device id and reports it before the request, so the same
     * key goes to the server here and later to createDevice and connect. Any failure, and a
     * success whose bean or p2pConfig is null, posts 2053 with arg1 1. A full success posts 2053
     * with arg1 0 only after all fields are stored.
     */
    @Override
    public void requestCameraInfo() {
        if (this.business != null) {
            this.sessionKey = StatHelper.buildLogTag(this.device.getDevId());
            StatHelper.reportP2pRequest(this.device.getDevId(), (Object) this.sessionKey);
            this.business.requestCameraInfo(this.device.getDevId(), this.sessionKey, new Business.ResultListener<CameraInfoBean>() {
                public void onFailure(BusinessResponse businessResponse, CameraInfoBean cameraInfoBean, String str) {
                    handleCameraInfoFailure(businessResponse, cameraInfoBean, str);
                }

                public void onSuccess(BusinessResponse businessResponse, CameraInfoBean cameraInfoBean, String str) {
                    handleCameraInfoSuccess(businessResponse, cameraInfoBean, str);
                }

                public void handleCameraInfoFailure(BusinessResponse businessResponse, CameraInfoBean cameraInfoBean, String str) {
                    DoorBellDirectCameraPanelModel.this.mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2053, 1));
                }

                public void handleCameraInfoSuccess(BusinessResponse businessResponse, CameraInfoBean cameraInfoBean, String str) {
                    if (cameraInfoBean == null || cameraInfoBean.getP2pConfig() == null) {
                        DoorBellDirectCameraPanelModel.this.mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2053, 1));
                        return;
                    }
                    if (cameraInfoBean.getP2pId() != null) {
                        // Only the part before the first comma is kept: "a,b" gives "a", and a
                        // string with no comma is kept whole.
                        DoorBellDirectCameraPanelModel.this.p2pId = cameraInfoBean.getP2pId().split(",")[0];
                    }
                    DoorBellDirectCameraPanelModel.this.cameraId = cameraInfoBean.getId();
                    DoorBellDirectCameraPanelModel.this.p2pType = cameraInfoBean.getP2pSpecifiedType();
                    // uid keeps its previous value when getUser() returns null.
                    if (TuyaHomeSdk.getUserInstance().getUser() != null) {
                        DoorBellDirectCameraPanelModel.this.uid = TuyaHomeSdk.getUserInstance().getUser().getUid();
                    }
                    DoorBellDirectCameraPanelModel.this.p2pInitStr = cameraInfoBean.getP2pConfig().getInitStr();
                    DoorBellDirectCameraPanelModel.this.p2pKey = cameraInfoBean.getP2pConfig().getP2pKey();
                    // ices keeps its previous value when the config has none; otherwise the
                    // object's toString form is stored.
                    if (cameraInfoBean.getP2pConfig().getIces() != null) {
                        DoorBellDirectCameraPanelModel.this.ices = cameraInfoBean.getP2pConfig().getIces().toString();
                    }
                    // the init string handed to the SDK carries the p2p key after a colon
                    DoorBellDirectCameraPanelModel.this.p2pInitStr = DoorBellDirectCameraPanelModel.this.p2pInitStr + ":" + DoorBellDirectCameraPanelModel.this.p2pKey;
                    if (DoorBellDirectCameraPanelModel.this.device != null) {
                        DoorBellDirectCameraPanelModel.this.localKey = DoorBellDirectCameraPanelModel.this.device.getLocalKey();
                    }
                    DoorBellDirectCameraPanelModel.this.password = cameraInfoBean.getPassword();
                    DoorBellDirectCameraPanelModel.this.mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2053, 0));
                }
            });
        }
    }

    @Override
    public void createDevice() {
        if (this.p2pCamera != null) {
            // The work runs on a pool thread and reads the fields set by the earlier camera-info
            // callback. When the type is neither 2 nor 4, or the needed ids are empty, no 2099
            // message is posted at all.
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // type 2 is created from the p2p id, type 4 from the camera id
                    if (2 == DoorBellDirectCameraPanelModel.this.p2pType) {
                        if (!TextUtils.isEmpty(DoorBellDirectCameraPanelModel.this.p2pId) && !TextUtils.isEmpty(DoorBellDirectCameraPanelModel.this.p2pInitStr)) {
                            // Success posts 2099 with arg1 0 and failure posts it with arg1 1.
                            DoorBellDirectCameraPanelModel.this.p2pCamera.createDevice(new OperationDelegateCallBack() {
                                @Override
                                public void onSuccess(int i, int i2, String str) {
                                    DoorBellDirectCameraPanelModel.this.mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2099, 0));
                                }

                                @Override
                                public void onFailure(int i, int i2, int i3) {
                                    DoorBellDirectCameraPanelModel.this.mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2099, 1));
                                }
                            }, DoorBellDirectCameraPanelModel.this.p2pType, DoorBellDirectCameraPanelModel.this.getDevId(), DoorBellDirectCameraPanelModel.this.p2pId, DoorBellDirectCameraPanelModel.this.p2pInitStr, DoorBellDirectCameraPanelModel.this.uid, DoorBellDirectCameraPanelModel.this.sessionKey);
                        }
                    } else if (4 == DoorBellDirectCameraPanelModel.this.p2pType && !TextUtils.isEmpty(DoorBellDirectCameraPanelModel.this.cameraId)) {
                        // Same call and reporting as the type-2 branch, but cameraId is passed
                        // where that branch passes p2pId.
                        DoorBellDirectCameraPanelModel.this.p2pCamera.createDevice(new OperationDelegateCallBack() {
                            @Override
                            public void onSuccess(int i, int i2, String str) {
                                DoorBellDirectCameraPanelModel.this.mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2099, 0));
                            }

                            @Override
                            public void onFailure(int i, int i2, int i3) {
                                DoorBellDirectCameraPanelModel.this.mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2099, 1));
                            }
                        }, DoorBellDirectCameraPanelModel.this.p2pType, DoorBellDirectCameraPanelModel.this.getDevId(), DoorBellDirectCameraPanelModel.this.cameraId, DoorBellDirectCameraPanelModel.this.p2pInitStr, DoorBellDirectCameraPanelModel.this.uid, DoorBellDirectCameraPanelModel.this.sessionKey);
                    }
                }
            });
        }
    }

    @Override
    public void startPreview() {
        if (this.p2pCamera != null) {
            // previewing becomes true only on success. A failure posts 3001 with arg1 1 and leaves
            // the flag as it was.
            this.p2pCamera.startPreview(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int i, int i2, String str) {
                    DoorBellDirectCameraPanelModel.this.previewing = true;
                    DoorBellDirectCameraPanelModel.this.mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(3001, 0));
                }

                @Override
                public void onFailure(int i, int i2, int i3) {
                    DoorBellDirectCameraPanelModel.this.mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(3001, 1));
                }
            });
        }
    }

    @Override
    public void stopPreview() {
        if (this.p2pCamera != null) {
            // previewing is cleared only on success, and nothing is posted either way.
            this.p2pCamera.stopPreview(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int i, int i2, String str) {
                    DoorBellDirectCameraPanelModel.this.previewing = false;
                }

                @Override
                public void onFailure(int i, int i2, int i3) {
                }
            });
        }
    }

    @Override
    public void startAudioTalk() {
        if (this.p2pCamera != null) {
            // Success sets talking and posts 2022; failure clears it and posts 2021.
            this.p2pCamera.startAudioTalk(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int i, int i2, String str) {
                    DoorBellDirectCameraPanelModel.this.talking = true;
                    DoorBellDirectCameraPanelModel.this.mHandler.sendEmptyMessage(2022);
                }

                @Override
                public void onFailure(int i, int i2, int i3) {
                    DoorBellDirectCameraPanelModel.this.talking = false;
                    DoorBellDirectCameraPanelModel.this.mHandler.sendEmptyMessage(2021);
                }
            });
        }
    }

    @Override
    public void stopAudioTalk() {
        if (this.p2pCamera != null) {
            // Both outcomes clear talking and post 2023, so after any stop reply isTalking is
            // false even if the SDK failed to stop.
            this.p2pCamera.stopAudioTalk(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int i, int i2, String str) {
                    DoorBellDirectCameraPanelModel.this.talking = false;
                    DoorBellDirectCameraPanelModel.this.mHandler.sendEmptyMessage(2023);
                }

                @Override
                public void onFailure(int i, int i2, int i3) {
                    DoorBellDirectCameraPanelModel.this.talking = false;
                    DoorBellDirectCameraPanelModel.this.mHandler.sendEmptyMessage(2023);
                }
            });
        }
    }

    @Override
    public boolean isTalking() {
        return this.talking;
    }

    @Override
    public boolean isPreviewing() {
        return this.previewing;
    }

    @Override
    public void unmute() {
        // Requests 0 only when the current value is not already 0.
        if (this.p2pCamera != null && this.p2pCamera.getMute(null) != 0) {
            setMute(0);
        }
    }

    @Override
    public void restoreMute() {
        // Can only mute, never unmute: it requests 1 when the current value differs from
        // initialMute and is not already 1. For example, with initialMute 1 and current 0 after
        // unmute, 1 is requested. With initialMute 0 and current 1, the values differ but the
        // current one is already 1, so nothing happens.
        if (this.p2pCamera != null && this.initialMute != this.p2pCamera.getMute(null) && this.p2pCamera.getMute(null) != 1) {
            setMute(1);
        }
    }

    private void setMute(final int i) {
        if (this.p2pCamera != null) {
            // Success posts 2024 with arg1 0 and the SDK's reply parsed as an Integer;
            // Integer.parseInt throws if the reply is not a decimal number. Failure posts 2024
            // with arg1 1.
            this.p2pCamera.setMute(null, i, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int i2, int i3, String str) {
                    DoorBellDirectCameraPanelModel.this.mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2024, 0, Integer.valueOf(Integer.parseInt(str))));
                }

                @Override
                public void onFailure(int i2, int i3, int i4) {
                    DoorBellDirectCameraPanelModel.this.mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2024, 1));
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Releases the SDK and clears the fields that connect and createDevice depend on. With
        // p2pCamera and business null afterwards, later calls to methods that check them do
        // nothing.
        if (this.business != null) {
            this.business.onDestroy();
            this.business = null;
        }
        if (this.p2pCamera != null) {
            this.p2pCamera.destroyP2P();
            this.p2pCamera = null;
        }
        this.device = null;
        this.p2pId = null;
        this.cameraId = null;
        this.p2pInitStr = null;
    }

    @Override
    public void onReceiveFrameYUVData(int i, ByteBuffer byteBuffer, ByteBuffer byteBuffer2, ByteBuffer byteBuffer3, int i2, int i3, int i4, int i5, long j, long j2, long j3, Object obj) {
        // Posts 2080 with arg1 0 for each callback, with the first of the three long arguments
        // boxed in obj.
        this.mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2080, 0, Long.valueOf(j)));
    }

    @Override
    public void onSessionStatusChanged(Object obj, int i, int i2) {
        // Any status change is reported as a connect failure, with 2033 and arg1 1 as in a failed
        // connect. Here obj holds a String where connect puts an Integer error code, so handlers
        // of 2033 must not assume the obj type.
        this.mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2033, 1, "connect failure"));
    }

    @Override
    public void receiveFrameDataForMediaCodec(int i, byte[] bArr, int i2, int i3, byte[] bArr2, boolean z, int i4) {
    }

    @Override
    public void onReceiveAudioBufferData(int i, int i2, int i3, long j, long j2, long j3) {
    }
}
