/*
 * Event carrying an integer scene id for event-bus subscribers.
 */
package unnamed;

public class SceneIdEvent {

    private int sceneId;

    public SceneIdEvent(int sceneId) {
        this.sceneId = sceneId;
    }
}
