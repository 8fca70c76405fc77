/*
 * Event holding one string, created and posted by ConfigNavigator.postString.
 */
package unnamed;

public class StringEvent {

    private String value;

    public StringEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
