package it.cysavia.g3_tweaksbox.hooks;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class FieldResetHook extends XC_MethodHook {
    protected final void beforeHookedMethod(
            XC_MethodHook.MethodHookParam param) throws Throwable {

        // Reset an int field, invoke a method on a held object and skip the original method
        XposedHelpers.setIntField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[] {43, 59, 12, 56, 43, 1, 40,
                0, 4, 58, 33, 1}), 0);
        XposedHelpers.callMethod(XposedHelpers.getObjectField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[0])),
                android.support.v4.a.a.BKsxszdHEb(new int[0]));
        param.setResult(null);
        return;
    }
}
