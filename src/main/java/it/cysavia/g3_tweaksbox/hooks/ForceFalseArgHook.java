/*
 * Overwrites the hooked method's first argument with false before it runs, so that method needs a
 * boolean first parameter.
 */
package it.cysavia.g3_tweaksbox.hooks;

import de.robv.android.xposed.XC_MethodHook;

final class ForceFalseArgHook extends XC_MethodHook {
    @Override
    protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {
        param.args[0] = false;
    }
}
