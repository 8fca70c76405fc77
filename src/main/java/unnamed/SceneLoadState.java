package unnamed;

/**
 * 场景数据加载完成：通知场景页刷新
 */
public class SceneLoadState {

    /** 场景列表已取到：刷新场景 */
    public static void onListLoaded() {
        SceneEventPoster.postDisableEvent();
        // 推荐随场景一起取到：刷新推荐
        SceneEventPoster.postEnableEvent();
    }

    /** 场景已刷新：刷新推荐 */
    public static void onMenuLoaded() {
        SceneEventPoster.postEnableEvent();
    }
}
