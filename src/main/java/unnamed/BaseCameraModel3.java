/*
 * Builds the shared base for camera models from a device id: it looks up the device record, picks
 * a cloud player from the provider value derived from the device's skills and UI name, and creates
 * the cloud repository. Subclasses share the protected fields it fills (device, cloudRepository,
 * cloudCamera, sdkProvider) plus the listening flag they manage themselves. Each decoded YUV frame
 * posts its timestamp to the handler as message 2080. onDestroy clears device, after which
 * getDeviceId and getDeviceUuid return null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OnP2PCameraListener;
import com.tuya.smart.camera.ipccamerasdk.cloud.ITYCloudCamera;
import com.tuya.smart.camera.ipccamerasdk.cloud.TYCloudCamera;
import com.tuya.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.nio.ByteBuffer;

public abstract class BaseCameraModel3 extends BaseModel implements OnP2PCameraListener {

    protected DeviceBean device;
    protected CameraBusiness3 cloudRepository;
    protected boolean listening;
    protected int sdkProvider;
    protected ITYCloudCamera cloudCamera;

    public BaseCameraModel3(Context ctx, String devId, SafeHandler handler) {
        super(ctx, handler);
        // When no record exists for devId, ActivityStack.finishAll is called and the constructor
        // returns early, leaving cloudCamera and cloudRepository null and sdkProvider 0, so
        // subclasses must null-check them.
        device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (device == null) {
            ActivityStack.finishAll();
            return;
        }
        sdkProvider = CameraConstant.getsdkProvider(device.getSkills());
        if (sdkProvider == 2) {
            if (!TextUtils.isEmpty(device.getUiName()) && "singleHalfFisheyeCamera".equals(device.getUiName())) {
                // 单目鱼眼
                sdkProvider = 4;
                try {
                    // The fisheye player is loaded by reflection, and any exception during lookup,
                    // construction or the cast falls back to TYCloudCamera; sdkProvider is already
                    // 4 at this point and stays 4 even after the fallback.
                    Class clazz = Class.forName("com.tuya.smart.ipc.fisheye.sdk.EapilCloudPlayer");
                    cloudCamera = (ITYCloudCamera) clazz.getConstructor().newInstance();
                } catch (Exception e) {
                    cloudCamera = new TYCloudCamera();
                }
            } else {
                cloudCamera = new TYCloudCamera();
            }

        } else {
            cloudCamera = new TYCloudCamera();
        }
        initCloudRepository();
    }

    public String getDeviceId() {
        return device != null ? device.getDevId() : null;
    }

    /**
     * For a device attached to an NVR or DVR gateway this returns the gateway's uuid instead of
     * the device's own; isMeshedThroughNvr has already confirmed that the gateway record exists.
     */
    public String getDeviceUuid() {
        return device != null ? isMeshedThroughNvr(device) ? TuyaHomeSdk.getDataInstance().getDeviceBean(device.getMeshId()).getUuid() : device.getUuid() : null;
    }

    private void initCloudRepository() {
        cloudRepository = new CameraBusiness3();
    }

    /**
     * 判断设备是否挂在 NVR 或 DVR 下
     */
    private boolean isMeshedThroughNvr(DeviceBean bean) {
        // A missing meshId or a gateway id with no device record both count as not attached.
        if (bean.getMeshId() == null) {
            return false;
        }
        DeviceBean deviceBeanMesh = TuyaHomeSdk.getDataInstance().getDeviceBean(bean.getMeshId());
        if (deviceBeanMesh == null) {
            return false;
        }
        String nvrCategory = deviceBeanMesh.getProductBean().getCategory();

        // The category match is exact and case-sensitive, so only the lower-case values "nvr" and
        // "dvr" qualify.
        return nvrCategory.equals("nvr") || nvrCategory.equals("dvr");
    }

    @Override
    public void onDestroy() {
        device = null;
        if (cloudRepository != null) cloudRepository.onDestroy();
    }

    @Override
    public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height, int nW, int uvW, long time, long cTs, long cOnlineTs, Object camera) {
        // The frame timestamp travels as the message object with arg1 0; the pixel buffers
        // themselves are not used here.
        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2080, 0, (Object) time));
    }

    @Override
    public void receiveFrameDataForMediaCodec(int i, byte[] bytes, int i1, int i2, byte[] bytes1, boolean b, int i3) {

    }

    @Override
    public void onSessionStatusChanged(Object o, int i, int i1) {

    }
}
