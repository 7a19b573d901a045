/*
 * Before the hooked method runs, skips it with a null result when its first argument equals a
 * fixed string and a boolean method of the hooked object returns true.
 */
package it.cysavia.g3_tweaksbox.hooks;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class SkipMethodHook extends XC_MethodHook {
    SkipMethodHook() {
    }

    @Override // de.robv.android.xposed.XC_MethodHook
    protected final void beforeHookedMethod(XC_MethodHook.MethodHookParam param) throws Throwable {
        // Calling equals on the fixed string keeps a null first argument from throwing.
        if (android.support.v4.a.a.BKsxszdHEb(new int[]{33, 25, 12, 9, 35, 0, 0, 0, 31, 61, 7, 11, 21}).equals(param.args[0]) && ((Boolean) XposedHelpers.callMethod(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[0]))).booleanValue()) {
            param.setResult(null);
        }
    }
}
