/*
 * After the hooked method returns, tints two drawable fields of the hooked object with SRC_ATOP
 * color filters. One gets the primary color and the one held in low gets the secondary color, each
 * passed through SystemUiHooks.opaqueColor.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class TintFilterHook extends XC_MethodHook {
    private final int primaryColor;
    private final int secondaryColor;

    /**
     * Both colors are fixed at construction and reused on every call of the hooked method.
     */
    TintFilterHook(int primaryColor, int secondaryColor) {
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
    }

    @Override // de.robv.android.xposed.XC_MethodHook
    protected final void afterHookedMethod(XC_MethodHook.MethodHookParam param) throws Throwable {
        Drawable low = (Drawable) XposedHelpers.getObjectField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[0]));
        ((Drawable) XposedHelpers.getObjectField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[0]))).setColorFilter(SystemUiHooks.opaqueColor(this.primaryColor), PorterDuff.Mode.SRC_ATOP);
        low.setColorFilter(SystemUiHooks.opaqueColor(this.secondaryColor), PorterDuff.Mode.SRC_ATOP);
    }
}
