package it.cysavia.g3_tweaksbox.hooks;

import android.support.v4.a.a;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class CounterRestoreHook extends XC_MethodHook {
	@Override
	protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
		Object holder = XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{}));
		int currentCount = XposedHelpers.getIntField(holder, a.BKsxszdHEb(new int[]{}));
		boolean excluded = XposedHelpers.getBooleanField(holder, a.BKsxszdHEb(new int[]{}));
		boolean eligible = XposedHelpers.getBooleanField(holder, a.BKsxszdHEb(new int[]{}));
		if (currentCount == 0 && !excluded && eligible) {
			// The saved count comes from an additional instance field on the hooked object. Only a
			// positive count is written, so zero leaves the holder at zero.
			int count = (int) XposedHelpers.getAdditionalInstanceField(param.thisObject, a.BKsxszdHEb(new int[]{43,39,6,10,46,40,0,23,10,0,17,21,3,61,39,6,0,38,34}));
			if (count > 0) XposedHelpers.setIntField(holder, a.BKsxszdHEb(new int[]{}), count);
		}
	}
}
