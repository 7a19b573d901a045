package it.cysavia.g3_tweaksbox.hooks;

import android.support.v4.a.a;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class PrefResetHook extends XC_MethodHook {
	@Override
	protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
		// Reloading first picks up any values saved since the last read.
		FrameworkHooks.prefs.reload();
		if (FrameworkHooks.prefs.getBoolean(a.BKsxszdHEb(new int[]{46,28,7,14,29,8,0,23,10,61,11,10,8,43,51,1,11,1,25,2,10,13,43,51,8,16,8,59,6,11,3,23,48,12,10}), false)) {
			XposedHelpers.setIntField(param.thisObject, a.BKsxszdHEb(new int[]{43,57,36,47,35,24,0,55,18,36,13,44,5,27,42,32,10}), 0);
			XposedHelpers.setIntField(param.thisObject, a.BKsxszdHEb(new int[]{43,57,36,47,35,24,0,34,8,32,1,19,15,0,61,32,13,0,40,60,7}), 0);
		}
	}
}
