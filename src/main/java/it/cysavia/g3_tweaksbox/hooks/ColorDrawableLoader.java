/*
 * Hands XResources a new flat ColorDrawable of the color fixed at construction for every drawable
 * request, whatever the resource id, so each replaced resource shows that one color.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.res.XResources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Replace drawable with colored ones
 */
final class ColorDrawableLoader extends XResources.DrawableLoader {

    private final int color;

    ColorDrawableLoader(int color) {
        this.color = color;
    }

    @Override
    public final Drawable newDrawable(XResources res, int id) throws Throwable {
        return new ColorDrawable(color);
    }
}
