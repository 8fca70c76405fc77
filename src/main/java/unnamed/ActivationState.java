/*
 * Maps three activation states to the integer codes 0 to 2, and maps a code back to its constant.
 */
package unnamed;

public enum ActivationState {
    UNACTIVE(0),
    ACTIVING(1),
    ACTIVED(2);

    public int type;

    private ActivationState(int i) {
        type = i;
    }

    /**
     * Scans the constants in declaration order. For example, 1 yields ACTIVING, while a code with
     * no match, such as 5, yields null.
     */
    public static ActivationState to(int i) {
        for (ActivationState activation : values()) {
            if (activation.type == i) {
                return activation;
            }
        }
        return null;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
