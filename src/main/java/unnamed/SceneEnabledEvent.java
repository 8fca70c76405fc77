/*
 * Event carrying a boolean enabled flag, set once at construction.
 */
package unnamed;

public class SceneEnabledEvent {

    private boolean enabled;

    public SceneEnabledEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
