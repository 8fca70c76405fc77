/*
 * Immutable entry of a timestamp, a label and an enabled flag, all fixed at construction.
 */
package unnamed;

public class TimestampedEntry {
	private final long timestamp;
	private final String label;
	private final boolean enabled;

	public TimestampedEntry(long timestamp, String label, boolean enabled) {
		this.enabled = enabled;
		this.timestamp = timestamp;
		this.label = label;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getLabel() {
		return label;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
