/*
 * Drives a cloud video player screen for one device. It builds a CloudVideoPlayer model, forwards
 * playback commands to it, and turns the model's handler messages into view updates. The model
 * posts to the presenter's mHandler, and handleMessage maps each message code to a view callback,
 * mostly only when arg1 is 0. Loading or resuming starts the model's progress timer, and stopping
 * or releasing stops it, so those calls should stay paired.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;
import com.tuya.smart.ipc.messagecenter.model.ICameraVideoPlayModel;
import com.tuya.smart.ipc.messagecenter.videoplayer.VideoPlayerController;
import com.tuya.smart.ipc.messagecenter.view.ICameraVideoPlayView;

import java.util.Map;

public class CameraVideoPlayPresenter extends BasePresenter {
    private ICameraVideoPlayModel model;
    private ICameraVideoPlayView view;

    public CameraVideoPlayPresenter(Context context, String devId, ICameraVideoPlayView view) {
        super(context);
        this.view = view;
        // The model is given BasePresenter's mHandler, so its results come back later through
        // handleMessage instead of as return values.
        model = new CloudVideoPlayer(context, devId, mHandler);

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Most cases here treat arg1 == 0 as success and leave the view unchanged for any other
        // value.
        switch (msg.what) {
            case 11005:
                view.finishActivity();
                break;
            case 10099:
                if (msg.arg1 == 0) {
                    view.onVideoPrepared();
                }
                break;
            case 10103:
                if (msg.arg1 == 0) {
                    view.updatePlayState(VideoPlayerController.PlayStatus.PLAY);
                }
                break;
            case 10104:
                if (msg.arg1 == 0) {
                    view.onVideoFinished();
                }
                break;
            case 10105:
                int state = msg.arg1;
                break;
            case 10100:
                view.updateVideoInfo((Map) msg.obj);
                break;
            // This case resumes the model and marks the view as playing without checking arg1.
            case 10101:
                model.resumePlay();
                view.updatePlayState(VideoPlayerController.PlayStatus.PLAY);
                break;
            case 10102:
                if (msg.arg1 == 0) {
                    view.updatePlayState(VideoPlayerController.PlayStatus.PAUSE);
                }
                break;
            default:
                break;
        }
        // The message still goes to BasePresenter after the switch, so base handling runs for
        // every code.
        return super.handleMessage(msg);
    }

    public void registerIotcListener(IRegistorIOTCListener listener) {
        model.registerIOTCListener(listener);
    }

    public boolean isPlaying() {
        return model.isPlaying();
    }

    public boolean isCompleted() {
        // Completion is read from the model's play state rather than tracked in the presenter.
        return model.getPlayState() == CloudVideoPlayer.PlayState.STATE_COMPLETED;
    }

    public void loadVideo(String date, int action, String devId) {
        // The date, action and devId are passed to the model unchanged, and the progress timer
        // starts at once, before the model reports that the video is prepared.
        model.setDataSource(date, action, devId);
        model.startProgressTimer();
    }

    public void stopPlayback() {
        model.stopPlay();
        model.stopProgressTimer();
    }

    public int getPlayerType() {
        return 2;
    }

    public void resumePlayback() {
        model.resumePlay();
        // Resuming restarts the progress timer that stopPlayback and releasePlayer stop.
        model.startProgressTimer();
    }

    public void releasePlayer() {
        model.release();
        model.stopProgressTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The model is torn down after the base presenter, so the model's own resources are freed
        // along with the screen.
        model.onDestroy();
    }

    public void setPlayDate(String date) {
        model.setPlayDate(date);
    }

    public void playVideo() {
        model.play();
    }
}
