/*
 * After the hooked method runs, tints the ImageView passed as its first argument with a fixed
 * color.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.widget.ImageView;

import de.robv.android.xposed.XC_MethodHook;

final class ImageTintHook extends XC_MethodHook {
    private final int color;

    ImageTintHook(int color) {
        this.color = color;
    }

    protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
        ((ImageView) param.args[0]).setColorFilter(this.color);
    }
}
