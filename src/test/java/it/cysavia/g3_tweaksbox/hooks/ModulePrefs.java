/*
 * Builds an XSharedPreferences for a test. of clears the app's default shared preferences, lets
 * the caller add values, and commits them synchronously. It then points xposed.prefs.dir at the
 * app's shared_prefs folder, so the new reader loads that same file.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import de.robv.android.xposed.XSharedPreferences;

import java.io.File;
import java.util.function.Consumer;

import org.robolectric.RuntimeEnvironment;

/** The module's preferences as the settings app saves them, read back through XSharedPreferences. */
final class ModulePrefs {

    static XSharedPreferences of(Consumer<SharedPreferences.Editor> settings) {
        Context app = RuntimeEnvironment.getApplication();
        // clear() makes every call start from empty, so values never carry over between calls or
        // tests.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(app).edit().clear();
        settings.accept(editor);
        // commit is synchronous, so the file is on disk before the reader below loads it.
        editor.commit();
        // Set before the reader is created so that it looks in the folder just written.
        System.setProperty("xposed.prefs.dir", new File(app.getDataDir(), "shared_prefs").getPath());
        return new XSharedPreferences(app.getPackageName());
    }
}
