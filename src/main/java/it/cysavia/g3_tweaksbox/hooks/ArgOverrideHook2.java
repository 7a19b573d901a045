/*
 * Before the hooked method runs, checks a master boolean setting, then compares the method's first
 * argument, a name string, against a chain of names. Each name is paired with its own boolean
 * setting. On the first pair where the name matches and its setting is on, the second argument is
 * forced to false.
 */
package it.cysavia.g3_tweaksbox.hooks;

import de.robv.android.xposed.XC_MethodHook;

final class ArgOverrideHook2 extends XC_MethodHook {
    protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {
        // Reloading on every call makes a changed setting apply from the next invocation of the
        // hooked method.
        FrameworkHooks.prefs.reload();

        if (FrameworkHooks.prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[0]), false))
        {
            // The cast assumes the first argument is a String, and a null here would make the
            // equals calls below throw.
            String called = (String) param.args[0];
            // The branches are tried in order and stop at the first hit, but each one does the
            // same write, so only whether some branch matches changes the outcome.
            if (called.equals(android.support.v4.a.a.BKsxszdHEb(new int[0])) && FrameworkHooks.prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[0]), false))
            {
                param.args[1] = false;
            }
            else if (called.equals(android.support.v4.a.a.BKsxszdHEb(new int[0])) && FrameworkHooks.prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[] {46, 28, 7, 14, 29, 4, 4, 2, 15, 39, 13, 17, 57, 29, 39, 6, 0}), false))
            {
                param.args[1] = false;
            }
            else if (called.equals(android.support.v4.a.a.BKsxszdHEb(new int[0])) && FrameworkHooks.prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[] {46, 28, 7, 14, 29, 14, 13, 22, 14, 32, 7, 10, 18, 28, 27, 0, 13, 0, 40}), false))
            {
                param.args[1] = false;
            }
            else if (called.equals(android.support.v4.a.a.BKsxszdHEb(new int[0])) && FrameworkHooks.prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[0]), false))
            {
                param.args[1] = false;
            }
            else if (called.equals(android.support.v4.a.a.BKsxszdHEb(new int[0])) && FrameworkHooks.prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[0]), false))
            {
                param.args[1] = false;
            }
            else if (called.equals(android.support.v4.a.a.BKsxszdHEb(new int[0])) && FrameworkHooks.prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[] {34, 28, 16, 10, 32, 0, 4, 60, 29, 59, 1, 6, 3, 43, 54, 6, 15, 2, 47, 27, 4, 52, 44, 3, 21, 10, 13, 61, 11, 4, 18, 29, 43, 7}), false))
            {
                param.args[1] = false;
            }
        }
    }
}
