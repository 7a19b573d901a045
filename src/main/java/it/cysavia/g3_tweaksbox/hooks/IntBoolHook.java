package it.cysavia.g3_tweaksbox.hooks;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.a.a;
import android.widget.ImageView;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import it.cysavia.g3_tweaksbox.common.Utils;

final class IntBoolHook extends XC_MethodHook {
	IntBoolHook() { super(-10000); }

	@Override
	protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {
		TweaksHook2.prefs.reload();

		final int resId = (Integer) param.args[0];

		final int color = TweaksHook2.prefs.getInt(
				a.BKsxszdHEb(new int[]{}), TweaksHook2.defaultColor);
		final boolean applyColor =
				TweaksHook2.prefs.getBoolean(
						a.BKsxszdHEb(new int[]{35, 27, 2, 9, 46, 9, 62, 23, 2, 58, 28,
								0, 2, 43, 41, 6, 10}), false)
						&& XposedHelpers.getObjectField(
						param.thisObject, a.BKsxszdHEb(new int[]{})) == null
						&& !TweaksHook2.checkDefaultColor(color);

		final boolean applyWhiteColor =
				!TweaksHook2.prefs.getBoolean(
						a.BKsxszdHEb(new int[]{35, 27, 2, 9, 46, 9, 62, 23, 2, 58, 28,
								0, 2, 43, 41, 6, 10}), false)
						&& TweaksHook2.prefs.getBoolean(
						a.BKsxszdHEb(new int[]{}), false)
						&& !TweaksHook2.checkDefaultColor(color);

		if (resId != 1 && resId != 2 && (applyColor || applyWhiteColor)) {
			XposedHelpers.setObjectField(param.thisObject,
					a.BKsxszdHEb(new int[]{}), new ColorDrawable(color));
		}
		((ImageView) param.thisObject).setImageDrawable(null);

	}

	@Override
	protected final void afterHookedMethod(MethodHookParam param) throws Throwable {

		final ImageView imageView = (ImageView) param.thisObject;
		final boolean isWhiteBackgroundRequired =
				Utils.getAdditionalBoolean(param.thisObject,
						a.BKsxszdHEb(new int[]{}));
		if (TweaksHook2.isOptionDisabled() || isWhiteBackgroundRequired) {
			imageView.setImageResource(TweaksHook2.iconResId);
		}
	}
}
