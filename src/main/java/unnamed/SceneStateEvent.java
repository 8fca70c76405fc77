/*
 * Event carrying an on/off flag and a position; isEnabled returns the on/off flag.
 */
package unnamed;

public class SceneStateEvent {

    private boolean isOn;

    private int position;

    public SceneStateEvent(boolean isOn, int position) {
        this.isOn = isOn;
        this.position = position;
    }

    public boolean isEnabled() {
        return isOn;
    }
}
