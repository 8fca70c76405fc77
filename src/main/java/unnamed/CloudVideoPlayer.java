package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.ipc.messagecenter.model.ICameraVideoPlayModel;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * 消息附件视频的云端播放器：结果以消息码发给展示层
 * 10103 开始播放，10104 播放结束，10102 暂停，10100 播放进度
 */
public class CloudVideoPlayer extends CloudVideoPlayerModel implements ICameraVideoPlayModel {

    public enum PlayState {
        STATE_IDLE, STATE_PLAYING, STATE_PAUSED, STATE_COMPLETED
    }

    private PlayState playState = PlayState.STATE_IDLE;
    private String url;
    private int startTime;
    private String playDate;
    // 最近一帧的时间戳，进度定时器据此上报
    private long frameTimestamp;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (playState == PlayState.STATE_PLAYING) {
                Map<String, Long> info = new HashMap<>();
                info.put("progress", frameTimestamp);
                mHandler.sendMessage(MessageFactory.obtainMessageWithObj(10100, info));
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    public CloudVideoPlayer(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
        registerListener();
    }

    @Override
    public void registerIOTCListener(IRegistorIOTCListener listener) {
        getCloudVideo().generateCloudCameraView(listener);
    }

    @Override
    public boolean isPlaying() {
        return playState == PlayState.STATE_PLAYING;
    }

    @Override
    public PlayState getPlayState() {
        return playState;
    }

    @Override
    public void setDataSource(String url, int startTime, String devId) {
        this.url = url;
        this.startTime = startTime;
        play();
    }

    @Override
    public void setPlayDate(String date) {
        this.playDate = date;
    }

    @Override
    public void play() {
        getCloudVideo().playVideo(url, startTime, new OperationCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                playState = PlayState.STATE_PLAYING;
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(10103, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                playState = PlayState.STATE_IDLE;
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(10103, 1, errCode));
            }
        }, new OperationCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                playState = PlayState.STATE_COMPLETED;
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(10104, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                playState = PlayState.STATE_COMPLETED;
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(10104, 1, errCode));
            }
        });
    }

    @Override
    public void stopPlay() {
        getCloudVideo().pauseVideo(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                playState = PlayState.STATE_PAUSED;
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(10102, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(10102, 1, errCode));
            }
        });
    }

    @Override
    public void resumePlay() {
        getCloudVideo().resumeVideo(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                playState = PlayState.STATE_PLAYING;
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(10103, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(10103, 1, errCode));
            }
        });
    }

    @Override
    public void release() {
        playState = PlayState.STATE_IDLE;
        getCloudVideo().stopVideo(null);
    }

    @Override
    public void startProgressTimer() {
        mHandler.removeCallbacks(progressTask);
        mHandler.post(progressTask);
    }

    @Override
    public void stopProgressTimer() {
        mHandler.removeCallbacks(progressTask);
    }

    @Override
    public void onDestroy() {
        stopProgressTimer();
        unregisterListener();
        super.onDestroy();
    }

    @Override
    public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height,
                                      int nW, int uvW, long timestamp, long cTs, long cOnlineTs, Object camera) {
        frameTimestamp = timestamp;
    }

    @Override
    public void receiveFrameDataForMediaCodec(int sessionId, byte[] data, int width, int height, byte[] info,
                                              boolean keyFrame, int codec) {
    }

    @Override
    public void onSessionStatusChanged(Object camera, int sessionId, int status) {
        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(10105, status));
    }
}
