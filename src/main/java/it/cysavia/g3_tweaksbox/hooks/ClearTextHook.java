/*
 * Empties a String field on the hooked object, then sets a null result so the original method body
 * never executes.
 */
package it.cysavia.g3_tweaksbox.hooks;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class ClearTextHook extends XC_MethodHook {
    @Override
    protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {
        XposedHelpers.setObjectField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[]{}), "");
        param.setResult(null);
    }
}
