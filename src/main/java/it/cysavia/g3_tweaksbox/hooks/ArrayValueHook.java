package it.cysavia.g3_tweaksbox.hooks;

import android.support.v4.a.a;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class ArrayValueHook extends XC_MethodHook {
	@Override
	protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
		int[] values = (int[]) XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{}));
		// The writes go straight into the array the field holds, so no set call follows; the array
		// needs at least four elements.
		values[0] = 15;
		values[3] = 30;
	}
}
