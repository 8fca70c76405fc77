/*
 * Holds a scene name and enabled flag, exposed only through getters.
 */
package unnamed;

public class SceneNameState {

    private String name;
    private boolean enabled;

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
