/*
 * Before the hooked method runs, rereads the preferences and checks a master setting. When that
 * setting is on, it skips the original method and returns null if the first argument names a case
 * whose own setting is also on.
 */
package it.cysavia.g3_tweaksbox.hooks;

import de.robv.android.xposed.XC_MethodHook;

final class ResultBlockHook extends XC_MethodHook {
    protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {
        FrameworkHooks.prefs.reload();

        if (FrameworkHooks.prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[0]), false))
        {
            String called = (String) param.args[0];
            if (called.equals(android.support.v4.a.a.BKsxszdHEb(new int[] {40, 19, 0})) && FrameworkHooks.prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[] {46, 28, 7, 14, 29, 2, 7, 0, 52, 61, 11, 10, 8}), false))
            {
                // Setting a result in beforeHookedMethod stops the original method from executing
                // at all.
                param.setResult(null);
            }
            else if (called.equals(android.support.v4.a.a.BKsxszdHEb(new int[0])) && FrameworkHooks.prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[0]), false))
            {
                param.setResult(null);
            }
        }
    }
}
