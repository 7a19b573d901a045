/*
 * Before the hooked method runs, passes its third argument, together with the current checked flag
 * of a checkbox field, to another method of the hooked object.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.widget.CheckBox;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class CheckBoxStateHook extends XC_MethodHook {
    CheckBoxStateHook() {
    }

    @Override // de.robv.android.xposed.XC_MethodHook
    protected final void beforeHookedMethod(XC_MethodHook.MethodHookParam param) throws Throwable {
        // Integer result of a method called on a field of the hooked object, where -1 counts as
        // unset.
        int i = ((Integer) XposedHelpers.callMethod(XposedHelpers.getObjectField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[0])), android.support.v4.a.a.BKsxszdHEb(new int[0]))).intValue();
        int oldState = Integer.valueOf(XposedHelpers.getIntField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[]{43, 57, 2, 24, 54, 63, 4, 15, 14, 55, 28, 0, 2}))).intValue();
        int newState = ((Integer) param.args[2]).intValue();
        // Both values must differ from -1 and the checkbox field must be non-null, or the call is
        // skipped.
        if (i != -1 && oldState != -1) {
            CheckBox check = (CheckBox) XposedHelpers.getObjectField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[0]));
            if (check != null) {
                XposedHelpers.callMethod(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[]{53, 1, 2, 25, 54, 63, 4, 15, 14, 55, 28, 0, 2}), Integer.valueOf(newState), Boolean.valueOf(check.isChecked()));
            }
        }
    }
}
