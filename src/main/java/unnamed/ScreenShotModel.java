/*
 * Holds the motion detection area picked on a snapshot and moves it between memory and the camera
 * as JSON. setScreenArea turns screen coordinates into a single region, and saveScreenArea
 * serializes it with fastjson and writes it through camera.c. loadScreenArea parses the stored
 * string and posts message 10002 with arg1 0 and the bean, or arg1 1 when the string is empty or
 * does not parse. A MOTION_SCREEN_SETTING event with status 1 is reported as result 10001 with its
 * payload.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.uiview.utils.DensityUtil;
import com.tuya.smart.ipc.panelmore.bean.CameraMotionDesignatedScreenBean;
import com.tuya.smart.ipc.panelmore.model.IScreenNapShotModel;

public class ScreenShotModel extends OtaCameraModel implements IScreenNapShotModel {

    /**
     * Null until setScreenArea runs or a load succeeds; saving does nothing while it is null.
     */
    private CameraMotionDesignatedScreenBean designatedScreen;

    public ScreenShotModel(Context context, String s, SafeHandler safeHandler) {
        super(context, s, safeHandler);
    }

    @Override
    public String getDevId() {
        String devId = null;
        if (device != null) {
            devId = device.getDevId();
        }
        return devId;
    }

    @Override
    public void setScreenArea(int startX, int startY, int endX, int endY) {
        // Created once and reused; each call sets the count to 1 and replaces region 0, so only
        // the latest rectangle is kept.
        if (designatedScreen == null) {
            designatedScreen = new CameraMotionDesignatedScreenBean();
        }
        designatedScreen.setNum(1);
        // The conversion uses the DensityUtil scale and ratio values as they are when this call
        // runs.
        CameraMotionDesignatedScreenBean.Region region = AlarmDpUtils.createRegion(startX, startY,
                endX, endY,
                DensityUtil.SCALEX, DensityUtil.SCALEY,
                DensityUtil.WRATIO, DensityUtil.HRATIO);
        designatedScreen.setRegion0(region);
    }

    @Override
    public void saveScreenArea() {
        if (camera.bb()) {
            if (designatedScreen != null) {
                String json = JSONObject.toJSONString(designatedScreen);
                camera.c(json);
            }
        }
    }

    @Override
    public void loadScreenArea() {
        // When bb() is false no message is sent at all, so a caller waiting for 10002 gets
        // nothing.
        if (camera.bb()) {
            String json = (String) camera.bc();
            if (!TextUtils.isEmpty(json)) {
                try {
                    designatedScreen = JSONObject.parseObject(json, CameraMotionDesignatedScreenBean.class);
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(10002, 0, designatedScreen));
                } catch (Exception e) {
                    // A parse failure is reported the same way as an empty string: arg1 1 with no
                    // object.
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(10002, 1));
                }
            } else {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(10002, 1));
            }
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel cameraNotifyModel) {
        super.onEventMainThread(cameraNotifyModel);
        switch (cameraNotifyModel.getAction()) {
            case MOTION_MONITOR:
                onMotionScreenSetting(cameraNotifyModel);
                break;
            default:
                break;
        }
    }


    private void onMotionScreenSetting(CameraNotifyModel cameraNotifyModel) {
        if (CameraNotifyModel.CameraSubAction.MOTION_SCREEN_SETTING == cameraNotifyModel.getSubAction()) {
            // Any other status, or any other sub-action, produces no result.
            if (cameraNotifyModel.getStatus() == 1) {
                resultSuccess(10001, cameraNotifyModel.getPayload());
            }
        }
    }

}
