/*
 * Supplies a replacement drawable for a resource: each time XResources asks for it, it builds a
 * new ColorDrawable from the colour read from UiTweaks.prefs at that moment, falling back to
 * UiTweaks.defaultSentinel.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.res.XResources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.a.a;

/**
 * Replaces the drawable with the color that UiTweaks.initResources found set
 */
final class CustomColorDrawableLoader extends XResources.DrawableLoader {
    @Override
    public final Drawable newDrawable(XResources res, int id) throws Throwable {
        return new ColorDrawable(UiTweaks.prefs.getInt(a.BKsxszdHEb(new int[]{40, 26, 23, 2, 36, 5, 2, 2, 31, 61, 7, 11, 57, 19, 40, 6, 25, 11, 47, 3, 10, 15, 39, 30, 62, 0, 4, 56, 7, 23}), UiTweaks.defaultSentinel));
    }
}
