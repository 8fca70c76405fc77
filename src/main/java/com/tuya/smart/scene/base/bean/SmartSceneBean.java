package com.tuya.smart.scene.base.bean;

import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;

import java.util.List;

/**
 * 界面使用的场景：云端场景加上是否置顶、是否收藏
 */
public class SmartSceneBean extends SceneMenuBean implements ISceneUIItem {

    public List<SceneCondition> conditions;
    private boolean collected;
    // 推荐场景的说明与星级
    private String recommandDes;
    private int star;

    public String getRecommandDes() {
        return recommandDes;
    }

    public int getStar() {
        return star;
    }

    public SmartSceneBean() {
    }

    public SmartSceneBean(SceneBean bean) {
        setId(bean.getId());
        setCode(bean.getCode());
        setName(bean.getName());
        setEnabled(bean.isEnabled());
        setStickyOnTop(bean.isStickyOnTop());
        setBackground(bean.getBackground());
        setCoverIcon(bean.getCoverIcon());
        setDisplayColor(bean.getDisplayColor());
        setMatchType(bean.getMatchType());
        setBoundForPanel(bean.isBoundForPanel());
        setNewLocalScene(bean.isNewLocalScene());
        setLocalLinkage(bean.isLocalLinkage());
        setDisableTime(bean.getDisableTime());
        setConditions(bean.getConditions());
        setActions(bean.getActions());
        setPreConditions(bean.getPreConditions());
    }

    @Override
    public List<SceneCondition> getConditions() {
        return conditions;
    }

    @Override
    public void setConditions(List<SceneCondition> conditions) {
        this.conditions = conditions;
    }

    public boolean isTop() {
        return isStickyOnTop();
    }

    public void setTop(boolean top) {
        setStickyOnTop(top);
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    private boolean recommended;
    private boolean boundForWiFiPanel;

    // 封面颜色即场景的显示颜色
    public String getCoverColor() {
        return getDisplayColor();
    }

    public void setCoverColor(String coverColor) {
        setDisplayColor(coverColor);
    }

    public boolean isRecommended() {
        return recommended;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    public boolean isBoundForWiFiPanel() {
        return boundForWiFiPanel;
    }

    // 有条件的是自动化，没有条件的是一键执行
    public boolean isSmartScene() {
        return conditions != null && !conditions.isEmpty();
    }

    public boolean isManual() {
        return !isSmartScene();
    }

    // 动作里控制的设备/群组个数
    public int getDeviceNum() {
        java.util.Set<String> ids = new java.util.HashSet<>();
        if (getActions() != null) {
            for (com.tuya.smart.home.sdk.bean.scene.SceneTask task : getActions()) {
                String executor = task.getActionExecutor();
                if ("dpIssue".equals(executor) || "deviceGroupDpIssue".equals(executor)
                        || "irIssue".equals(executor) || "irIssueVii".equals(executor)) {
                    ids.add(task.getEntityId());
                }
            }
        }
        return ids.size();
    }
}
