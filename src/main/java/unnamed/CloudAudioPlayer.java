package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.ipc.messagecenter.model.ICameraAudioModel;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * 消息附件音频的云端播放器：结果以消息码发给展示层
 * 10104 开始播放，11003 播放结束，11001 暂停，11002 继续，10100 播放进度
 */
public class CloudAudioPlayer extends CloudVideoPlayerModel implements ICameraAudioModel {

    private String source;
    private boolean playing;
    // 最近一帧的时间戳，进度定时器据此上报
    private long frameTimestamp;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (playing) {
                Map<String, Long> info = new HashMap<>();
                info.put("progress", frameTimestamp);
                mHandler.sendMessage(MessageFactory.obtainMessageWithObj(10100, info));
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    public CloudAudioPlayer(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
    }

    @Override
    public void playAudio(String url, String encryptKey) {
        playAudioFrom(url, encryptKey, 0);
    }

    @Override
    public void playAudioFrom(String url, String encryptKey, int progress) {
        getCloudVideo().playAudio(url, progress, encryptKey, new OperationCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                playing = true;
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(10104, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                playing = false;
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(10104, 1, errCode));
            }
        }, new OperationCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                playing = false;
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(11003, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                playing = false;
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(11003, 1, errCode));
            }
        });
    }

    @Override
    public void setSource(String path) {
        source = path;
    }

    @Override
    public void startListening() {
        registerListener();
    }

    @Override
    public void stopListening() {
        unregisterListener();
    }

    @Override
    public void resumeAudio() {
        getCloudVideo().resumeAudio(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                playing = true;
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(11002, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(11002, 1, errCode));
            }
        });
    }

    @Override
    public void pauseAudio() {
        getCloudVideo().pauseAudio(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                playing = false;
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(11001, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(11001, 1, errCode));
            }
        });
    }

    @Override
    public void stopAudio() {
        playing = false;
        mHandler.removeCallbacks(progressTask);
        getCloudVideo().stopAudio(null);
    }

    @Override
    public void startProgressReport() {
        mHandler.removeCallbacks(progressTask);
        mHandler.post(progressTask);
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(progressTask);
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
    }
}
