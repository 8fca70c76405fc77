package unnamed;

public class SceneStatusEvent {

    private int code;

    public SceneStatusEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
