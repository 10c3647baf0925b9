/*
 * Wraps one private preferences file named "sharedPreference", opened in the constructor. Writes
 * go through apply, which updates the in-memory values at once and saves them to disk in the
 * background.
 */
package galdafen.logomaker.esportdesigner.Sticker;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in the app's preferences, such as the logo name under "name".
 */
public class sharedPreference {

    public SharedPreferences preferences;

    public sharedPreference(Context context) {
        preferences = context.getSharedPreferences("sharedPreference", Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored string, or "" when nothing is stored under the key.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
