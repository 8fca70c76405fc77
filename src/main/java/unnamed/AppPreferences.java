/*
 * Adds nothing to PreferencesUtil; all behavior is inherited.
 */
package unnamed;

import com.tuya.smart.android.base.utils.PreferencesUtil;

public class AppPreferences extends PreferencesUtil {

}
