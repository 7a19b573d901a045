/*
 * After the hooked method returns, sets a static boolean field, named by BKsxszdHEb, on the class
 * passed to the constructor to false.
 */
package it.cysavia.g3_tweaksbox.hooks;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class StaticFlagClearHook extends XC_MethodHook {
    private final Class targetClass;

    StaticFlagClearHook(Class targetClass) {
        this.targetClass = targetClass;
    }

    @Override
    protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
        XposedHelpers.setStaticBooleanField(this.targetClass, android.support.v4.a.a.BKsxszdHEb(new int[0]), false);
    }
}
