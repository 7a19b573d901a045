/*
 * Stores each newly constructed instance in TweakConfig's shared slot, which launchTarget later
 * calls into; each later construction replaces the earlier instance.
 */
package it.cysavia.g3_tweaksbox.hooks;

import de.robv.android.xposed.XC_MethodHook;

final class ConstructorHook extends XC_MethodHook {

	@Override
	protected final void afterHookedMethod(final MethodHookParam param) throws Throwable {
		TweakConfig.contentFragmentViewListenerTarget = param.thisObject;
	}

}
