package it.cysavia.g3_tweaksbox.hooks;

import android.support.v4.a.a;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class StaticFieldSaveHook extends XC_MethodHook {
	// Variables
	private final Class hookClass;
	private final int value;

	// Constructor
	StaticFieldSaveHook(Class hookClass, int value) {
		this.hookClass = hookClass;
		this.value = value;
	}

	@Override
	protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {
		// The static field is read on every call, so the saved copy matches its value just before
		// the hooked method runs.
		int staticValue = XposedHelpers.getStaticIntField(hookClass, a.BKsxszdHEb(new int[]{}));
		XposedHelpers.setAdditionalInstanceField(param.thisObject, a.BKsxszdHEb(new int[]{}), staticValue);
		XposedHelpers.setAdditionalInstanceField(param.thisObject, a.BKsxszdHEb(new int[]{43,51,2,0,39,35,17,6,25,53,28,10,20}), value);
	}
}
