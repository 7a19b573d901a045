/*
 * Before the hooked method runs, sets its third argument to true whenever the second argument
 * equals 3.
 */
package it.cysavia.g3_tweaksbox.hooks;

import de.robv.android.xposed.XC_MethodHook;

final class ArgFlagHook extends XC_MethodHook {
    protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {
        if ((Integer) param.args[1] == 3)
        {
            param.args[2] = true;
        }
    }
}
