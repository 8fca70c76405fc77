/*
 * Holds home, room, family, device and reset callbacks, each empty, so subclasses override only
 * the ones they need.
 */
package unnamed;

public abstract class HomeEventListener {
    public void onHomeChanged(long homeId) {
    }

    public void onRoomChanged(long homeId) {
    }

    public void onFamilyChanged(long homeId) {
    }

    public void onDeviceChanged(long homeId) {
    }

    public void onReset() {
    }
}
