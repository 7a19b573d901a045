package it.cysavia.g3_tweaksbox.hooks;

import android.support.v4.a.a;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class SkipResultHook extends XC_MethodHook {
	@Override
	protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {
		if ((boolean) XposedHelpers.callMethod(param.thisObject, a.BKsxszdHEb(new int[]{}))) param.setResult(null);
	}
}
