package com.tuya.smart.scene.edit.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.edit.view.ISceneEditView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.BaseActivity;
import unnamed.LoadingDialog2;
import unnamed.SceneDataManager;
import unnamed.SceneEditPresenter;
import unnamed.SceneEditPresenter2;
import unnamed.ToastUtil2;

/**
 * 场景编辑页：名称、条件、动作，保存或删除（一键执行与自动化共用）
 */
public class SceneEditActivity extends BaseActivity implements ISceneEditView {

    // 添加条件时可选的条件类型（pageType）
    private static final int[] CONDITION_TYPES = {99, 1, 3, 6, 10};
    // 添加动作时可选的动作
    private static final String[] ACTION_TYPES = {"dpIssue", "ruleTrigger", "ruleEnable", "appPushTrigger", "delay"};

    protected SceneEditPresenter presenter;
    private EditText nameView;
    private TextView summaryView;
    private LinearLayout conditionList;
    private LinearLayout actionList;
    private View conditionArea;
    private View deleteView;
    private String coverColor;
    private String coverIcon;
    private String background;
    private boolean top;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_edit);
        nameView = (EditText) findViewById(R.id.et_scene_name);
        summaryView = (TextView) findViewById(R.id.tv_scene_summary);
        conditionList = (LinearLayout) findViewById(R.id.ll_scene_conditions);
        actionList = (LinearLayout) findViewById(R.id.ll_scene_actions);
        conditionArea = findViewById(R.id.ll_scene_condition_area);
        deleteView = findViewById(R.id.tv_scene_delete);
        SmartSceneBean scene = SceneDataManager.getInstance().getCurrentScene();
        if (scene != null) {
            nameView.setText(scene.getName());
            coverColor = scene.getCoverColor();
            coverIcon = scene.getCoverIcon();
            background = scene.getBackground();
            top = scene.isTop();
        }
        findViewById(R.id.tv_add_condition).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCondition();
            }
        });
        findViewById(R.id.tv_effective_period).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openEffectivePeriod();
            }
        });
        findViewById(R.id.tv_add_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseAction();
            }
        });
        findViewById(R.id.tv_scene_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onSaveClick();
            }
        });
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.deleteScene();
            }
        });
        presenter = createPresenter();
        presenter.initData();
        if (scene != null) {
            setConditions(scene.getConditions());
        }
    }

    protected SceneEditPresenter createPresenter() {
        return new SceneEditPresenter2(this, this);
    }

    private void chooseCondition() {
        new AlertDialog.Builder(this)
                .setItems(R.array.scene_condition_types, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.onAddCondition(CONDITION_TYPES[which]);
                    }
                }).show();
    }

    private void chooseAction() {
        new AlertDialog.Builder(this)
                .setItems(R.array.scene_action_types, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.onActionSelected(ACTION_TYPES[which]);
                    }
                }).show();
    }

    private View addRow(LinearLayout parent, String text, View.OnClickListener onOpen, View.OnClickListener onDelete) {
        View row = LayoutInflater.from(this).inflate(R.layout.scene_item_edit_row, parent, false);
        ((TextView) row.findViewById(R.id.tv_edit_row_name)).setText(text);
        row.setOnClickListener(onOpen);
        row.findViewById(R.id.tv_edit_row_delete).setOnClickListener(onDelete);
        parent.addView(row);
        return row;
    }

    private String conditionText(SceneCondition condition) {
        if (condition.getEntityType() == 99) {
            return getString(R.string.scene_condition_manual);
        }
        String name = condition.getEntityName() == null ? "" : condition.getEntityName();
        return TextUtils.isEmpty(condition.getExprDisplay()) ? name : name + " " + condition.getExprDisplay();
    }

    private String taskText(SceneTask task) {
        StringBuilder text = new StringBuilder(task.getEntityName() == null ? task.getActionExecutor() : task.getEntityName());
        Map<String, List<String>> display = task.getActionDisplayNew();
        if (display != null) {
            for (List<String> item : display.values()) {
                text.append(' ').append(TextUtils.join(":", item));
            }
        }
        return text.toString();
    }

    @Override
    public void setTasks(List<SceneTask> tasks) {
        actionList.removeAllViews();
        if (tasks == null) {
            return;
        }
        for (int i = 0; i < tasks.size(); i++) {
            final int index = i;
            final SceneTask task = tasks.get(i);
            addRow(actionList, taskText(task), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.openActionEditor(task, index, index);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onTaskUpdated(task, index);
                }
            });
        }
    }

    @Override
    public void setConditions(List<SceneCondition> conditions) {
        conditionList.removeAllViews();
        if (conditions == null) {
            return;
        }
        for (int i = 0; i < conditions.size(); i++) {
            final int index = i;
            final SceneCondition condition = conditions.get(i);
            addRow(conditionList, conditionText(condition), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.openConditionEditor(condition, index);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onConditionUpdated(condition, index);
                }
            });
        }
    }

    @Override
    public void onNewSceneSaved(String sceneId) {
        // 新建的自动化已保存，回到场景页
        ToastUtil2.showSuccessToast(getApplicationContext(), R.string.save_success);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showToast(String msg) {
        LoadingDialog2.dismissLoading();
        ToastUtil2.showToast(this, msg);
    }

    @Override
    public void showToast(int resId) {
        ToastUtil2.showToast(this, getString(resId));
    }

    @Override
    public void onLocalLinkageTasksResult(Map<String, List<SceneTask>> result) {
        LoadingDialog2.dismissLoading();
    }

    @Override
    public void onLocalLinkageConditionsResult(Map<String, List<SceneCondition>> result) {
        LoadingDialog2.dismissLoading();
    }

    @Override
    public void onLocalLinkageConfigFinished() {
        LoadingDialog2.dismissLoading();
    }

    @Override
    public void finishActivity() {
        LoadingDialog2.dismissLoading();
        finish();
    }

    @Override
    public void hideAddCondition() {
        findViewById(R.id.tv_add_condition).setVisibility(View.GONE);
    }

    @Override
    public void setCover(String coverColor, String coverIcon, String background) {
        if (coverColor != null) {
            this.coverColor = coverColor;
        }
        if (coverIcon != null) {
            this.coverIcon = coverIcon;
        }
        if (background != null) {
            this.background = background;
        }
    }

    @Override
    public void hideDeleteButton() {
        deleteView.setVisibility(View.GONE);
    }

    @Override
    public void showLocalLinkageTick() {
    }

    @Override
    public void onSmartCreate() {
    }

    @Override
    public void showLoading() {
        LoadingDialog2.showLoading(this, null, null);
    }

    @Override
    public void showLocalLinkageConfiguring() {
        showLoading();
    }

    @Override
    public String getSceneName() {
        return nameView.getText().toString();
    }

    @Override
    public void onSceneNameEmpty(boolean manual) {
        ToastUtil2.showToast(this, getString(R.string.scene_name_empty));
        nameView.requestFocus();
    }

    @Override
    public void onEffectivePeriodChanged() {
    }

    @Override
    public void setNewScene(boolean newScene) {
        deleteView.setVisibility(newScene ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setSummary(String summary) {
        summaryView.setText(summary);
    }

    @Override
    public void setEditable(boolean editable) {
        nameView.setEnabled(editable);
    }

    @Override
    public void setDescription(String description) {
    }

    @Override
    public void setMatchType(int matchType) {
    }

    @Override
    public void setCoverName(String coverName) {
        coverIcon = coverName;
    }

    @Override
    public void refreshView() {
        setConditions(new ArrayList<>(SceneDataManager.getInstance().getCurrentScene().getConditions() == null
                ? new ArrayList<SceneCondition>() : SceneDataManager.getInstance().getCurrentScene().getConditions()));
    }

    @Override
    public String getBackground() {
        return background;
    }

    @Override
    public String getCoverIcon() {
        return coverIcon;
    }

    @Override
    public String getCoverColor() {
        return coverColor;
    }

    @Override
    public boolean isTop() {
        return top;
    }

    protected void hideConditions() {
        conditionArea.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
