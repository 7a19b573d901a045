/*
 * After the hooked method returns, fetches an object from a field of the hooked instance and calls
 * a method on it by name, with View.GONE as its only argument.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.view.View;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class ApplyStyleHook extends XC_MethodHook {
    @Override
    protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
        XposedHelpers.callMethod(
                XposedHelpers.getObjectField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[]{})),
                android.support.v4.a.a.BKsxszdHEb(new int[]{}),
                View.GONE);
    }
}
