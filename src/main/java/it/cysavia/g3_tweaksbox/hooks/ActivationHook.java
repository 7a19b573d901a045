/*
 * After the hooked method returns, passes the hooked object and one of its fields, read by
 * reflection, to ModuleHooks.resetHostState.
 */
package it.cysavia.g3_tweaksbox.hooks;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

/**
 * 宿主创建后重置其状态
 */
final class ActivationHook extends XC_MethodHook {
    @Override
    protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
        ModuleHooks.resetHostState(param.thisObject,
                XposedHelpers.getObjectField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[]{})));
    }
}
