/*
 * Pulls feedback messages for one key and source incrementally, using a last-update time stored
 * per key and source in a JSON map under "feedback_update_time". The constructor loads that time.
 * loadMessages asks for up to 1000 messages since then and stores any new ones in
 * FeedbackMessageCache. It then saves the server's new last time both in the field and in the
 * shared map. Success reports code 1 with no data; messages are read back through
 * loadCachedMessages.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.personal.base.bean.FeedbackMsgBean;
import com.tuya.smart.personal.base.bean.FeedbackMsgListBean;
import com.tuya.smart.personal.base.model.IFeedbackListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FeedbackListModel extends BaseModel implements IFeedbackListModel {
    private FeedbackRequest2 request;
    private String feedbackKey;
    private int feedbackSource;
    private int lastTime;
    private String updateTimeKey;

    public FeedbackListModel(Context context, SafeHandler handler, String key, int source) {
        super(context, handler);
        feedbackKey = key;
        feedbackSource = source;
        // The map key is plain concatenation, so key "abc" with source 2 gives "abc2".
        updateTimeKey = feedbackKey + feedbackSource;
        // This must run after updateTimeKey is set, because it looks up that key.
        loadUpdateTimes();
        request = new FeedbackRequest2();
    }

    /**
     * lastTime falls back to 0 when nothing is stored or this key has no entry.
     */
    private void loadUpdateTimes() {
        String allTimes = AppPreferences.getString("feedback_update_time");
        if (!TextUtils.isEmpty(allTimes)) {
            Map<String, Integer> times = (HashMap) JSONObject.parseObject(allTimes, Map.class);
            Integer time = times.get(updateTimeKey);
            if (null != time) {
                lastTime = time;
            } else {
                lastTime = 0;
            }
        } else {
            lastTime = 0;
        }
    }

    /**
     * Returns the whole stored map, or a new empty map when nothing is stored, so callers can
     * always put into it.
     */
    static HashMap<String, Integer> readUpdateTimes() {
        String allTimes = AppPreferences.getString("feedback_update_time");
        if (!TextUtils.isEmpty(allTimes)) {
            return (HashMap) JSONObject.parseObject(allTimes, Map.class);
        } else {
            return new HashMap<>();
        }
    }

    @Override
    public ArrayList<FeedbackMsgBean> loadCachedMessages() {
        return FeedbackMessageCache.getMessages(feedbackKey, feedbackSource);
    }

    @Override
    public void onDestroy() {
        request.cancelAll();
    }

    @Override
    public void loadMessages() {
        request.getFeedbackMessages(lastTime, 1000, feedbackKey, feedbackSource, new Business.ResultListener<FeedbackMsgListBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, FeedbackMsgListBean result, String ex) {
                resultError(0, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, FeedbackMsgListBean result, String ex) {
                ArrayList<FeedbackMsgBean> newMessages = result.getList();
                // The cache is written only for a non-empty list, but the time is still advanced,
                // saved and reported as success. result must not be null here, since getList is
                // called on it.
                if (null != newMessages && newMessages.size() > 0) {
                    FeedbackMessageCache.saveMessages(feedbackKey, feedbackSource, newMessages);
                }
                lastTime = result.getLastTime();
                saveUpdateTime(lastTime);
                resultSuccess(1,null);
            }
        });
    }

    /**
     * This reads, modifies and writes the whole map, so entries for other key and source pairs
     * survive each save.
     */
    private void saveUpdateTime(int time) {
        Map<String, Integer> times = readUpdateTimes();
        times.put(updateTimeKey, time);
        AppPreferences.set("feedback_update_time", JSONObject.toJSONString(times));
    }

}
