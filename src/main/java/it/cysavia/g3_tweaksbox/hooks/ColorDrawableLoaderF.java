package it.cysavia.g3_tweaksbox.hooks;

import android.content.res.XResources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

final class ColorDrawableLoaderF extends XResources.DrawableLoader {
    private final int color;

    ColorDrawableLoaderF(int color) {
        this.color = color;
    }

    public final Drawable newDrawable(XResources res, int id) throws Throwable {
        return new ColorDrawable(this.color);
    }
}
