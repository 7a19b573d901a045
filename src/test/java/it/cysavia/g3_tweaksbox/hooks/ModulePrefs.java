package it.cysavia.g3_tweaksbox.hooks;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import de.robv.android.xposed.XSharedPreferences;

import java.io.File;

import org.robolectric.RuntimeEnvironment;

/** The settings app's saved preferences as the module reads them: keys and values in pairs. */
final class ModulePrefs {
    static XSharedPreferences saved(Object... keysAndValues) {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(app).edit().clear();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object value = keysAndValues[i + 1];
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else {
                editor.putString(key, (String) value);
            }
        }
        editor.commit();
        System.setProperty("xposed.prefs.dir", new File(app.getDataDir(), "shared_prefs").getPath());
        return new XSharedPreferences(app.getPackageName());
    }
}
