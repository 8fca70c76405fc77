/*
 * Wraps one warning message bean, set in the constructor and exposed only through a getter.
 */
package unnamed;

import com.tuya.smart.home.sdk.bean.WarnMessageBean;

public class WarnMessageWrapper {

	private WarnMessageBean message;

	public WarnMessageWrapper(WarnMessageBean message) {
		this.message = message;
	}

	public WarnMessageBean getMessage() {
		return message;
	}
}
