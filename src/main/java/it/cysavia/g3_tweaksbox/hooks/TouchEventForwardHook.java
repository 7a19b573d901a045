/*
 * After the hooked touch handler runs, feeds its MotionEvent to the shared gesture detector in
 * HookInstaller4, whatever the handler returned.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.view.MotionEvent;

import de.robv.android.xposed.XC_MethodHook;

final class TouchEventForwardHook extends XC_MethodHook {
    @Override
    protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
        HookInstaller4.gestureDetector.onTouchEvent(((MotionEvent)param.args[0]));
    }
}
