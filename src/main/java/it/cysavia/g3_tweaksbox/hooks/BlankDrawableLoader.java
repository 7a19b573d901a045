/*
 * Supplies a fully transparent ColorDrawable for any resource that XResources loads through this
 * loader, so the replaced image draws nothing.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.res.XResources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

final class BlankDrawableLoader extends XResources.DrawableLoader {
    BlankDrawableLoader() {
    }

    public final Drawable newDrawable(XResources res, int id) throws Throwable {
        return new ColorDrawable(Color.TRANSPARENT);
    }
}
