/*
 * After each constructor of the class that TweaksHook hooks returns, writes the ints 35 and 200
 * into two int fields of the new object.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.support.v4.a.a;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class ConstructorFieldHook extends XC_MethodHook {
    ConstructorFieldHook() {
    }

    protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
        // Both field names come from a.BKsxszdHEb results, and each write lands after the
        // constructor body has run.
        XposedHelpers.setIntField(param.thisObject, a.BKsxszdHEb(new int[0]), 35);
        XposedHelpers.setIntField(param.thisObject, a.BKsxszdHEb(new int[0]), 200);
    }
}
