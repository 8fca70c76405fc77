/*
 * Plays back recorded video for one device through the P2P camera SDK and reports each outcome as
 * a coded message on mHandler or through resultError. Month and day queries fill two caches:
 * dayRecordMap keyed by the SDK's month key and timePieceMap keyed by its day key, which
 * getRecordDays and getTimePieces read back. Start, resume, pause and stop of playback, and mute
 * changes, all go through SDK callbacks. muteState mirrors the SDK's playback mute value and is
 * refreshed by queryMuteState or a successful toggle. onDestroy destroys the view and stops
 * playback before the base teardown runs.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.bean.RecordInfoBean;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.ipccamerasdk.bean.MonthDays;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.camera.uiview.bean.TimePieceBean;
import com.tuya.smart.ipc.camera.doorbellpanel.model.IDoorBellCameraPlaybackModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoorBellCameraPlaybackModel extends BaseCameraModel implements IDoorBellCameraPlaybackModel {
    /**
     * Time slices per day key, stored by handleRecordInfo in the reverse of the order the SDK
     * returned them.
     */
    protected Map<String, List<TimePieceBean>> timePieceMap = new HashMap<>();
    /**
     * Record days per month key, filled by handleMonthDays. getRecordDays returns this map itself,
     * not a copy.
     */
    protected Map<String, List<String>> dayRecordMap = new HashMap<>();
    /**
     * Last known playback mute value. isMute and toggleMute treat 1 as muted and any other value
     * as unmuted.
     */
    private int muteState;
    /**
     * Java runs this initializer after the super constructor returns, so it sees the sdkProvider
     * value that constructor left. The result can be null, which generateCameraView checks.
     */
    private ICameraP2P cameraSdk = P2PCameraHolder.getP2P(sdkProvider);

    public DoorBellCameraPlaybackModel(Context context, SafeHandler safeHandler, String str) {
        super(context, str, safeHandler);
    }

    @Override
    public void generateCameraView(Object obj) {
        if (this.cameraSdk != null) {
            this.cameraSdk.generateCameraView(obj);
        }
    }

    @Override
    public String getDeviceName() {
        // Returns an empty string rather than null when no device is loaded.
        return this.device == null ? "" : this.device.getName();
    }

    @Override
    public String getProductId() {
        return this.device.getProductId();
    }

    @Override
    public int getSdkProvider() {
        return super.getSdkProvider();
    }

    @Override
    public void toggleMute() {
        // Requests the opposite of the cached state: 1 becomes 0, and 0 or any other value becomes
        // 1. On success, muteState is taken from the SDK's reply string rather than the requested
        // value, and 2024 carries arg1 0 with that value; Integer.parseInt throws if the reply is
        // not a decimal number. On failure, 2024 carries arg1 1 and muteState is unchanged.
        final int i = this.muteState == 1 ? 0 : 1;
        this.cameraSdk.setMute(ICameraP2P.PLAYMODE.PLAYBACK, i, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int i2, int i3, String str) {
                DoorBellCameraPlaybackModel.this.muteState = Integer.parseInt(str);
                DoorBellCameraPlaybackModel.this.mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2024, 0, Integer.valueOf(DoorBellCameraPlaybackModel.this.muteState)));
            }

            @Override
            public void onFailure(int i2, int i3, int i4) {
                DoorBellCameraPlaybackModel.this.mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2024, 1));
            }
        });
    }

    @Override
    public void queryMuteState() {
        // Reads the value synchronously and reports it with the same 2024 message and arg1 0 that
        // a successful toggle posts.
        this.muteState = this.cameraSdk.getMute(ICameraP2P.PLAYMODE.PLAYBACK);
        this.mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2024, 0, Integer.valueOf(this.muteState)));
    }

    @Override
    public void queryRecordDaysByMonth(int i, int i2) {
        // A failed month query posts nothing, so dayRecordMap keeps whatever it held.
        this.cameraSdk.queryRecordDaysByMonth(i, i2, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int i3, int i4, String str) {
                DoorBellCameraPlaybackModel.this.handleMonthDays(str);
            }

            @Override
            public void onFailure(int i3, int i4, int i5) {
            }
        });
    }

    @Override
    public Map<String, List<String>> getRecordDays() {
        return this.dayRecordMap;
    }

    @Override
    public void startPlayBack(TimePieceBean timePieceBean) {
        // Takes start, end and play time from the piece. The first callback reports the start:
        // success posts 2025 with the SDK's string, and failure goes through resultError with
        // 2039. The second callback posts 2040 on success and ignores failure.
        this.cameraSdk.startPlayBack(timePieceBean.getStartTime(), timePieceBean.getEndTime(), timePieceBean.getPlayTime(), new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int i, int i2, String str) {
                DoorBellCameraPlaybackModel.this.mHandler.sendMessage(MessageFactory.obtainMessageWithObj(2025, str));
            }

            @Override
            public void onFailure(int i, int i2, int i3) {
                DoorBellCameraPlaybackModel.this.resultError(2039, "", "play error");
            }
        }, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int i, int i2, String str) {
                DoorBellCameraPlaybackModel.this.mHandler.sendEmptyMessage(2040);
            }

            @Override
            public void onFailure(int i, int i2, int i3) {
            }
        });
    }

    @Override
    public String getDayKey() {
        return this.cameraSdk.getDayKey();
    }

    @Override
    public void resumePlayBack() {
        // Reports success and failure with the same 2025 and 2039 codes as startPlayBack.
        this.cameraSdk.resumePlayBack(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int i, int i2, String str) {
                DoorBellCameraPlaybackModel.this.mHandler.sendMessage(MessageFactory.obtainMessageWithObj(2025, str));
            }

            @Override
            public void onFailure(int i, int i2, int i3) {
                DoorBellCameraPlaybackModel.this.resultError(2039, "", "play error");
            }
        });
    }

    @Override
    public void pausePlayBack() {
        // Only success posts 2026; a failed pause posts nothing.
        this.cameraSdk.pausePlayBack(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int i, int i2, String str) {
                DoorBellCameraPlaybackModel.this.mHandler.sendEmptyMessage(2026);
            }

            @Override
            public void onFailure(int i, int i2, int i3) {
            }
        });
    }

    @Override
    public void queryRecordTimeSliceByDay(int i, int i2, int i3) {
        // Success hands the reply to handleRecordInfo. Failure reports 2046 through resultError,
        // the same code handleRecordInfo posts for a zero count.
        this.cameraSdk.queryRecordTimeSliceByDay(i, i2, i3, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int i4, int i5, String str) {
                DoorBellCameraPlaybackModel.this.handleRecordInfo(str);
            }

            @Override
            public void onFailure(int i4, int i5, int i6) {
                DoorBellCameraPlaybackModel.this.resultError(2046, "", "play error");
            }
        });
    }

    @Override
    public void refreshDeviceInfo() {
        // Does nothing when there is no controller.
        if (this.cameraController != null) {
            this.cameraController.h();
        }
    }

    @Override
    public int getDeviceValue() {
        // Falls back to the default unless the controller exists, its ak() check returns true and
        // I() returns an Integer.
        if (this.cameraController != null && this.cameraController.ak()) {
            Object value = this.cameraController.I();
            if (value != null && (value instanceof Integer)) {
                return ((Integer) value).intValue();
            }
        }
        // default when the device reports no value
        return 5;
    }

    /**
     * Parses the reply as a RecordInfoBean. A count of 0 posts 2046 and stores nothing. A non-zero
     * count with null or empty items posts 2045 without storing, so any earlier list for that day
     * stays. Otherwise the list is reversed in place and stored under the day key the SDK reports
     * when the reply arrives, then 2045 is posted. For example, items A, B, C are stored as C, B,
     * A.
     */
    private void handleRecordInfo(Object obj) {
        RecordInfoBean recordInfoBean = JSONObject.parseObject(obj.toString(), RecordInfoBean.class);
        if (recordInfoBean.getCount() == 0) {
            this.mHandler.sendEmptyMessage(2046);
            return;
        }
        List<TimePieceBean> items = recordInfoBean.getItems();
        if (items == null || items.size() == 0) {
            this.mHandler.sendEmptyMessage(2045);
            return;
        }
        Collections.reverse(items);
        this.timePieceMap.put(this.cameraSdk.getDayKey(), items);
        this.mHandler.sendEmptyMessage(2045);
    }

    private void handleMonthDays(String str) {
        // Stores the days under the month key read when the reply arrives, replacing any earlier
        // list for that key, then posts 2035.
        MonthDays monthDays = JSONObject.parseObject(str, MonthDays.class);
        this.dayRecordMap.put(this.cameraSdk.getMonthKey(), monthDays.getDataDays());
        this.mHandler.sendEmptyMessage(2035);
    }

    @Override
    public List<TimePieceBean> getTimePieces(String str) {
        // Returns null when nothing was ever stored under str.
        return this.timePieceMap.get(str);
    }

    @Override
    public void onEventMainThread(CameraNotifyModel cameraNotifyModel) {
        L.d("DoorBellCameraPlaybackModel", "CameraNotifyModel " + cameraNotifyModel.toString());
        // Base handling runs first. Then FRAME_DATA posts 2052 and every other action is ignored
        // here.
        super.onEventMainThread(cameraNotifyModel);
        switch (cameraNotifyModel.getAction()) {
            case FRAME_DATA:
                this.mHandler.sendEmptyMessage(2052);
                return;
            default:
                return;
        }
    }

    @Override
    public boolean isMute() {
        return this.muteState == 1;
    }

    @Override
    public void onDestroy() {
        // The view is destroyed and stopPlayBack requested while cameraSdk is still set, before
        // the base teardown. The stop callback posts 2040 on success and may arrive after this
        // method returns.
        this.cameraSdk.destroyCameraView();
        this.cameraSdk.stopPlayBack(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int i, int i2, String str) {
                DoorBellCameraPlaybackModel.this.mHandler.sendEmptyMessage(2040);
            }

            @Override
            public void onFailure(int i, int i2, int i3) {
            }
        });
        super.onDestroy();
    }
}
