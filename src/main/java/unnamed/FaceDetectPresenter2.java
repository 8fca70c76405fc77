/*
 * Turns the face entries a user picks for a camera into scene conditions and stores them in the
 * scene being edited. The constructor reads the device id, the scene id and any existing
 * conditions from the launching intent. loadFaceModel asks the model for face groups, and the
 * reply comes back through mHandler into handleMessage, which passes it to the view.
 * saveFaceConditions then sorts the chosen entries by type and builds up to three conditions,
 * replacing the scene's entity type 9 conditions, or removing the device's conditions when nothing
 * was chosen.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.FacePersonGroupBean;
import com.tuya.smart.scene.condition.model.IFaceDetectModel;
import com.tuya.smart.scene.condition.view.IFaceDetectView;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class FaceDetectPresenter2 extends BasePresenter {


    private final Context context;
    private final IFaceDetectView view;
    private IFaceDetectModel model;
    private String devId;
    private List<SceneCondition> conditions;
    protected String sceneId;

    /**
     * context must be an Activity, because it is cast to read the intent extras;
     * extra_condtions_data is parsed as a JSON array of SceneCondition.
     */
    public FaceDetectPresenter2(Context context, IFaceDetectView view) {
        this.context = context;
        this.view = view;
        // The model is given the presenter's mHandler, so its results arrive in handleMessage
        // below.
        model = new SceneFaceModel(context, mHandler);
        devId=((Activity)context).getIntent().getStringExtra("devId");
        String data=((Activity)context).getIntent().getStringExtra("extra_condtions_data");
        sceneId=((Activity)context).getIntent().getStringExtra("extra_scene_id");
        conditions=JSONObject.parseArray(data,SceneCondition.class);
    }

    public void loadFaceModel() {
        model.queryFaceGroups();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 4369:
                // A message with what 4369 carries a Result whose obj is taken as the face-group
                // list; it is cast to ArrayList for the view, so the model must send one.
                List<FacePersonGroupBean> responseData = (List<FacePersonGroupBean>) ((Result) msg.obj).obj;
                // Null or empty existing conditions mean a fresh selection, so only the list is
                // shown; otherwise the view also gets the earlier conditions.
                if(conditions!=null&&conditions.size()!=0){
                    view.showFaceListWithConditions((ArrayList<FacePersonGroupBean>) responseData,conditions);
                }else{
                    view.showFaceList((ArrayList<FacePersonGroupBean>) responseData);
                }
                break;
        }
        // Every message, handled or not, is still passed on to the base class.
        return super.handleMessage(msg);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Entries are split by type: "STRANGER" and "GROUP" get their own lists, and any other type
     * counts as a person. Example: persons 12 and 34 plus one stranger give a person condition,
     * then a stranger condition.
     */
    public void saveFaceConditions(List<FacePersonGroupBean> data) {
        List<FacePersonGroupBean>   personlist=new ArrayList<>();
        List<FacePersonGroupBean>   grouplist=new ArrayList<>();
        List<FacePersonGroupBean>   strangerlist=new ArrayList<>();
        for (FacePersonGroupBean d:data){
            if (d.getType().equals("STRANGER")){
                strangerlist.add(d);
            }else if(d.getType().equals("GROUP")){
                grouplist.add(d);
            } else {
                personlist.add(d);
            }
        }
        SceneCondition condition2 = null;
        // The stranger condition matches when $bknow is false and has no id part. Its entity name
        // comes from the first stranger entry, and its members text is the localized stranger
        // label.
        if (strangerlist.size()>0) {
            condition2 =new SceneCondition();
            // The camera's name is read for the display text, so devId must name a device known to
            // the home data.
            DeviceBean mCameraDeviceBean= TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            List<Object> conds =new ArrayList<>();
            StringBuilder subIds=new StringBuilder();
            List<Object> cond1=new ArrayList<>();
            cond1.add("$bknow");
            cond1.add("==");
            cond1.add(false);
            conds.add(cond1);
            subIds.append("bknow");
            condition2.setExpr(conds);
            condition2.setEntityType(9);
            condition2.setExprDisplay(mCameraDeviceBean.getName()+":"+ context.getString(R.string.scene_face_detect));
            condition2.setEntityName(strangerlist.get(0).getName());
            condition2.setEntityId(devId);
            condition2.setEntitySubIds(subIds.toString());
            ConditionExtraInfoBean extraInfo=new ConditionExtraInfoBean();
            extraInfo.setMembers(context.getString(R.string.scene_stranger));
            condition2.setExtraInfo(extraInfo);
        }

        SceneCondition condition = null;
        // A person condition has two clauses: $bknow == true, and $faceId inRange a comma list of
        // ids. For ids 12 and 34 the builder holds "12,34,", and the substring drops the last
        // comma to give "12,34". Names are joined the same way and used as both the entity name
        // and the members text. The list is non-empty here, so the builder is never empty.
        if (personlist.size()>0) {
            condition =new SceneCondition();
            DeviceBean mCameraDeviceBean= TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            List<Object> conds =new ArrayList<>();
            StringBuilder subIds=new StringBuilder();
            StringBuilder names=new StringBuilder();
            StringBuilder ids=new StringBuilder();
            List<Object> cond1=new ArrayList<>();
            cond1.add("$bknow");
            cond1.add("==");
            cond1.add(true);
            List<Object> cond2=new ArrayList<>();
            cond2.add("$faceId");
            cond2.add("inRange");
            for(FacePersonGroupBean f:personlist){
                ids.append(f.getId());
                ids.append(",");

                names.append(f.getName());
                names.append(",");
            }
            cond2.add(ids.substring(0,ids.length()-1));
            conds.add(cond1);
            conds.add(cond2);
            // Sub ids name the expression fields in the same order: "bknow,faceId".
            subIds.append("bknow");
            subIds.append(",");
            subIds.append("faceId");
            ConditionExtraInfoBean extraInfo=new ConditionExtraInfoBean();
            extraInfo.setMembers(names.substring(0,names.length()-1));
            condition.setExtraInfo(extraInfo);
            condition.setExpr(conds);
            condition.setEntityType(9);
            condition.setExprDisplay(mCameraDeviceBean.getName()+":"+ context.getString(R.string.scene_face_detect));
            condition.setEntityName(names.substring(0,names.length()-1));
            condition.setEntityId(devId);
            condition.setEntitySubIds(subIds.toString());
        }

        SceneCondition condition3 = null;
        // Same shape as the person condition, but group ids are matched against $goupId, with sub
        // ids "bknow,goupId".
        if (grouplist.size()>0) {
            condition3 =new SceneCondition();
            DeviceBean mCameraDeviceBean= TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            List<Object> conds =new ArrayList<>();
            StringBuilder subIds=new StringBuilder();
            StringBuilder names=new StringBuilder();
            StringBuilder ids=new StringBuilder();
            List<Object> cond1=new ArrayList<>();
            cond1.add("$bknow");
            cond1.add("==");
            cond1.add(true);
            List<Object> cond2=new ArrayList<>();
            cond2.add("$goupId");
            cond2.add("inRange");
            for(FacePersonGroupBean f:grouplist){
                ids.append(f.getId());
                ids.append(",");

                names.append(f.getName());
                names.append(",");
            }
            cond2.add(ids.substring(0,ids.length()-1));

            conds.add(cond1);
            conds.add(cond2);
            subIds.append("bknow");
            subIds.append(",");
            subIds.append("goupId");
            condition3.setExpr(conds);
            ConditionExtraInfoBean extraInfo=new ConditionExtraInfoBean();
            extraInfo.setMembers(names.substring(0,names.length()-1));
            condition3.setExtraInfo(extraInfo);
            condition3.setEntityType(9);
            condition3.setExprDisplay(mCameraDeviceBean.getName()+":"+ context.getString(R.string.scene_face_detect));
            condition3.setEntityName(names.substring(0,names.length()-1));
            condition3.setEntityId(devId);
            condition3.setEntitySubIds(subIds.toString());

        }
        // Conditions are added in a fixed order: persons, then groups, then strangers.
        List<SceneCondition> sceneConditions =new ArrayList<>();
        if(condition!=null){
            sceneConditions.add(condition);
        }
        if(condition3!=null){
            sceneConditions.add(condition3);
        }
        if(condition2!=null){
            sceneConditions.add(condition2);
        }

        // An empty selection removes the device's conditions from the scene instead of saving an
        // empty list. Both branches then post a task count of -1 and the count-limit event.
        if (sceneConditions.isEmpty()) {
            SceneDataManager.getInstance().removeDeviceConditions(sceneId, devId);
            SceneEventPoster.postTaskCount(-1);
            SceneEventPoster.postCountLimitReached();

        } else {
            SceneDataManager.getInstance().replaceConditions(sceneId, sceneConditions, 9);
            SceneEventPoster.postTaskCount(-1);
            SceneEventPoster.postCountLimitReached();
        }




    }
}
