/*
 * Event carrying the DeviceModeType that ConfigNavigator.postModel posts.
 */
package unnamed;

public class DevConfigRefreshEvent {
    private DeviceModeType model;

    public DevConfigRefreshEvent(DeviceModeType model) {
        this.model = model;
    }

    public DeviceModeType getModel() {
        return model;
    }
}
