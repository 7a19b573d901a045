package it.cysavia.g3_tweaksbox.hooks;

import android.support.v4.a.a;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class TorchStateHook extends XC_MethodHook {
	@Override
	protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
		int type = XposedHelpers.getIntField(
				XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{})),
				a.BKsxszdHEb(new int[]{43,49,2,31,35,34,4,23,63,45,24,0}));

		// The field written here has the same name as one of the two fields PrefResetHook sets to
		// zero; a layoutResId of zero or less skips the write.
		if (type == 15 && FrameworkHooks.layoutResId > 0) XposedHelpers.setIntField(param.thisObject, a.BKsxszdHEb(new int[]{43,57,36,47,35,24,0,55,18,36,13,44,5,27,42,32,10}), FrameworkHooks.layoutResId);
	}
}
