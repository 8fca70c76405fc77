/*
 * Models a positioned list entry with subtitle text, a checked flag and a NONE/ON/OFF State that
 * payload arrays can update. It matches CheckableEnabledItem except that enabled has no setter
 * here, so isEnabled returns true on every instance. The checked flag changes only through
 * setChecked, never through update.
 */
package unnamed;

public class CheckableItem extends PositionedItem {

    String text;
    boolean enabled = true;
    boolean checked;
    State state;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    /**
     * Enum constants compare by identity; a null stored state counts as different from any new
     * constant.
     */
    private boolean updateState(State newState) {
        if (this.state != newState) {
            setState(newState);
            return true;
        }
        return false;
    }

    /**
     * equals is called on the stored text, so it must be set before a String payload is applied.
     */
    private boolean updateText(String text) {
        if (!this.text.equals(text)) {
            this.text = text;
            return true;
        }
        return false;
    }

    // applies State and String payloads; the result is that of the last one applied
    @Override
    public boolean update(Object[] payloads) {
        boolean update = false;
        if (payloads != null && payloads.length > 0)
            for (Object payload : payloads) {
                if (payload instanceof State)
                    update = updateState((State) payload);
                else if (payload instanceof String)
                    update = updateText((String) payload);
            }
        return update;
    }

    public enum State {
        NONE, ON, OFF
    }
}
