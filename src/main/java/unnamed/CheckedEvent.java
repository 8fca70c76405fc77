/*
 * Event object carrying one boolean checked flag for event-bus subscribers.
 */
package unnamed;

public class CheckedEvent {

    public boolean checked;

    public CheckedEvent(boolean checked) {
        this.checked = checked;
    }
}
