/*
 * After the hooked method, reads three ImageView fields from the hooked instance and applies the
 * same color filter to each. All three are fetched before any is tinted, so a missing field throws
 * before any view changes.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.support.v4.a.a;
import android.widget.ImageView;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class TripleTintHook extends XC_MethodHook {
    private final int color;

    TripleTintHook(int color) {
        this.color = color;
    }

    protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
        ImageView imageView = (ImageView) XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[0]));
        ImageView imageView2 = (ImageView) XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[0]));
        ImageView imageView3 = (ImageView) XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[0]));
        imageView.setColorFilter(this.color);
        imageView2.setColorFilter(this.color);
        imageView3.setColorFilter(this.color);
    }
}
