/*
 * An XResources drawable loader that answers every request with a new solid ColorDrawable of the
 * color given at construction, whatever resource id is asked for.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.res.XResources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

final class ResourceDimensionReplacement extends XResources.DrawableLoader {
	private final int color;

	ResourceDimensionReplacement(final int color) {
		this.color = color;
	}

	@Override
	public final Drawable newDrawable(final XResources res, final int id) throws Throwable {
		return new ColorDrawable(this.color);
	}
}
