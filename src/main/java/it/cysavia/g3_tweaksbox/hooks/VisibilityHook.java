/*
 * Before the hooked method runs, skips it with a null result when either of two fields on the
 * hooked object is null. After it runs, posts RamBarModule's updater to its handler if the RAM bar
 * exists and is visible.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.view.View;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class VisibilityHook extends XC_MethodHook {
    @Override
    protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {
        if (XposedHelpers.getObjectField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[]{})) == null
                || XposedHelpers.getObjectField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[]{})) == null) {
            param.setResult(null);
        }
    }

    @Override
    protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
        // All three checks must pass, so nothing is posted while the bar is hidden or the handler
        // is unset; this step also runs when the earlier step skipped the method.
        if (RamBarModule.ramBar != null
                && RamBarModule.ramBar.getVisibility() == View.VISIBLE
                && RamBarModule.handler != null) {
            RamBarModule.handler.post(RamBarModule.ramBarUpdater);
        }
    }
}
