/*
 * Pairs a text label with an on/off flag. Both are set in the constructor and only read
 * afterwards.
 */
package unnamed;

public class NamedFlag {
    private String label;
    private boolean active;

    public NamedFlag(String label, boolean active) {
        this.label = label;
        this.active = active;
    }

    public String getLabel() {
        return label;
    }

    public boolean isActive() {
        return active;
    }
}
