package unnamed;

public class SceneSyncEvent {

    private int code;

    public SceneSyncEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
