/*
 * Holds one process-wide SharedPreferences instance for reading and writing boolean flags.
 * initPrefs must run before either accessor, since both dereference the static field.
 */
package trial;

import android.content.Context;
import android.content.SharedPreferences;

public class TrialPrefs {

    private static SharedPreferences prefs;

    public static void initPrefs(Context context, String name){
        // Only the first call opens a preferences file; later calls with another name are ignored.
        if(prefs == null){
            prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }

    public static boolean getBoolean(String key, boolean bool){
        return prefs.getBoolean(key, bool);
    }

    public static void putBoolean(String key, boolean bool) {
        prefs.edit().putBoolean(key, bool).apply();
    }
}
