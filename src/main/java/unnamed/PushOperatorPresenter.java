/*
 * Lets the user pick notification actions for the current scene: app push, phone voice call and
 * SMS. The constructor reads the scene id and scans the scene's existing actions for voice and SMS
 * executors and their stored expiry tips. loadAll asks the model for the remaining voice and SMS
 * counts and the service info. The replies arrive in handleMessage, which caches the counts and
 * builds the option list. saveSelectedTasks turns the chosen options into tasks and replaces the
 * scene's actions with them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.view.IPushOperatorView;
import com.tuya.smart.scene.base.bean.MobileTimesCountBean;
import com.tuya.smart.scene.base.bean.OperateBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.bean.ThirdPartInfoBean;
import com.tuya.smart.scene.base.bean.UserBean;
import com.tuya.smart.scene.base.bean.VoiceUserBean;
import com.tuya.smart.scene.base.event.PhoneBuyResultEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushOperatorPresenter extends BasePresenter implements PhoneBuyResultEvent {
    private Activity activity;
    private IPushOperatorView view;
    private NotificationServiceModel phoneModel;

    /**
     * The buy tips are filled from replies 5005 and 5008 and stay empty until a non-null reply
     * arrives.
     */
    private String voiceBuyTip = "";
    private String smsBuyTip = "";
    /**
     * The counts stay null until replies 5002 and 5009 arrive, which affects how the expired tips
     * are applied.
     */
    private MobileTimesCountBean voiceTimesCount;
    private MobileTimesCountBean smsTimesCount;
    private String voiceExpiredTip = "";
    private String smsExpiredTip = "";
    private String sceneId;
    /**
     * These flags are set while scanning the scene's actions but are not read in this class.
     */
    private boolean hasVoiceExecutor;
    private boolean hasSmsExecutor;

    public PushOperatorPresenter(Context context, IPushOperatorView view) {
        this.activity = (Activity) context;
        this.view = view;
        this.phoneModel = new NotificationServiceModel(context, mHandler);
        initFromScene();
    }

    /**
     * Only the first string of each expiry display list is kept. A later action with the same
     * executor overwrites an earlier tip, and a scene with no actions leaves both tips empty.
     */
    private void initFromScene() {
        this.sceneId = this.activity.getIntent().getStringExtra("extra_scene_id");
        SmartSceneBean scene = SceneDataManager.getInstance().getCurrentScene();
        if (scene != null && scene.getActions() != null && !scene.getActions().isEmpty()) {
            for (SceneTask task : scene.getActions()) {
                if (TextUtils.equals(task.getActionExecutor(), "mobileVoiceSend")) {
                    this.hasVoiceExecutor = true;
                }
                if (TextUtils.equals(task.getActionExecutor(), "smsSend")) {
                    this.hasSmsExecutor = true;
                }
                if (task.getActionDisplayNew() != null && !task.getActionDisplayNew().isEmpty()) {
                    if (TextUtils.equals(task.getActionExecutor(), "mobileVoiceSend")) {
                        List<String> list = task.getActionDisplayNew().get("voice_package_has_expired");
                        if (list != null) {
                            this.voiceExpiredTip = list.get(0);
                        }
                    } else if (TextUtils.equals(task.getActionExecutor(), "smsSend")) {
                        List<String> list2 = task.getActionDisplayNew().get("package_has_expired");
                        if (list2 != null) {
                            this.smsExpiredTip = list2.get(0);
                        }
                    }
                }
            }
        }
    }

    public void loadAll() {
        loadVoiceTimes();
        loadSmsTimes();
        this.phoneModel.fetchThirdPartInfo();
    }

    public void loadVoiceTimes() {
        this.phoneModel.fetchMobileTimesCount();
    }

    public void loadSmsTimes() {
        this.phoneModel.fetchSmsNotificationTimes();
    }

    public void buyVoicePackage() {
        if (!TextUtils.isEmpty(this.sceneId)) {
            this.phoneModel.fetchVoiceUser(this.sceneId);
        }
    }

    public void buySmsPackage() {
        if (!TextUtils.isEmpty(this.sceneId)) {
            this.phoneModel.fetchSmsNotificationUser(this.sceneId);
        }
    }

    public String getVoiceBuyTip() {
        return this.voiceBuyTip;
    }

    public String getSmsBuyTip() {
        return this.smsBuyTip;
    }

    /**
     * Builds the task through the scene manager's dp-task factory with a one-entry map and an
     * empty id, then clears the executor property. It marks the task with the "appPushTrigger"
     * executor.
     */
    public SceneTask createPushTask() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("-1", "-1");
        SceneTask task = TuyaHomeSdk.getSceneManagerInstance().createDpTask("", map);
        task.setExecutorProperty(null);
        task.setEntityId("");
        task.setEntityName(this.activity.getString(R.string.scene_push_message_phone));
        task.setActionExecutor("appPushTrigger");
        return task;
    }

    public SceneTask createVoiceTask() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("-1", "-1");
        SceneTask task = TuyaHomeSdk.getSceneManagerInstance().createDpTask("", map);
        task.setExecutorProperty(null);
        task.setEntityId("");
        // The expiry tip is attached only when a tip is known and counts have loaded with 0 or
        // fewer remaining. If counts have not loaded yet, nothing is attached, whereas the option
        // list at 5004 treats a null count as expired.
        if (!TextUtils.isEmpty(this.voiceExpiredTip) && this.voiceTimesCount != null && this.voiceTimesCount.getRemainingTimes() <= 0) {
            List<String> bodyList = new ArrayList<>();
            bodyList.add(this.voiceExpiredTip);
            Map<String, List<String>> displayMap = new HashMap<>();
            displayMap.put("voice_package_has_expired", bodyList);
            task.setActionDisplayNew(displayMap);
        }
        task.setEntityName(this.activity.getString(R.string.scene_phone_notice));
        task.setActionExecutor("mobileVoiceSend");
        return task;
    }

    public SceneTask createSmsTask() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("-1", "-1");
        SceneTask task = TuyaHomeSdk.getSceneManagerInstance().createDpTask("", map);
        task.setExecutorProperty(null);
        task.setEntityId("");
        // Same rule as the voice task, using the SMS tip, the SMS count and the
        // "package_has_expired" key.
        if (!TextUtils.isEmpty(this.smsExpiredTip) && this.smsTimesCount != null && this.smsTimesCount.getRemainingTimes() <= 0) {
            List<String> bodyList = new ArrayList<>();
            bodyList.add(this.smsExpiredTip);
            Map<String, List<String>> displayMap = new HashMap<>();
            displayMap.put("package_has_expired", bodyList);
            task.setActionDisplayNew(displayMap);
        }
        task.setEntityName(this.activity.getString(R.string.scene_note_notice));
        task.setActionExecutor("smsSend");
        return task;
    }

    @NonNull
    private OperateBean buildOperate(String choosePush, String push, int scene_push_message_phone, int scene_action_message) {
        boolean choose = this.activity.getIntent().getBooleanExtra(choosePush, false);
        OperateBean operate = new OperateBean();
        operate.setKey(push);
        operate.setTitle(this.activity.getString(scene_push_message_phone));
        operate.setChoose(choose);
        operate.setIconRes(scene_action_message);
        return operate;
    }

    @Override // com.tuya.smart.android.mvp.presenter.BasePresenter
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 5001 passes the model's list to the view unchanged. 5002 and 5009 cache and show the
            // voice and SMS counts.
            case 5001:
                Result mobileResult = (Result) msg.obj;
                List list = (List) mobileResult.getObj();
                this.view.setOperates(list);
                break;
            case 5002:
                Result<MobileTimesCountBean> phoneCountResult = (Result) msg.obj;
                this.voiceTimesCount = phoneCountResult.getObj();
                this.view.showPhoneRemainingTimes(this.voiceTimesCount);
                break;
            case 5004:
                Result<ThirdPartInfoBean> partInfoResult = (Result) msg.obj;
                ThirdPartInfoBean infoBean = partInfoResult.getObj();
                // Push is always listed first. Phone and SMS follow only when the service info
                // reports those services, so the order is push, phone, sms.
                List<OperateBean> operates = new ArrayList<>();
                OperateBean pushOperate = buildOperate("isChoosePush", "push", R.string.scene_push_message_phone, R.drawable.scene_action_message);
                operates.add(pushOperate);
                if (infoBean.isHasPhoneService()) {
                    OperateBean phoneOperate = buildOperate("isChoosePhone", "phone", R.string.scene_phone_notice, R.drawable.scene_action_phone);
                    operates.add(phoneOperate);
                    // Here a count that has not loaded yet counts as expired. If this reply
                    // arrives before 5002, a known tip is shown with the error flag even if calls
                    // remain.
                    if (!TextUtils.isEmpty(this.voiceExpiredTip) && (this.voiceTimesCount == null || this.voiceTimesCount.getRemainingTimes() <= 0)) {
                        phoneOperate.setSubTitle(this.voiceExpiredTip);
                        phoneOperate.setServiceError(true);
                    }
                }
                if (infoBean.isHasNoteService()) {
                    OperateBean noteOperate = buildOperate("isChooseSms", "sms", R.string.scene_note_notice, R.drawable.scene_action_sms);
                    operates.add(noteOperate);
                    if (!TextUtils.isEmpty(this.smsExpiredTip) && (this.smsTimesCount == null || this.smsTimesCount.getRemainingTimes() <= 0)) {
                        noteOperate.setSubTitle(this.smsExpiredTip);
                        noteOperate.setServiceError(true);
                    }
                }
                this.view.setOperates(operates);
                break;
            case 5005:
                Result buyResult = (Result) msg.obj;
                // Concatenating a null result gives the string "null", so that value is rejected
                // along with the empty string.
                String tips = buyResult.getObj() + "";
                if (!TextUtils.isEmpty(tips) && !TextUtils.equals(tips, "null")) {
                    this.voiceBuyTip = tips;
                }
                break;
            case 5006:
                Result<VoiceUserBean> voiceUserResult = (Result) msg.obj;
                VoiceUserBean userBean = voiceUserResult.obj;
                this.view.onVoiceUserLoaded(userBean);
                break;
            case 5007:
                // The 5007 reply is read but changes no state.
                Result fakeExecuteResult = (Result) msg.obj;
                break;
            case 5008:
                Result smsBuyResult = (Result) msg.obj;
                String tips2 = smsBuyResult.getObj() + "";
                if (!TextUtils.isEmpty(tips2) && !TextUtils.equals(tips2, "null")) {
                    this.smsBuyTip = tips2;
                }
                break;
            case 5009:
                Result<MobileTimesCountBean> smsCountResult = (Result) msg.obj;
                this.smsTimesCount = smsCountResult.getObj();
                this.view.showSmsRemainingTimes(this.smsTimesCount);
                break;
            case 5011:
                Result<UserBean> smsUserResult = (Result) msg.obj;
                UserBean smsUser = smsUserResult.obj;
                this.view.onSmsUserLoaded(smsUser);
                break;
        }
        return super.handleMessage(msg);
    }

    @Override // com.tuya.smart.scene.base.event.PhoneBuyResultEvent
    public void onEvent(SceneStateEvent event) {
        // Only an enabled event refetches both remaining counts.
        if (event.isEnabled()) {
            this.phoneModel.fetchMobileTimesCount();
            this.phoneModel.fetchSmsNotificationTimes();
        }
    }

    /**
     * A chosen "phone" key becomes a voice task and "sms" an SMS task; any other chosen key
     * becomes a push task. When nothing is chosen the method returns without saving or closing the
     * screen. Otherwise it replaces the scene's actions, posts the scene-changed event with -1 and
     * the count-limit event, then finishes the activity.
     */
    public void saveSelectedTasks(List<OperateBean> chooseList) {
        List<SceneTask> actions = new ArrayList<>();
        for (OperateBean operate : chooseList) {
            if (operate.isChoose()) {
                if (TextUtils.equals("phone", (String) operate.getKey())) {
                    SceneTask task = createVoiceTask();
                    actions.add(task);
                } else if (TextUtils.equals("sms", (String) operate.getKey())) {
                    SceneTask task2 = createSmsTask();
                    actions.add(task2);
                } else {
                    SceneTask task3 = createPushTask();
                    actions.add(task3);
                }
            }
        }
        if (actions.isEmpty()) {
            return;
        }
        SceneDataManager.getInstance().replaceActions(this.sceneId, actions, 1);
        SceneEventPoster.postSceneIdChanged(-1);
        SceneEventPoster.postCountLimitReached();
        ActivityNavigator.finishActivity(this.activity);
    }
}
