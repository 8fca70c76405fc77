/*
 * Positioned entry with an integer progress that UpdatingAdapter shows; update ignores payloads
 * and returns false.
 */
package unnamed;

public class UpdatingItem extends PositionedItem {

    int progress;

    public int getProgress() {
        return progress;
    }

    @Override
    public boolean update(Object[] payloads) {
        return false;
    }
}
