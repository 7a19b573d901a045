package it.cysavia.g3_tweaksbox.hooks;

import de.robv.android.xposed.XC_MethodHook;

final class ArgFlagHook extends XC_MethodHook {
    protected final void beforeHookedMethod(MethodHookParam methodHookParam) throws Throwable {
        if ((Integer) methodHookParam.args[1] == 3)
        {
            methodHookParam.args[2] = true;
        }
    }
}
