package it.cysavia.g3_tweaksbox.hooks;

import de.robv.android.xposed.XC_MethodHook;

final class SuppressFlagHookAlt extends XC_MethodHook {

	@Override
	protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {
		FrameworkHooks.prefs.reload();
                if (FrameworkHooks.prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{}), false)) {
                        if (FrameworkHooks.prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{}), false)) {
			param.args[0] = false;
                        }
                }
	}
	
}
