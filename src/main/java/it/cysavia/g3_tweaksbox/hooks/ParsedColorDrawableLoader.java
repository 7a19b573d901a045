/*
 * Supplies a replacement resource drawable: each call ignores the id and returns a new
 * ColorDrawable built by Color.parseColor from a string.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.res.XResources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

final class ParsedColorDrawableLoader extends XResources.DrawableLoader {
    ParsedColorDrawableLoader() {
    }

    public final Drawable newDrawable(XResources res, int id) throws Throwable {
        return new ColorDrawable(Color.parseColor(android.support.v4.a.a.BKsxszdHEb(new int[0])));
    }
}
