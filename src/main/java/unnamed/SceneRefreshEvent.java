package unnamed;

public class SceneRefreshEvent {}
