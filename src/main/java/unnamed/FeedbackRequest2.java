package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.personal.base.bean.FeedbackMsgBean;
import com.tuya.smart.personal.base.bean.FeedbackMsgListBean;
import com.tuya.smart.personal.base.bean.FeedbackTalkBean;
import com.tuya.smart.personal.base.bean.FeedbackTypeServerBean;

import java.util.ArrayList;

/**
 * 帮助与反馈的云端接口：会话列表、反馈类型、会话消息、提交反馈
 */
public class FeedbackRequest2 extends Business {

    // 提交一条反馈
    public void addFeedback(String content, String hdId, String contact, int hdType, ResultListener<FeedbackMsgBean> listener) {
        ApiParams params = new ApiParams("tuya.m.feedback.add", "1.0");
        params.setSessionRequire(true);
        params.putPostData("content", content);
        params.putPostData("hdId", hdId);
        params.putPostData("contact", contact);
        params.putPostData("hdType", hdType);
        asyncRequest(params, FeedbackMsgBean.class, listener);
    }

    // 某个会话在 lastTime 之后的消息
    public void getFeedbackMessages(int lastTime, int size, String hdId, int hdType, ResultListener<FeedbackMsgListBean> listener) {
        ApiParams params = new ApiParams("tuya.m.feedback.list", "1.0");
        params.setSessionRequire(true);
        params.putPostData("lastTime", lastTime);
        params.putPostData("size", size);
        params.putPostData("hdId", hdId);
        params.putPostData("hdType", hdType);
        asyncRequest(params, FeedbackMsgListBean.class, listener);
    }

    // 反馈类型分组
    public void getFeedbackTypes(ResultListener<ArrayList<FeedbackTypeServerBean>> listener) {
        ApiParams params = new ApiParams("tuya.m.feedback.type.list", "1.0");
        params.setSessionRequire(true);
        asyncArrayList(params, FeedbackTypeServerBean.class, listener);
    }

    // 用户的反馈会话
    public void getFeedbackTalks(ResultListener<ArrayList<FeedbackTalkBean>> listener) {
        ApiParams params = new ApiParams("tuya.m.feedback.talk.list", "1.0");
        params.setSessionRequire(true);
        asyncArrayList(params, FeedbackTalkBean.class, listener);
    }
}
