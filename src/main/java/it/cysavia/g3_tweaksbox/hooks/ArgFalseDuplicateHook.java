/*
 * Before the hooked method runs, rereads the shared preferences and forces its first argument to
 * false when two boolean settings are both enabled.
 */
package it.cysavia.g3_tweaksbox.hooks;

import de.robv.android.xposed.XC_MethodHook;

final class ArgFalseDuplicateHook extends XC_MethodHook {
    protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {
        FrameworkHooks.prefs.reload();
        // Both settings default to false, so absent keys leave the argument untouched.
        if (FrameworkHooks.prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[0]), false) && FrameworkHooks.prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[] {46, 28, 7, 14, 29, 1, 14, 1, 2, 56, 13, 1, 7, 0, 37, 54, 7, 12, 41, 27}), false))
        {
            param.args[0] = false;
        }
    }
}
