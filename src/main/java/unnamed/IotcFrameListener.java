/*
 * Draws decoded video from a camera session. For each YUV frame it passes the three plane buffers,
 * plus the width and height from the frame info, to the renderFrame method inherited from
 * YuvRenderer. Audio frames and session status changes are ignored.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.camera.camerasdk.bean.TuyaAudioFrameInfo;
import com.tuya.smart.camera.camerasdk.bean.TuyaVideoFrameInfo;
import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;

import java.nio.ByteBuffer;

public class IotcFrameListener extends YuvRenderer implements IRegistorIOTCListener {

    public IotcFrameListener(Context context) {
        super(context);
    }

    @Override
    public void receiveFrameYUVData(int sessionId, ByteBuffer yBuffer, ByteBuffer uBuffer, ByteBuffer vBuffer, TuyaVideoFrameInfo frameInfo, Object camera) {
        renderFrame(yBuffer, uBuffer, vBuffer, frameInfo.nWidth, frameInfo.nHeight);
    }

    @Override
    public void receivePCMData(int sessionId, ByteBuffer pcmBuffer, TuyaAudioFrameInfo frameInfo, Object camera) {
    }

    @Override
    public void onSessionStatusChanged(Object camera, int sessionId, int status) {
    }

}
