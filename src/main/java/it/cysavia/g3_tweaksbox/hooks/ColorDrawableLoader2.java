package it.cysavia.g3_tweaksbox.hooks;

import android.content.res.XResources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

final class ColorDrawableLoader2 extends XResources.DrawableLoader {
    private final int color;

    ColorDrawableLoader2(int color) {
        this.color = color;
    }

    public Drawable newDrawable(XResources res, int id) throws Throwable {
        return new ColorDrawable(this.color);
    }
}
