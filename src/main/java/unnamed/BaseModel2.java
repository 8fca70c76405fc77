package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.speech.bean.BuryPointBean;
import com.tuya.smart.speech.bean.MessageBean;
import com.tuya.smart.speech.model.IChatModel;
import com.tuya.smart.statapi.StatService;

import java.util.HashMap;

/**
 * 语音识别模型的基类：按住说话时录音，识别结果放在 resultView 里交给 presenter。
 * 消息：9210 就绪，9211 初始化失败，9212 识别出文字，9214 识别结束，9216 出错，9302 没有录音权限
 */
public abstract class BaseModel2 extends BaseModel implements IChatModel {
    protected MessageBean resultView = new MessageBean();

    public BaseModel2(Context context, SafeHandler handler) {
        super(context, handler);
    }

    /** 初始化识别平台，子类按需覆盖 */
    public void initPlatform() {
    }

    /** 平台就绪 */
    protected void onReady() {
    }

    /** 开始录音，返回 0 表示已开始 */
    protected int start() {
        return 0;
    }

    public int startRecording() {
        return start();
    }

    /** 松开按钮：停止聆听 */
    public void stopListen() {
    }

    @Override
    public void startChat() {
        resultView = new MessageBean();
        if (startRecording() < 0) {
            resultError(9216, "9216", mContext.getString(com.tuya.smart.speech.R.string.voice_time_error));
        }
    }

    @Override
    public void onRecognized(long elapseTime, String text) {
        // 上报识别耗时
        StatService statService = ServiceLocator.getInstance().getService(StatService.class.getName());
        if (statService != null) {
            HashMap<String, Object> requestMap = new HashMap<String, Object>();
            requestMap.put("requestTime", elapseTime / 1000.0);
            requestMap.put("resultText", text);
            statService.event(BuryPointBean.EVENT_VOICE_REQUEST_TIME, requestMap);
        }
    }

    @Override
    public void stopChat() {
        stopListen();
    }
}
