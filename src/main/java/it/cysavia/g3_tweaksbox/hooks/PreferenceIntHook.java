/*
 * Before the hooked method runs, replaces an int field on its third argument with a value from the
 * shared preferences, but only while that field still holds 7 or 0.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.support.v4.a.a;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class PreferenceIntHook extends XC_MethodHook {
    PreferenceIntHook() {
    }

    protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {
        // Reloading on every call means a preference changed after startup takes effect.
        TweaksHook.preferences.reload();
        Object obj = param.args[2];
        int currentValue = XposedHelpers.getIntField(obj, a.BKsxszdHEb(new int[0]));
        // parseInt throws if the stored string is not a decimal int, and a preferred value of 7
        // leaves the field as it is.
        int preferredValue = Integer.parseInt(TweaksHook.preferences.getString(a.BKsxszdHEb(new int[0]), a.BKsxszdHEb(new int[0])));
        if (preferredValue != 7) {
            if (currentValue == 7 || currentValue == 0) {
                XposedHelpers.setIntField(obj, a.BKsxszdHEb(new int[0]), preferredValue);
            }
        }
    }
}
