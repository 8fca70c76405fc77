/*
 * Mutable panel settings. enabled and visible have setters but no getters, and extras is stored by
 * reference.
 */
package unnamed;

import java.util.Map;

public class PanelSettings {
	private boolean enabled;
	private long time;
	private boolean visible;
	public Map<String, Object> extras;
	public String title;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public Map<String, Object> getExtras() {
		return extras;
	}

	public void setExtras(Map<String, Object> extras) {
		this.extras = extras;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
