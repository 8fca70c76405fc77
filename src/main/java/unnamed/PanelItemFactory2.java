/*
 * Maps a target's panel type to its item class: 1 is a mesh device, 2 a mesh group, 3 a plain
 * group, and 4 or any other value a plain device item.
 */
package unnamed;

public class PanelItemFactory2 {

    public static PanelItem create(PanelTarget2 target) {
        // The type is computed lazily by the target, so this call may trigger its SDK cache
        // lookup.
        switch (target.getPanelType()) {
            case 1: {
                return new MeshDevicePanelItem(target);
            }
            case 2: {
                return new MeshGroupPanelItem(target);
            }
            case 3: {
                return new GroupPanelItem(target);
            }
            default: {
                return new DevicePanelItem(target);
            }
        }
    }
}
