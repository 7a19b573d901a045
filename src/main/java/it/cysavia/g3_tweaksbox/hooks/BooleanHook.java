/*
 * After a hooked view-group method runs with a true first argument, reads the current orientation
 * once and passes it to three RamBarModule layout steps on that view: icon layout, RAM bar
 * attachment, then spacer resize.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.res.Configuration;
import android.view.ViewGroup;

import de.robv.android.xposed.XC_MethodHook;

final class BooleanHook extends XC_MethodHook {

	@Override
	protected final void afterHookedMethod(final MethodHookParam param) throws Throwable {
		// A false first argument leaves the view as the hooked method left it.
		if ((Boolean) param.args[0]) {
			final ViewGroup viewGroup = (ViewGroup) param.thisObject;
			boolean isPortrait = RamBarModule.resParam.res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
			RamBarModule.updateIconLayout(param.thisObject, isPortrait);
			RamBarModule.attachRamBar(viewGroup, isPortrait);
			RamBarModule.resizeSpacer(viewGroup, isPortrait);
		}
	}
}
