package it.cysavia.g3_tweaksbox.hooks;

import android.support.v4.a.a;

import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_InitPackageResources;

/*
 * The hooks of the app that Constants.HOOK_INSTALLER_PACKAGE names: it starts the callbacks that
 * no other installer creates, each behind its setting.
 */
public final class HookInstaller {

	public static void initResourceHooks(XSharedPreferences prefs, XC_InitPackageResources.InitPackageResourcesParam resParam, String modulePath) {
		// none of this app's resources is replaced
	}

	/**
	 * Each feature is hooked only when its setting is true. Unset settings read as false, so
	 * nothing here is hooked until it is switched on.
	 */
	public static void initClassHooks(XSharedPreferences prefs, ClassLoader classLoader) {

		if (prefs.getBoolean(a.BKsxszdHEb(new int[]{}), false)) {
			// the count that one method clears is saved before it and restored after the other
			XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[]{}), classLoader, a.BKsxszdHEb(new int[]{}), new AdditionalIntHook());
			XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[]{}), classLoader, a.BKsxszdHEb(new int[]{}), new CounterRestoreHook());
		}

		if (prefs.getBoolean(a.BKsxszdHEb(new int[]{}), false)) {
			// The string after the method name is a parameter type given by class name. It must
			// match the target's signature exactly, or no method is found.
			XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[]{}), classLoader, a.BKsxszdHEb(new int[]{}), a.BKsxszdHEb(new int[]{}), new PressDrawableHook());
		}

		if (prefs.getBoolean(a.BKsxszdHEb(new int[]{}), false)) {
			XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[]{}), classLoader, a.BKsxszdHEb(new int[]{}), new ViewSizeHook());
		}
	}
}
