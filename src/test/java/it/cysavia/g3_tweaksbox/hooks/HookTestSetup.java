package it.cysavia.g3_tweaksbox.hooks;

import android.content.res.XResources;

import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.callbacks.XC_InitPackageResources.InitPackageResourcesParam;


import org.robolectric.RuntimeEnvironment;

/** What Xposed hands an installer: the settings the app saved, and an app's replaceable resources. */
final class HookTestSetup {

    /** Saves the settings (key, Boolean or Integer value, ...) as the app does; the module reads them back. */
    static XSharedPreferences prefs(Object... keysAndValues) {
        // Every prefs() call clears recorded requests, so tests that start with it need no
        // separate clear.
        XposedBridge.clearRequests();
        return ModulePrefs.of(editor -> {
            // Arguments pair up as key and value. An odd count throws on the last key, and any
            // value that isn't a Boolean is cast to Integer, so other types throw
            // ClassCastException.
            for (int i = 0; i < keysAndValues.length; i += 2) {
                if (keysAndValues[i + 1] instanceof Boolean) {
                    editor.putBoolean((String) keysAndValues[i], (Boolean) keysAndValues[i + 1]);
                } else {
                    editor.putInt((String) keysAndValues[i], (Integer) keysAndValues[i + 1]);
                }
            }
        });
    }

    static InitPackageResourcesParam resParam() {
        InitPackageResourcesParam resParam = new InitPackageResourcesParam();
        // Wraps the test app's own resources, so resource replacements have a table to go into.
        resParam.res = new XResources(RuntimeEnvironment.getApplication().getResources());
        return resParam;
    }

    /** The only hook request recorded. */
    static XposedBridge.Request onlyRequest() {
        // The count is asserted first, so a test fails plainly when none or several were recorded
        // instead of reading the wrong one.
        org.junit.Assert.assertEquals(1, XposedBridge.requests().size());
        return XposedBridge.requests().get(0);
    }
}
