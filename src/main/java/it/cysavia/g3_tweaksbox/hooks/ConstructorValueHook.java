/*
 * After the hooked method runs, reads an ImageView field of the instance and tints it with the
 * color given at construction. It skips the tint when that color equals SystemUiHooks.unsetValue
 * or the field is null.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.support.v4.a.a;
import android.widget.ImageView;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class ConstructorValueHook extends XC_MethodHook {
	private final int color;

	ConstructorValueHook(final int color) {
		this.color = color;
	}

	@Override
	protected final void afterHookedMethod(MethodHookParam param) throws Throwable {

		final ImageView iv = (ImageView) XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{}));
		if (this.color != SystemUiHooks.unsetValue && iv != null)
			iv.setColorFilter(this.color);

	}
}
