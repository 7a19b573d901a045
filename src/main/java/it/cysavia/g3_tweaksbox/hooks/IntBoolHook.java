/*
 * Before the hooked ImageView method runs, this reloads LauncherHook.prefs. If the first argument
 * is neither 1 nor 2 and one of two preference conditions holds, it stores a ColorDrawable of the
 * saved color in a field of the view, and then always clears the view's image. Afterwards it sets
 * LauncherHook.iconResId as the image when the option is disabled or an extra flag on the view
 * asks for a white background.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.a.a;
import android.widget.ImageView;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XCallback;

import it.cysavia.g3_tweaksbox.common.Utils;

final class IntBoolHook extends XC_MethodHook {
	IntBoolHook() { super(XCallback.PRIORITY_LOWEST); }

	@Override
	protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {
		// Reloading first lets each call see preference changes written since the previous call.
		LauncherHook.prefs.reload();

		final int resId = (Integer) param.args[0];

		final int color = LauncherHook.prefs.getInt(
				a.BKsxszdHEb(new int[]{}), LauncherHook.defaultColor);
		// The same boolean key is read here and negated below, so applyColor and applyWhiteColor
		// never hold together. Both also require a color for which checkDefaultColor returns
		// false.
		final boolean applyColor =
				LauncherHook.prefs.getBoolean(
						a.BKsxszdHEb(new int[]{35, 27, 2, 9, 46, 9, 62, 23, 2, 58, 28,
								0, 2, 43, 41, 6, 10}), false)
						&& XposedHelpers.getObjectField(
						param.thisObject, a.BKsxszdHEb(new int[]{})) == null
						&& !LauncherHook.checkDefaultColor(color);

		final boolean applyWhiteColor =
				!LauncherHook.prefs.getBoolean(
						a.BKsxszdHEb(new int[]{35, 27, 2, 9, 46, 9, 62, 23, 2, 58, 28,
								0, 2, 43, 41, 6, 10}), false)
						&& LauncherHook.prefs.getBoolean(
						a.BKsxszdHEb(new int[]{}), false)
						&& !LauncherHook.checkDefaultColor(color);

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
		if (LauncherHook.isOptionDisabled() || isWhiteBackgroundRequired) {
			imageView.setImageResource(LauncherHook.iconResId);
		}
	}
}
