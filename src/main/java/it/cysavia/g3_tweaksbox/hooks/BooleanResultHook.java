/*
 * Before the hooked method runs, computes a size through OverrideHooks and converts it with
 * dpToPx. That value replaces the original call only when a static boolean check returns true;
 * otherwise the original method runs unchanged.
 */
package it.cysavia.g3_tweaksbox.hooks;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class BooleanResultHook extends XC_MethodHook {
    @Override
    protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {
        float percent = 0.0f;
        // The hooked call's arguments go straight to a static check, and its negated answer
        // chooses which size getSizeValue returns.
        boolean inverse = !(boolean) XposedHelpers.callStaticMethod(
                XposedHelpers.findClass(OverrideHooks.contextClassName,
                        OverrideHooks.classLoader),
                android.support.v4.a.a.BKsxszdHEb(new int[]{}), param.args);
        percent += OverrideHooks.getSizeValue(inverse);
        boolean active = (boolean) XposedHelpers.callStaticMethod(
                XposedHelpers.findClass(android.support.v4.a.a.BKsxszdHEb(new int[]{}), OverrideHooks.classLoader),
                android.support.v4.a.a.BKsxszdHEb(new int[]{}));
        if (active) {
            param.setResult(OverrideHooks.dpToPx(percent));
        }
    }
}
