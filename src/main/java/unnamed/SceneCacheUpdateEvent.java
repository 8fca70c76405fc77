package unnamed;

public class SceneCacheUpdateEvent {
}
