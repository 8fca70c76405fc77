/*
 * Event carrying an integer code and an optional Bundle; with the one-argument constructor,
 * getBundle returns null.
 */
package unnamed;

import android.os.Bundle;

public class ConfigEvent {
    private int code;
    private Bundle bundle;

    public ConfigEvent(int code) {
        this.code = code;
    }

    public ConfigEvent(int code, Bundle bundle) {
        this(code);
        this.bundle = bundle;
    }

    public int getCode() {
        return code;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
