/*
 * After the hooked method returns, reads an ImageView field of the hooked object and replaces its
 * bitmap with one tinted by UiTweaks.tintBitmap.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.a.a;
import android.widget.ImageView;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

/**
 * Recolors the image shown after a switch with the color that gates this hook in UiTweaks.initHooks
 */
final class ImageSwitchHook extends XC_MethodHook {
    @Override
    protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
        final ImageView imageView = (ImageView) XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{43, 60, 0, 4, 44}));
        // Only bitmap drawables are tinted; any other drawable is left as it is.
        if (imageView.getDrawable() instanceof BitmapDrawable) {
            // This key's array matches SettingsActivity.KEY_DIVIDER_COLOUR; with nothing stored,
            // UiTweaks.defaultSentinel is used.
            final int color = UiTweaks.prefs.getInt(a.BKsxszdHEb(new int[]{47, 22, 12, 5, 29, 24, 4, 27, 31, 11, 10, 16, 18, 0, 43, 7, 13, 0, 42, 26, 17}), UiTweaks.defaultSentinel);
            imageView.setImageBitmap(UiTweaks.tintBitmap(((BitmapDrawable) imageView.getDrawable()).getBitmap(), color));
        }
    }
}
