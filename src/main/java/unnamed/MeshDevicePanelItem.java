/*
 * Mesh device item that reports more-type 6 when the device supports groups and 8 otherwise,
 * regardless of the compact flag.
 */
package unnamed;

public class MeshDevicePanelItem extends DevicePanelItem {

    MeshDevicePanelItem(PanelTarget2 target) {
        super(target);
    }

    @Override
    public int getMoreType() {
        return isGroupSupported() ? 6 : 8;
    }

}
