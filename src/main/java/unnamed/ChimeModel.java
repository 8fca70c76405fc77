package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.ipc.old.panelmore.model.ICameraChimeModel;

public class ChimeModel extends BaseCameraModel implements  ICameraChimeModel {

    private ChimeType mode = ChimeType.NONE;
    private int runtime = 0;
    private int maxRuntime = Integer.MAX_VALUE;
    private int minRuntime = 0;


    public ChimeModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
    }

    @Override
    public void loadState() {
        if (cameraSdk.isChimeTypeSupported())
        {
            String chimeDpValue = String.valueOf(cameraSdk.getChimeTypeValue());
            if (ChimeType.MECHIANEL.getDpValue().equals(chimeDpValue)) {
                mode = ChimeType.MECHIANEL;
            } else if (ChimeType.DIGITAL.getDpValue().equals(chimeDpValue)) {
                mode = ChimeType.DIGITAL;
            } else if (ChimeType.WITHOUT.getDpValue().equals(chimeDpValue)) {
                mode = ChimeType.WITHOUT;
            }
        }
        if (cameraSdk.isChimeRuntimeSupported()) {
            maxRuntime = (Integer) cameraSdk.getChimeRuntimeMax();
            minRuntime = (Integer) cameraSdk.getChimeRuntimeMin();
            runtime = (Integer) cameraSdk.getChimeRuntime();
        }
    }

    @Override
    public void applyChime() {
        L.d("CameraChimeModel", "model = " + mode + " runtime = " + runtime);
        if (mode == ChimeType.NONE) {
            return;
        }

        cameraSdk.setChimeType(mode);
        if(mode == ChimeType.DIGITAL && cameraSdk.isChimeRuntimeSupported()){
            cameraSdk.setChimeRuntime(runtime);
        }
    }

    @Override
    public int getMaxRuntime() {
        return maxRuntime;
    }
    @Override
    public int getMinRuntime() {
        return minRuntime;
    }

    @Override
    public boolean isChimeSupported() {
        return cameraSdk.isChimeRuntimeSupported();
    }

    @Override
    public ChimeType getMode() {
        return mode;
    }

    @Override
    public void setMode(ChimeType mode) {
        this.mode = mode;
        L.d("CameraChimeModel", "model = " + mode);
        if (this.mode != ChimeType.NONE){
            mHandler.sendEmptyMessage(102);
        }
    }

    @Override
    public int getRuntime() {
        return runtime;
    }

    @Override
    public void setRuntime(int runtime) {
        if (this.runtime != runtime) {
            this.runtime = runtime;
            L.d("CameraChimeModel", "set runtime = " + runtime);
            mHandler.sendEmptyMessage(101);
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        super.onEventMainThread(notifyModel);
        switch (notifyModel.getAction()) {
            case CHIME_SIGNAL:
                if (notifyModel.getStatus() == 1) {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(103, 0));
                } else {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(103, 1));
                }
                break;
        }

    }

}
