package it.cysavia.g3_tweaksbox.hooks;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import de.robv.android.xposed.XSharedPreferences;

import java.io.File;

import org.robolectric.RuntimeEnvironment;

// The settings app's saved preferences, as the module reads them.
final class SavedPrefs {

    static SharedPreferences.Editor edit() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear();
    }

    static XSharedPreferences read(SharedPreferences.Editor edits) {
        edits.commit();
        Context context = RuntimeEnvironment.getApplication();
        System.setProperty("xposed.prefs.dir", new File(context.getDataDir(), "shared_prefs").getPath());
        return new XSharedPreferences(context.getPackageName());
    }
}
