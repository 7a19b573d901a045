/*
 * Hooks a method whose second and third arguments are a background color and a current color. When
 * the current color equals the value 69905, the before step installs a background drawable with
 * white text, flags a title view as light or not, and skips the original method. The after step
 * runs once LauncherHook is ready and has a background resource id. It pushes a chosen color to
 * each pager child's background view and sets a black or transparent filter by how light that
 * color is.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.a.a;
import android.view.View;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import it.cysavia.g3_tweaksbox.common.Utils;

final class StringIntHook extends XC_MethodHook {

	@Override
	protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {
		final int currentColor = (Integer) param.args[2];
		final int defaultColor = 69905;

		final int backgroundColor = (Integer) param.args[1];

		final Object titleView =
				XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{}));

		if (currentColor == defaultColor) {
			final ColorDrawable drawable = new ColorDrawable(backgroundColor);

			XposedHelpers.setObjectField(param.thisObject,
					a.BKsxszdHEb(new int[]{43, 38, 23, 10, 54, 25, 18, 33, 10, 38, 43, 16, 21, 0, 6, 46}), drawable);
			XposedHelpers.setIntField(param.thisObject,
					a.BKsxszdHEb(new int[]{43, 38, 23, 10, 54, 25, 18, 33, 10, 38, 43, 16, 21, 0, 6, 46, 45, 0, 42, 26, 17}), Color.WHITE);

			boolean isFolderBackgroundLight = Utils.isLightColor(backgroundColor) &&
					LauncherHook.isSecondarySubOptionEnabled();

			XposedHelpers.setAdditionalInstanceField(titleView,
					a.BKsxszdHEb(new int[]{}), isFolderBackgroundLight);

			XposedHelpers.callMethod(titleView, a.BKsxszdHEb(new int[]{}), drawable);

			// The null result stops the original method from running, while this hook's
			// afterHookedMethod still runs.
			param.setResult(null);
		} else {
			// Writing false keeps a true flag from an earlier default-color call from staying on
			// the same view.
			XposedHelpers.setAdditionalInstanceField(titleView,
					a.BKsxszdHEb(new int[]{}), false);
		}
	}

	@Override
	protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
		final boolean updateAppearance = LauncherHook.ready;
		final int resId = LauncherHook.backgroundResId;

		if (updateAppearance && resId > 0) {
			final int currentColor = (Integer) param.args[2];
			final int defaultColor = 69905;
			final int backgroundColor = (Integer) param.args[1];

			final View titleView =
					(View) XposedHelpers.getObjectField(param.thisObject,
							a.BKsxszdHEb(new int[]{43, 59, 2, 29, 43, 11, 0, 23, 2, 59, 6, 39, 7, 6, 18, 0, 11, 24}));

			final View[] pagerChildren = (View[]) XposedHelpers.getObjectField(titleView,
					a.BKsxszdHEb(new int[]{}));

			final Drawable titleBackgroundDrawable =
					(Drawable) XposedHelpers.getObjectField(param.thisObject,
							a.BKsxszdHEb(new int[]{43, 38, 23, 10, 54, 25, 18, 33, 10, 38, 43, 16, 21, 0, 6, 46}));

			final int color;
			// If the current color is 69905 or the background is 0, the background color is used
			// directly. Otherwise the color is the dominant one of the title background drawable
			// that the original method left in the field.
			if (currentColor != defaultColor && backgroundColor != 0) {
				color = Utils.getDominantColor(titleBackgroundDrawable);
			} else {
				color = backgroundColor;
			}

			for (final View pagerChild : pagerChildren) {
				final Object backgroundView = pagerChild.findViewById(resId);

				XposedHelpers.setAdditionalInstanceField(backgroundView,
						a.BKsxszdHEb(new int[]{}), color);

				// The color is attached as an extra field before the call, so it is already
				// present when the method runs.
				XposedHelpers.callMethod(backgroundView, a.BKsxszdHEb(new int[]{}));
			}

			final boolean isLight = Utils.isLightColor(color);
			if (isLight) {
				LauncherHook.applyColorFilter(titleView.getContext(), Color.BLACK);
			} else {
				LauncherHook.applyColorFilter(titleView.getContext(), Color.TRANSPARENT);
			}
		}
	}
}
