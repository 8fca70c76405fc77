package unnamed;

/**
 * 自动化变化：action 0 创建，1 删除，2 编辑（路由 panelAction 的 autoType）
 */
public class SceneAutoChange {

    private final String sceneId;
    private final int action;

    public SceneAutoChange(String sceneId, int action) {
        this.sceneId = sceneId;
        this.action = action;
    }

    public String getSceneId() {
        return sceneId;
    }

    public int getAction() {
        return action;
    }
}
