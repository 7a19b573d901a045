package it.cysavia.g3_tweaksbox.hooks;

import android.support.v4.a.a;

import de.robv.android.xposed.XC_MethodHook;

final class PreferenceGateHook extends XC_MethodHook {
    @Override
    protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {
        // Reloading on every call lets a changed setting apply without restarting the hooked app.
        UiTweaks.prefs.reload();

        // skip the hooked method while the preference that gates PreferenceGatedHook is set
        if (UiTweaks.prefs.getBoolean(a.BKsxszdHEb(new int[]{50, 26, 12, 12, 46, 9, 62, 16, 7, 61, 12, 0, 20, 7, 27, 5, 1, 1, 33, 42, 16, 14, 54, 24, 8, 13, 12, 39}), false)) {
            // Setting a result before the method runs skips it entirely, and it returns null.
            param.setResult(null);
        }
    }
}
