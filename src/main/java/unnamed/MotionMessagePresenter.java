/*
 * Drives one camera's motion message screen. It loads one day of messages at a time, filters them
 * by an optional classification, fills a month calendar with the days that have messages, opens a
 * message's media, and handles multi-select deletion. The constructor builds a MotionMessageModel
 * that reports to mHandler, sets UN_EDIT mode, uses the device id as the keyword, and requests the
 * classification tags. Model results come back as handler messages, and handleMessage routes each
 * code to a view update. selectedTime holds the chosen day in milliseconds and is shared by
 * selectToday, setDate, setClassify and fetchDayMessages.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.uiview.calendar.CalendarUtils;
import com.tuya.smart.camera.uiview.view.ToastUtil;
import com.tuya.smart.ipc.messagecenter.R;
import com.tuya.smart.ipc.messagecenter.activity.BaseCameraMediaActivity;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;
import com.tuya.smart.ipc.messagecenter.model.IMoreMotionPanelModel;
import com.tuya.smart.ipc.messagecenter.view.IMoreMotionView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MotionMessagePresenter extends BasePresenter {
    private IMoreMotionView panelView;
    private IMoreMotionPanelModel panelModel;
    private CameraMessageClassifyBean classify;
    private String devId;
    private Context context;

    public void selectToday() {
        // Stores the current time as the selected day, then refreshes that day's list.
        selectedTime = CalendarUtils.getCurrentTimeMillSeconds();
        loadDayByTime(selectedTime);
    }

    private long selectedTime;

    public void setDate(String dateStr){
        // Expects an eight-digit year-month-day string, parsed in the device's default time zone,
        // so selectedTime becomes local midnight of that day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        try {
            Date date = dateFormat.parse(dateStr);
            selectedTime = date.getTime();
            loadDayByTime(selectedTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void setClassify(CameraMessageClassifyBean classify) {
        // Reloads the selected day with the new filter. A null classify removes the filter,
        // because the model then receives a null message code.
        this.classify = classify;
        loadDayByTime(selectedTime);
    }

    public void fetchDayMessages(){
        // selectedTime starts at 0, so nothing is requested until selectToday or setDate has
        // chosen a day.
        if(selectedTime > 0)
        {
            long start = CalendarUtils.getTodayStart(selectedTime);
            long end = CalendarUtils.getTodayEnd(selectedTime) - 1;
            // Milliseconds are divided by 1000 before the int cast, so 1,700,000,000,000 ms
            // becomes 1,700,000,000 s, which fits in an int. This path calls getCameraMessageList,
            // while loadDayByTime calls refreshCameraMessageList with the same range and filter.
            panelModel.getCameraMessageList((int) (start / 1000), (int) (end / 1000),
                    classify != null ? classify.getMsgCode() : null);
        }
    }

    private void loadDayByTime(long time) {
        long start = CalendarUtils.getTodayStart(time);
        // The end bound is moved back 1 ms before it is converted to seconds, the same as in
        // fetchDayMessages.
        long end = CalendarUtils.getTodayEnd(time) - 1;
        panelModel.refreshCameraMessageList((int) (start / 1000), (int) (end / 1000),
                classify != null ? classify.getMsgCode() : null);
    }

    public MotionMessagePresenter(Context context, Intent intent, String devId, IMoreMotionView panelView) {
        super(context);
        this.context = context;
        panelModel = new MotionMessageModel(context, devId, mHandler);
        this.panelView = panelView;
        this.devId = devId;
        // The mode is set before any messages arrive, and the tag query's results come back later
        // through handleMessage.
        panelModel.setEditMode(IMoreMotionPanelModel.EditMode.UN_EDIT);
        setKeyword(devId);
        panelModel.queryClassifyTags(devId);
    }

    public void setKeyword(String keyword) {
        panelModel.setKeyword(keyword);
    }

    public void loadMessages(int year, int month) {
        Map<String, List<String>> map = panelModel.getMonthDays();
        String key = String.valueOf(year);
        // Months below 10 get a leading zero, so month 7 adds "07" and month 11 adds "11" after
        // the year, which matches the keys of the map from getMonthDays.
        if (month < 10) {
            key += ("0" + String.valueOf(month));
        } else {
            key += String.valueOf(month);
        }

        // The model is queried when the cache is empty or has no days for that month. Otherwise
        // the cached map is shown at once, with no request.
        if (map == null || map.size() == 0) {
            panelModel.queryMonthDays(year, month);
        } else {
            List<String> list = map.get(key);
            if (list == null || list.size() == 0) {
                panelModel.queryMonthDays(year, month);
            } else {
                panelView.updateCalendar(map);
            }
        }

    }

    public void showMessages() {
        Map<String, List<String>> map = panelModel.getMonthDays();
        if (map == null || map.size() == 0) {
            // With no cached days, an empty calendar is shown instead of an empty map.
            panelView.showEmptyCalendar();
        } else {
            panelView.updateCalendar(map);
        }
    }

    public void selectMessage(CameraMessageBean bean) {
        // A tap changes the selection only when the current edit mode's state value is positive,
        // and otherwise it does nothing here.
        if (getEditMode().getState() > 0) {
            panelModel.toggleSelected(bean);
        }
    }

    public void openMessageMedia(CameraMessageBean bean) {
        String url = "";
        // media types from the classifier: 100 video, 101 audio, 102 picture, 103 none
        int type = CameraMessageClassifier.INSTANCE.classify(bean);
        long time = bean.getTime();
        // Pictures use getAttachPics as a whole, while audio and video use the first array
        // element, so those arrays must not be empty. A classifier value outside the four cases
        // leaves url empty and still opens the media screen.
        switch (type) {
            case 102:
                url = bean.getAttachPics();
                break;
            case 101:
                url = bean.getAttachAudios()[0];
                break;
            case 100:
                url = bean.getAttachVideos()[0];
                break;
            case 103:
                return;
        }
        gotoMediaActivity(url, type, time, bean.getMsgTitle(), bean.getId());
    }

    private void gotoMediaActivity(String url, int intentType, long extra_utc, String extra_title, String msgId) {
        // The scheme is always "https" and the flag is always false, while the classifier's type
        // is passed as the intent type.
        Intent intent = BaseCameraMediaActivity.createIntent(url, intentType, "https", context, devId, false, extra_title, extra_utc, msgId);
        panelView.gotoActivity(intent);
    }

    public void setEditMode(IMoreMotionPanelModel.EditMode newMode) {
        // The mode is stored in the model first. SELECT_ALL and SELECT_NONE then change the
        // selection, show the edit state, and refresh the list and count. EDIT changes only the
        // model, and UN_EDIT clears the selection and leaves edit state without refreshing the
        // list.
        panelModel.setEditMode(newMode);
        switch (newMode) {
            case EDIT:
                break;
            case SELECT_ALL:
                panelModel.selectAll();
                panelView.showEditState(true);
                onSelectionChanged();
                break;
            case SELECT_NONE:
                panelModel.clearSelected();
                panelView.showEditState(true);
                onSelectionChanged();
                break;
            case UN_EDIT:
            default:
                panelModel.clearSelected();
                panelView.showEditState(false);
                break;
        }
    }

    public IMoreMotionPanelModel.EditMode getEditMode() {
        return panelModel.getEditMode();
    }

    public void deleteSelected() {
        // Nothing is deleted and no loading indicator appears when the selection is empty, and
        // onDeleteFinished hides the indicator.
        if (panelModel.getSelectedCount() > 0) {
            panelView.showLoading();
            panelModel.deleteSelectedMessages();
        }
    }

    public boolean isCameraReady() {
        return panelModel.isInitCamera();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Two selection-related codes both lead to the same list-and-count refresh, and unknown
        // codes only reach the base class.
        switch (msg.what) {
            case 8100:
                showItems();
                break;
            case 2081:
                onMessagesLoaded(msg);
                break;
            case 8000:
                showMessages();
                break;
            case 2085:
                onDeleteFinished(msg);
                break;
            case 2083:
                onSelectionChanged();
                break;
            case 2084:
                onSelectionChanged();
                break;
            case 8001:
                ToastUtil.showToast(context, R.string.fail);
                break;
        }
        return super.handleMessage(msg);
    }

    private void showItems() {
        panelView.showItems(panelModel.getClassifyList());
    }

    private void onSelectionChanged() {
        panelView.updateMessageList(panelModel.getMessageList());
        updateSelectionCount();
    }


    private void onDeleteFinished(Message msg) {
        // The loading indicator is hidden whatever the result, and the list is refreshed only when
        // arg1 is 0.
        panelView.hideLoading();
        if (msg.arg1 == 0) {
            panelView.updateMessageList(panelModel.getMessageList());
            updateSelectionCount();
        }
    }

    private void updateSelectionCount() {
        int count = panelModel.getSelectedCount();
        panelView.updateSelectedCount(count);
    }

    private void onMessagesLoaded(Message msg) {
        // arg1 of 0 means the day's messages loaded, and any other value shows a failure toast and
        // keeps the old list.
        if (msg.arg1 == 0) {
            panelView.updateMessageList(panelModel.getMessageList());
        } else {
            ToastUtil.showToast(context, R.string.fail);
        }
    }
}
