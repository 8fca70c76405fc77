/*
 * Mesh group item that always reports more-type 7, whatever the compact flag.
 */
package unnamed;

public class MeshGroupPanelItem extends GroupPanelItem {
    MeshGroupPanelItem(PanelTarget2 target) {
        super(target);
    }

    @Override
    public int getMoreType() {
        return 7;
    }

}
