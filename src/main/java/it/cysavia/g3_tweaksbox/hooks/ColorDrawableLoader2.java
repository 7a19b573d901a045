package it.cysavia.g3_tweaksbox.hooks;

import android.content.res.XResources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

final class ColorDrawableLoader2 extends XResources.DrawableLoader {
    private final int color;

    ColorDrawableLoader2(int i) {
        this.color = i;
    }

    public Drawable newDrawable(XResources xresources, int i) throws Throwable {
        return new ColorDrawable(this.color);
    }
}
