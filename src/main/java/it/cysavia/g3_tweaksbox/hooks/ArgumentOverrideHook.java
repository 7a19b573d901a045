/*
 * When both values from gridSizeFromPrefs are set, they replace the hooked method's first two
 * arguments before it runs.
 */
package it.cysavia.g3_tweaksbox.hooks;

import de.robv.android.xposed.XC_MethodHook;

final class ArgumentOverrideHook extends XC_MethodHook {
	
	@Override
	protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {

		// If an override size is set, override the arguments
		final int[] override = OverrideHooks.gridSizeFromPrefs();
		// -1 in either slot leaves both original arguments unchanged.
		if (override[0] != -1 && override[1] != -1) {
			param.args[0] = Integer.valueOf(override[0]);
			param.args[1] = Integer.valueOf(override[1]);
		}
	}
}
