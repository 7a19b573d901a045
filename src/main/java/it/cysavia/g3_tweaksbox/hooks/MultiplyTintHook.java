package it.cysavia.g3_tweaksbox.hooks;

import android.graphics.PorterDuff;
import android.widget.ImageView;

import de.robv.android.xposed.XC_MethodHook;

final class MultiplyTintHook extends XC_MethodHook {
    private final int color;

    MultiplyTintHook(int i) {
        this.color = i;
    }

    protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
        ((ImageView) param.thisObject).setColorFilter(this.color, PorterDuff.Mode.MULTIPLY);
    }
}
