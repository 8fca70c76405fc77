/*
 * Holds one on/off flag for a positioned list entry and lets a payload array change it, returning
 * true only when the stored value actually changed.
 */
package unnamed;

public class BooleanItem extends PositionedItem {

    boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Returns true only on a real change: false to true stores the value and returns true, while
     * passing the current value returns false.
     */
    private boolean updateChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            return true;
        }
        return false;
    }

    @Override
    public boolean update(Object[] payloads) {
        // Only payloads[0] is read, so [true, "x"] sets checked; a null or empty array, or a
        // non-Boolean first element, returns false.
        if (payloads != null && payloads.length >= 1 && payloads[0] instanceof Boolean)
            return updateChecked((boolean) payloads[0]);
        return false;
    }
}
