package unnamed;

public class SceneListRefreshEvent {
}
