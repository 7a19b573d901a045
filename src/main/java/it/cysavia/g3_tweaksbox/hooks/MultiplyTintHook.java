/*
 * After the hooked method runs, tints the hooked ImageView itself with a fixed color in MULTIPLY
 * mode, which scales each pixel's channels by the color instead of replacing them.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.graphics.PorterDuff;
import android.widget.ImageView;

import de.robv.android.xposed.XC_MethodHook;

final class MultiplyTintHook extends XC_MethodHook {
    private final int color;

    MultiplyTintHook(int color) {
        this.color = color;
    }

    protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
        ((ImageView) param.thisObject).setColorFilter(this.color, PorterDuff.Mode.MULTIPLY);
    }
}
