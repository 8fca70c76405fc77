package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.personal.base.bean.FeedbackMsgBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈会话消息的本地缓存，按 hdId + hdType 分开保存
 */
public class FeedbackMessageCache {

    private static String key(String hdId, int hdType) {
        return "feedback_messages_" + hdId + "_" + hdType;
    }

    public static ArrayList<FeedbackMsgBean> getMessages(String hdId, int hdType) {
        String json = AppPreferences.getString(key(hdId, hdType));
        ArrayList<FeedbackMsgBean> messages = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            List<FeedbackMsgBean> list = JSON.parseArray(json, FeedbackMsgBean.class);
            if (list != null) {
                messages.addAll(list);
            }
        }
        return messages;
    }

    // 新消息接在已缓存的后面
    public static void saveMessages(String hdId, int hdType, ArrayList<FeedbackMsgBean> newMessages) {
        ArrayList<FeedbackMsgBean> messages = getMessages(hdId, hdType);
        messages.addAll(newMessages);
        AppPreferences.set(key(hdId, hdType), JSON.toJSONString(messages));
    }
}
