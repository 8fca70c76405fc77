/*
 * Wraps one named private SharedPreferences file with typed getters and setters; each put is
 * committed synchronously through the single editor created in the constructor.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    /**
     * Cannot be called from outside the class; an instance made this way would leave the
     * preferences and editor fields null.
     */
    private PreferenceHelper() {
    }

    public PreferenceHelper(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        if (preferences != null) {
            editor = preferences.edit();
        }
    }

    public void putInt(String key, int value) {
        // commit writes to storage on the calling thread, and its boolean result is ignored.
        editor.putInt(key, value).commit();
    }

    public void putString(String key, String value) {
        editor.putString(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).commit();
    }

    public int getInt(String key, int def) {
        return preferences.getInt(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }
}
