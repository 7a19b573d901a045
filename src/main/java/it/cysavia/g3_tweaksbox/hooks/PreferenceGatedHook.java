/*
 * After the hooked method returns, registers the action receiver and attaches a click listener and
 * a text watcher through UiTweaks. The long-click listener is added only when a boolean
 * preference, default false, is set.
 */
package it.cysavia.g3_tweaksbox.hooks;

import de.robv.android.xposed.XC_MethodHook;

final class PreferenceGatedHook extends XC_MethodHook {
    PreferenceGatedHook() {
    }

    @Override // de.robv.android.xposed.XC_MethodHook
    protected final void afterHookedMethod(XC_MethodHook.MethodHookParam param) throws Throwable {
        UiTweaks.registerActionReceiver(param);
        if (UiTweaks.prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{50, 26, 12, 12, 46, 9, 62, 16, 7, 61, 12, 0, 20, 7, 27, 5, 1, 1, 33, 42, 16, 14, 54, 24, 8, 13, 12, 39}), false)) {
            UiTweaks.attachLongClickListener(param);
        }
        UiTweaks.attachClickListener(param);
        UiTweaks.attachTextWatcher(param);
    }
}
