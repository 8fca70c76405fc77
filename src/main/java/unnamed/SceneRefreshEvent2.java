package unnamed;

public class SceneRefreshEvent2 {
}
