package it.cysavia.g3_tweaksbox.hooks;

import android.content.Context;
import android.support.v4.a.a;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

// This class stores the hooked instance and its context once the hooked method has run.

final class ContextCaptureHook extends XC_MethodHook
{
    protected final void afterHookedMethod(XC_MethodHook.MethodHookParam param) throws Throwable
    {
        // Store the target instance
        SystemHooks.targetInstance = param.thisObject;

        // App Context
        SystemHooks.appContext = (Context)XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[0]));
    }
}
