/*
 * Holds one mutable boolean flag in a public field set at construction.
 */
package unnamed;

public class BooleanHolder {

    public boolean enabled;

    public BooleanHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
