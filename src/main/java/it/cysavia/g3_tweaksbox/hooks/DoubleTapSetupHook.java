/*
 * After the hooked method returns on a View, builds a GestureDetector on that view's context with
 * a DoubleTapSleepListener and stores it in HookInstaller4.gestureDetector, replacing any earlier
 * one.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.Context;
import android.view.GestureDetector;
import android.view.View;

import de.robv.android.xposed.XC_MethodHook;

final class DoubleTapSetupHook extends XC_MethodHook {
    @Override
    protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
        Context context = ((View) param.thisObject).getContext();
        HookInstaller4.gestureDetector = new GestureDetector(context, new DoubleTapSleepListener(context));
    }
}
