/*
 * Keeps the state behind a camera motion-message list: a paged message list, the subset picked for
 * deletion, cached per-month day lists and classification tags. Each query goes through
 * CameraMessageBusiness and signals its outcome by posting a message code to the inherited
 * mHandler. The results themselves are stored in fields that callers read through the getters.
 * Paging depends on offset, which refreshCameraMessageList rewinds and each loaded page advances.
 * Selection is mirrored on each bean's delete flag so that the rows and selectedMessages stay in
 * step.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;
import com.tuya.smart.ipc.messagecenter.model.IMoreMotionPanelModel;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class MotionMessageModel extends BaseCameraModel implements IMoreMotionPanelModel {
    private static final String TAG = "MoreMotionPanelModel";

    /**
     * Counts the messages loaded so far; it is sent as the next page's offset and grows by each
     * page's size.
     */
    private int offset = 0;
    private CameraMessageBusiness messageApi = new CameraMessageBusiness();
    /**
     * Keyed by the year's digits followed by a two-digit month; each value holds the day strings
     * returned for that month.
     */
    protected Map<String, List<String>> monthDays = new HashMap<>();
    protected List<CameraMessageBean> messageList = new ArrayList<>();
    /**
     * Messages picked for deletion; each one also has its delete flag set to true.
     */
    private List<CameraMessageBean> selectedMessages = new ArrayList<>();
    private List<CameraMessageClassifyBean> classifyList = new ArrayList<>();
    private Callback callback;
    private EditMode editMode = EditMode.UN_EDIT;
    private String keyword;

    public MotionMessageModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
    }

    /**
     * Asks for up to 30 messages of type 4 for this device between startTime and endTime, starting
     * at the current offset; when tags is given, the request is limited to those message codes.
     */
    @Override
    @SuppressLint("CheckResult")
    public void getCameraMessageList(int startTime, int endTime, String[] tags) {
        if (messageApi != null) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("msgSrcId", device.getDevId());
            jsonObject.put("startTime", startTime);
            jsonObject.put("endTime", endTime);
            jsonObject.put("msgType", 4);
            jsonObject.put("limit", 30);
            jsonObject.put("keepOrig", true);
            jsonObject.put("offset", offset);

            if (tags != null) {
                jsonObject.put("msgCodes", tags);
            }
            L.d(TAG, "getCameraMessageList offset " + offset);

            // The subscription is made on the io scheduler. A page is appended and the offset
            // advanced before 2081 is posted with arg1 0, so a handler already finds the new page
            // in messageList.
            messageApi.queryMessageList(jsonObject.toJSONString()).subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<JSONObject>() {
                        @Override
                        public void accept(JSONObject o) throws Exception {
                            L.d(TAG, "getCameraMessageList o" + o);

                            List<CameraMessageBean> messageBeans = null;
                            try {
                                messageBeans = JSONArray.parseArray(o.getString("datas"), CameraMessageBean.class);
                            } catch (Exception e) {
                                // unparsable data is reported as a failure below
                            }
                            if (messageBeans != null) {
                                messageList.addAll(messageBeans);
                                // Example: after a refresh, a 30-item page moves offset from 0 to
                                // 30, so the next call asks from item 30.
                                offset += messageBeans.size();

                                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2081, 0));
                            } else {
                                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2081, 1));

                            }
                        }


                    });
        }
    }


    /**
     * Drops the loaded messages and rewinds offset so that the request that follows fetches the
     * first page again.
     */
    @Override
    public void refreshCameraMessageList(int startTime, int endTime, String[] tags) {
        messageList.clear();
        offset = 0;
        getCameraMessageList(startTime, endTime, tags);
    }

    /**
     * The bean's delete flag and selectedMessages change together, and 2083 is posted after each
     * toggle. contains and remove match using the bean's equals.
     */
    @Override
    public void toggleSelected(CameraMessageBean message) {
        if (selectedMessages.contains(message)) {
            message.setDelete(false);
            selectedMessages.remove(message);
        } else {
            message.setDelete(true);
            selectedMessages.add(message);
        }
        mHandler.sendEmptyMessage(2083);
    }

    @Override
    public void deleteSelectedMessages() {
        // Joins the selected ids with commas and no trailing comma, so ids 5, 8 and 9 become
        // "5,8,9".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectedMessages.size(); i++) {
            CameraMessageBean bean = selectedMessages.get(i);
            builder.append(bean.getId());
            if (i != selectedMessages.size() - 1) {
                builder.append(",");
            }
        }
        messageApi.removeMessages(builder.toString(), new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean result, String errMsg) {
                handleFailure(bizResponse, result, errMsg);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean result, String errMsg) {
                handleSuccess(bizResponse, result, errMsg);
            }

            public void handleFailure(BusinessResponse bizResponse, Boolean result, String errMsg) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2085, 1));
            }

            // On success, the removed beans leave messageList and the selection is emptied before
            // 2085 is posted with arg1 0; on failure both lists stay unchanged and arg1 is 1.
            public void handleSuccess(BusinessResponse bizResponse, Boolean result, String errMsg) {
                messageList.removeAll(selectedMessages);
                selectedMessages.clear();
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2085, 0));
            }
        });
    }

    /**
     * A month already cached is answered at once with 8000 and no request. Otherwise the request
     * writes the month unpadded as year-month while the cache key pads it to two digits. Success
     * stores the days under that key before posting 8000, and failure posts 8001.
     */
    @Override
    public void queryMonthDays(int year, int month) {
        String sYear = String.valueOf(year);
        String key;
        if (month < 10) {
            key = sYear + "0" + month;
        } else {
            key = sYear + String.valueOf(month);
        }
        if (monthDays.containsKey(key)) {
            mHandler.sendEmptyMessage(8000);
        } else {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("msgSrcId", device.getDevId());
            // Carries the GMT offset that TimeZoneUtils derives from the default time zone's id.
            jsonObject.put("timeZone", TimeZoneUtils.getGmtOffset(TimeZone.getDefault().getID()));
            jsonObject.put("month", year + "-" + month);

            messageApi.getMessageDays(jsonObject.toJSONString(), new Business.ResultListener<JSONArray>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, JSONArray result, String errMsg) {
                    handleFailure(bizResponse, result, errMsg);
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, JSONArray result, String errMsg) {
                    handleSuccess(bizResponse, result, errMsg);
                }

                public void handleFailure(BusinessResponse bizResponse, JSONArray result, String errMsg) {
                    mHandler.sendEmptyMessage(8001);
                }

                public void handleSuccess(BusinessResponse bizResponse, JSONArray result, String errMsg) {
                    String json = result.toJSONString();
                    List<String> days = JSONArray.parseArray(json, String.class);
                    monthDays.put(key, days);
                    mHandler.sendEmptyMessage(8000);
                }
            });
        }
    }


    @Override
    public Map<String, List<String>> getMonthDays() {
        return monthDays;
    }


    @Override
    public void queryClassifyTags(String deviceId) {
        if (messageApi != null) {
            messageApi.getClassifyTags(deviceId, new Business.ResultListener<ArrayList<CameraMessageClassifyBean>>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, ArrayList<CameraMessageClassifyBean> result, String errMsg) {
                    handleFailure(bizResponse, result, errMsg);
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, ArrayList<CameraMessageClassifyBean> result, String errMsg) {
                    handleSuccess(bizResponse, result, errMsg);
                }

                public void handleFailure(BusinessResponse bizResponse, ArrayList<CameraMessageClassifyBean> result, String errMsg) {
                    mHandler.sendEmptyMessage(8101);
                }

                // The first tag, if there is one, is marked selected before the results replace
                // classifyList, then 8100 is posted. Failure posts 8101 and leaves the old list in
                // place.
                public void handleSuccess(BusinessResponse bizResponse, ArrayList<CameraMessageClassifyBean> result, String errMsg) {
                    if (result != null && result.size() > 0) {
                        result.get(0).setSelected(true);
                    }
                    classifyList.clear();
                    classifyList.addAll(result);
                    mHandler.sendEmptyMessage(8100);
                }
            });
        }
    }

    @Override
    public List<CameraMessageClassifyBean> getClassifyList() {
        return classifyList;
    }


    @Override
    public int getSelectedCount() {
        return selectedMessages.size();
    }

    /**
     * Replaces the selection with every loaded message and flags each one for deletion; unlike
     * toggleSelected, it posts no message.
     */
    @Override
    public void selectAll() {
        selectedMessages.clear();
        selectedMessages.addAll(messageList);
        for (CameraMessageBean message : messageList) {
            message.setDelete(true);
        }
    }

    /**
     * Returns the live list rather than a copy, so callers see later pages and deletions.
     */
    @Override
    public List<CameraMessageBean> getMessageList() {
        return messageList;
    }

    /**
     * Empties the selection and clears the flag on every loaded message, also without posting a
     * message.
     */
    @Override
    public void clearSelected() {
        selectedMessages.clear();
        for (CameraMessageBean message : messageList) {
            message.setDelete(false);
        }
    }


    /**
     * Callback and edit mode are only stored here for callers to read back; no other code in this
     * class reads them.
     */
    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public Callback getCallback() {
        return callback;
    }

    @Override
    public void setEditMode(EditMode editMode) {
        this.editMode = editMode;
    }

    @Override
    public EditMode getEditMode() {
        return editMode;
    }

    // 查询的关键字（设备 id）
    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


}
