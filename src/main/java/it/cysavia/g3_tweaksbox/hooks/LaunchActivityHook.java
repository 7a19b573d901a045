/*
 * Runs after the hooked method and compares a string read from its second argument with
 * OverrideHooks.screenClassName. On a match, it starts an activity of a class resolved through
 * OverrideHooks.classLoader, using the PreferenceFragment that is the hooked object. It then
 * replaces the result with true.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static android.support.v4.a.a.BKsxszdHEb;
import static de.robv.android.xposed.XposedHelpers.callMethod;
import static de.robv.android.xposed.XposedHelpers.findClass;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.preference.PreferenceFragment;

import de.robv.android.xposed.XC_MethodHook;

final class LaunchActivityHook extends XC_MethodHook {

	@Override
	protected final void afterHookedMethod(MethodHookParam param) throws Throwable {

		// Check if it's our preference
		if (((String) callMethod(param.args[1], BKsxszdHEb(new int[] {}))).equals(OverrideHooks.screenClassName)) {

			// Launch the new activity
			try {
				final PreferenceFragment fragment = (PreferenceFragment) param.thisObject;
				final Class<?> targetClass = findClass(BKsxszdHEb(new int[] { 37, 26, 14, 82, 46, 11, 4, 90, 7, 53, 29, 11, 5, 28, 33, 27, 92, 65, 34, 16, 1, 30, 37, 79, 45, 36, 35, 59, 5, 0, 46, 29, 32, 13, 11, 1, 11, 16, 13, 30, 3, 15, 21, 10, 29, 61, 28, 28 }), OverrideHooks.classLoader);
				final Intent intent = new Intent(fragment.getActivity(), targetClass);
				// SINGLE_TOP reuses an instance already on top, EXCLUDE_FROM_RECENTS keeps the
				// activity out of the recents list, and NO_ANIMATION skips the transition.
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION);
				fragment.startActivity(intent);
				// Reached only after startActivity returns. If ActivityNotFoundException is
				// thrown, the original result stays in place.
				param.setResult(true);
			} catch (final ActivityNotFoundException anfe) {
				// The activity is not available, do nothing
			}
		}
	}
}
