/*
 * Lets the user pick household members for a lock-recognition scene condition and stores that
 * condition on the scene being edited. The constructor reads the device, the scene and, when
 * editing, the existing condition and its temp id from the intent. loadData asks the model for
 * members, which arrive in handleMessage and go to the view. onMembersSelected then removes the
 * condition when nothing is picked, or creates or updates it and saves it under the temp id.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.condition.view.IDoorRecoginitionView;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 门锁识别到的人员
 */
public class DoorRecognitionPresenter extends BasePresenter {

    private IDoorRecoginitionView view;

    private Activity activity;

    private final DoorRecognitionModel model;

    private final String devId;

    private String sceneId;
    private SceneCondition condition;

    /**
     * Stays -1 unless an existing condition JSON was passed in; it identifies the condition to
     * replace or remove in SceneDataManager.
     */
    private int conditionTempId = -1;

    public DoorRecognitionPresenter(Context context, IDoorRecoginitionView view) {
        activity = (Activity) context;
        this.view = view;
        model = new DoorRecognitionModel(context, mHandler);
        devId = activity.getIntent().getStringExtra("devId");
        sceneId = activity.getIntent().getStringExtra("extra_scene_id");
        String conditionJson = activity.getIntent().getStringExtra("extra_condtion_data");
        // A non-empty condition JSON means an existing condition is being edited; only then is the
        // temp id read.
        if(!TextUtils.isEmpty(conditionJson)) {
            conditionTempId = activity.getIntent().getIntExtra("extra_condition_temp_id", -1);
            condition = JSONObject.parseObject(conditionJson, SceneCondition.class);
        }
    }

    public void loadData() {
        model.queryMembers();
    }

    /**
     * Reads member ids back from an existing condition: the third element of the first expression
     * holds them comma-separated, e.g. "12,34" gives [12, 34]. No condition, no expression, or a
     * first expression whose size is not three yields an empty list; a non-numeric piece makes
     * Long.valueOf throw.
     */
    public List<Long> getEntityIds() {
        List<Long> ids = new ArrayList<>();
        if(condition == null) {
            return ids;
        }
        List<Object> array = condition.getExpr();
        if(array != null && !array.isEmpty()) {
            List<Object> firstExp = (List<Object>)array.get(0);
            if(firstExp != null && firstExp.size() == 3) {
                String entityIds = (String)firstExp.get(2);
                String[] split = entityIds.split(",");
                if(split != null && split.length > 0) {
                    for (String id : split) {
                        ids.add(Long.valueOf(id));
                    }
                }
            }
        }
        return ids;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 5 carries the member list in Result.obj, and message 6 carries the error text to
        // toast.
        switch (msg.what) {
            // 成员列表获取成功
            case 5:
                Result result = (Result)msg.obj;
                view.showMembers((List)result.obj);
                break;
            // 成员列表获取失败
            case 6:
                Result res = (Result) msg.obj;
                ToastUtil2.showLongToast(activity, res.error);
        }
        // Every message, handled or not, is also passed to the base presenter, and its answer is
        // returned.
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the model release its own resources along with the presenter.
        model.onDestroy();
    }

    public void onMembersSelected(List<MemberBean> memberBeanList) {
        String entitySubId = activity.getIntent().getStringExtra("entitySubId");
        // An empty selection deletes the condition under conditionTempId instead of saving one;
        // the same task-count and limit events are posted as on save.
        if (memberBeanList==null||memberBeanList.size()==0){
            SceneDataManager.getInstance().removeCondition(sceneId, conditionTempId);
            SceneEventPoster.postTaskCount(-1);
            SceneEventPoster.postCountLimitReached();
            return;
        }
        if (condition==null) {
            condition = new SceneCondition();
            condition.setEntitySubIds(entitySubId);
            StringBuilder members = new StringBuilder();
            StringBuilder names = new StringBuilder();
            for (MemberBean memberBean : memberBeanList) {
                members.append(memberBean.getMemberId()+",");
                names.append(memberBean.getNickName()+",");
            }
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            List<Object> expr = new ArrayList<>(); // expr
            ConditionExtraInfoBean conditionExtraInfoBean = new ConditionExtraInfoBean();// extraInfo
            List<Object> dpCondition = new ArrayList<>();//condition
            List<Object> specheme = new ArrayList<>();//specheme
            dpCondition.add("$devId");
            dpCondition.add("lockRecognition");
            dpCondition.add("$allData");
            specheme.add(dpCondition);
            specheme.add("inRange");
            // substring drops the trailing comma left by the loop, e.g. members 7 and 9 give
            // "7,9"; the empty-list return above keeps the length at least one.
            specheme.add(members.substring(0, members.length()-1));
            // The expression becomes [["$devId","lockRecognition","$allData"],"inRange","7,9"],
            // whose third element getEntityIds reads back.
            expr.add(specheme);
            conditionExtraInfoBean.setMembers(names.substring(0, names.length()-1));
            condition.setExtraInfo(conditionExtraInfoBean);
            condition.setExpr(expr);
            condition.setEntityType(11);
            condition.setEntityName(names.substring(0, names.length()-1));
            condition.setEntityId(devId);
            // The display text joins a fixed string with the name of the device looked up by
            // devId.
            condition.setExprDisplay(activity.getString(R.string.ty_scene_member_back_home)+":"+ deviceBean.getName());
        } else {
            // Editing rebuilds the expression, extra info and entity name, but keeps the entity
            // type, entity id, sub ids and display text the condition already had.
            StringBuilder members = new StringBuilder();
            StringBuilder names = new StringBuilder();
            for (MemberBean memberBean : memberBeanList) {
                members.append(memberBean.getMemberId()+",");
                names.append(memberBean.getNickName()+",");
            }
            List<Object> expr = new ArrayList<>(); // expr
            ConditionExtraInfoBean conditionExtraInfoBean = new ConditionExtraInfoBean();// extraInfo
            List<Object> dpCondition = new ArrayList<>();//condition
            List<Object> specheme = new ArrayList<>();//specheme
            dpCondition.add("$devId");
            dpCondition.add("lockRecognition");
            dpCondition.add("$allData");
            specheme.add(dpCondition);
            specheme.add("inRange");
            specheme.add(members.substring(0, members.length()-1));
            expr.add(specheme);
            conditionExtraInfoBean.setMembers(names.substring(0, names.length()-1));
            condition.setExtraInfo(conditionExtraInfoBean);
            condition.setExpr(expr);
            condition.setEntityName(names.substring(0, names.length()-1));
        }
        // Saves under conditionTempId, which is -1 for a new condition.
        SceneDataManager.getInstance().saveCondition(sceneId, condition, conditionTempId);

        SceneEventPoster.postTaskCount(-1);
        SceneEventPoster.postCountLimitReached();
    }
}
