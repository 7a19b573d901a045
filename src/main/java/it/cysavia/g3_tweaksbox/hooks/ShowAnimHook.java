/*
 * After the hooked method runs, makes the center container visible and plays an animation on it.
 * The animation is built by calling a method on the cached status bar object with secondaryTextId.
 * The shared statics come from ViewInitHook, and nothing happens while the container is null.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static android.support.v4.a.a.BKsxszdHEb;
import static it.cysavia.g3_tweaksbox.hooks.StatusClockHook.cachedObject;
import static it.cysavia.g3_tweaksbox.hooks.StatusClockHook.centerContainer;
import static it.cysavia.g3_tweaksbox.hooks.StatusClockHook.secondaryTextId;

import android.view.View;
import android.view.animation.Animation;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class ShowAnimHook extends XC_MethodHook {

    /**
     * Parameter types that callMethod uses to pick the right overload of the animation method.
     */
    private final Class[] paramTypes;
    ShowAnimHook(Class[] paramTypes) {
        this.paramTypes = paramTypes;
    }

    @Override
    protected void afterHookedMethod(MethodHookParam param) throws Throwable {
        if (centerContainer != null) {
            centerContainer.setVisibility(View.VISIBLE);

            Animation anim = (Animation) XposedHelpers.callMethod(cachedObject, BKsxszdHEb(new int[]{}), paramTypes, secondaryTextId, null);
            centerContainer.startAnimation(anim);
        }
    }
}
