package it.cysavia.g3_tweaksbox.hooks;

import android.support.v4.a.a;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class ItemEnableHook extends XC_MethodHook {
	@Override
	protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
		boolean disabled = XposedHelpers.getBooleanField(param.thisObject, a.BKsxszdHEb(new int[]{43,60,16,60,43,1,0,27,46,58,9,7,10,17,32}));
		boolean suppressed = XposedHelpers.getBooleanField(param.thisObject, a.BKsxszdHEb(new int[]{}));
		if (!disabled && !suppressed) {
			int type = XposedHelpers.getIntField(param.thisObject, a.BKsxszdHEb(new int[]{43,49,2,31,35,34,4,23,63,45,24,0}));
			// A zero or negative resourceId skips both the field write and the call.
			if (type == 15 && FrameworkHooks.resourceId > 0) {
				XposedHelpers.setIntField(param.thisObject, a.BKsxszdHEb(new int[]{}), FrameworkHooks.resourceId);
				Object target = XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[]{43,57,36,37,39,24,22,12,25,63,43,10,8,0,54,6,2,3,35,7}));
				XposedHelpers.callMethod(target, a.BKsxszdHEb(new int[]{}));
			}
		}
	}
}
