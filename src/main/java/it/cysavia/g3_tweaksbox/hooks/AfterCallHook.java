/*
 * After the hooked method returns, calls a method by name on the same instance, passing the
 * integer 84.
 */
package it.cysavia.g3_tweaksbox.hooks;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class AfterCallHook extends XC_MethodHook {
    protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
        XposedHelpers.callMethod(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[0]), 84);
    }
}
