/*
 * Post-call hook whose three constructor flags each turn on one independent step on the hooked
 * object, run in a fixed order: hide a view held in a field, add an icon view chosen by a stored
 * preference, then build the RAM bar. Any combination of flags may be set, including none, which
 * makes the hook do nothing.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.support.v4.a.a;
import android.view.View;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class ParamHook extends XC_MethodHook {

	private final boolean hideView, applyPrefs, forceLayout;

	ParamHook(final boolean hideView, final boolean applyPrefs, final boolean forceLayout) {
		this.hideView = hideView;
		this.applyPrefs = applyPrefs;
		this.forceLayout = forceLayout;
	}

	@Override
	protected final void afterHookedMethod(final MethodHookParam param) throws Throwable {
		if (this.hideView) {
			final View hiddenView = (View) XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[] { 43, 39, 6, 8, 39, 2, 21, 16, 40, 57, 12, 39, 19, 0, 48, 6, 0, 28}));
			// The field may hold null, in which case nothing is hidden.
			if (hiddenView != null) hiddenView.setVisibility(View.GONE);
		}
		if (this.applyPrefs) {
			// Read from RamBarModule's preferences, with a fixed default when the key is unset.
			final String pref = RamBarModule.preferences.getString(a.BKsxszdHEb(new int[] { 39, 26, 16, 27, 29, 30, 4, 0, 14, 58, 28, 58, 5, 24, 33, 8, 28, 14, 42, 25, 60, 7, 45, 2, 6, 60, 10, 36, 24}), a.BKsxszdHEb(new int[] {  }));
			RamBarModule.addIconView(param, pref);
		}
		if (this.forceLayout) RamBarModule.createRamBar(param);
	}
}
