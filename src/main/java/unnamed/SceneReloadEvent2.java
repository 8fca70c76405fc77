package unnamed;

public class SceneReloadEvent2 {
}
