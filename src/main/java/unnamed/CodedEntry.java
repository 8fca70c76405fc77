/*
 * Immutable record of a timestamp, an optional label and an integer code.
 */
package unnamed;

public class CodedEntry {

	private final long timestamp;
	private final String label;
	private final int code;

	public CodedEntry(long timestamp, String label, int code) {
		this.timestamp = timestamp;
		this.code = code;
		this.label = label;
	}

	/**
	 * Leaves the label null.
	 */
	public CodedEntry(long timestamp, int code) {
		this(timestamp, null, code);
	}

	public long getTimestamp() {
		return timestamp;
	}

	public int getCode() {
		return code;
	}

	public String getLabel() {
		return label;
	}
}
