package com.tuya.smart.scene.condition.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.FacePersonGroupBean;
import com.tuya.smart.scene.condition.view.IFaceDetectView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.FaceDetectPresenter2;

/**
 * 人脸识别条件：勾选人员、分组或陌生人，保存为场景条件
 */
public class FaceDetectActivity extends BaseActivity implements IFaceDetectView {

    private FaceDetectPresenter2 presenter;
    private LinearLayout faceList;
    private final List<FacePersonGroupBean> faces = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_face_detect);
        faceList = (LinearLayout) findViewById(R.id.ll_face_list);
        findViewById(R.id.tv_face_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<FacePersonGroupBean> chosen = new ArrayList<>();
                for (int i = 0; i < faceList.getChildCount(); i++) {
                    if (((CheckBox) faceList.getChildAt(i)).isChecked()) {
                        chosen.add(faces.get(i));
                    }
                }
                presenter.saveFaceConditions(chosen);
                finish();
            }
        });
        presenter = new FaceDetectPresenter2(this, this);
        presenter.loadFaceModel();
    }

    @Override
    public void showFaceList(ArrayList<FacePersonGroupBean> list) {
        showFaceListWithConditions(list, new ArrayList<SceneCondition>());
    }

    @Override
    public void showFaceListWithConditions(ArrayList<FacePersonGroupBean> list, List<SceneCondition> conditions) {
        faces.clear();
        faceList.removeAllViews();
        if (list == null) {
            return;
        }
        for (FacePersonGroupBean bean : list) {
            faces.add(bean);
            CheckBox box = new CheckBox(this);
            box.setText(bean.getName());
            box.setChecked(inConditions(bean, conditions));
            faceList.addView(box);
        }
    }

    // 条件里的 faceId/goupId 范围含该 id，或陌生人条件（bknow == false）
    private boolean inConditions(FacePersonGroupBean bean, List<SceneCondition> conditions) {
        for (SceneCondition condition : conditions) {
            List<Object> expr = condition.getExpr();
            if (expr == null) {
                continue;
            }
            for (Object item : expr) {
                List<?> cond = (List<?>) item;
                if ("STRANGER".equals(bean.getType())) {
                    if ("$bknow".equals(cond.get(0)) && Boolean.FALSE.equals(cond.get(2))) {
                        return true;
                    }
                } else if ("inRange".equals(cond.get(1))) {
                    for (String id : String.valueOf(cond.get(2)).split(",")) {
                        if (id.equals(bean.getId())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
