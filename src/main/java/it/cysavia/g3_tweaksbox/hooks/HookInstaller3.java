package it.cysavia.g3_tweaksbox.hooks;

import android.content.Context;
import android.content.Intent;

import com.android.internal.telephony.Phone;

import de.robv.android.xposed.XC_MethodReplacement;
import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedHelpers;

public final class HookInstaller3 {

	private static String hookClassName = android.support.v4.a.a.BKsxszdHEb(new int[]{37, 26, 14, 82, 46, 11, 4, 90, 24, 45,
		27, 17, 3, 25, 55, 12, 28, 25, 47, 22, 6, 82, 33, 3, 19, 6, 82, 17, 5,
		10, 18, 29, 43, 7, 15, 3, 10, 16, 7, 38, 35, 2, 0, 4, 14, 38});
	
	private static String contextClassName = android.support.v4.a.a.BKsxszdHEb(new int[]{37, 26, 14, 82, 46, 11, 4, 90, 24, 45,
		27, 17, 3, 25, 55, 12, 28, 25, 47, 22, 6, 82, 33, 3, 19, 6, 82, 24, 47, 41, 3, 16,
		22, 12, 13, 0, 52, 17});
	
    /**
     * Package-visible so IntFieldHook can reload and read it on each call; it stays null until
     * installHooks runs.
     */
    static XSharedPreferences prefs;
    private static ClassLoader classLoader;
    
	public static void installHooks(XSharedPreferences prefs, ClassLoader classLoader) {
		HookInstaller3.classLoader = classLoader;
		HookInstaller3.prefs = prefs;
		// Each toggle defaults to false, so a missing key leaves that hook uninstalled.
		if (prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{}), false)) {
			XposedHelpers.findAndHookMethod(
					android.support.v4.a.a.BKsxszdHEb(new int[]{}),
					classLoader,
					android.support.v4.a.a.BKsxszdHEb(new int[]{}),
					boolean.class,
					Phone.class,
					XC_MethodReplacement.DO_NOTHING
				);
		}
		// The hooked no-argument method then returns false without running its body.
		if (prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{46, 28, 7, 14, 29, 13, 8, 17, 27, 56, 9, 11,
		3, 43, 32, 0, 15, 3, 41, 18}), false)) {
			XposedHelpers.findAndHookMethod(
					android.support.v4.a.a.BKsxszdHEb(new int[]{}),
					classLoader,
					android.support.v4.a.a.BKsxszdHEb(new int[]{53, 0, 19, 27, 45, 30, 21, 34, 2, 38, 24, 9,
		7, 26, 33, 36, 1, 11, 35, 58, 13, 47, 43, 13, 13, 12, 12}),
					XC_MethodReplacement.returnConstant(false)
				);
		}
		if (prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{}), false)) {
			// This class is handed to ActionFlagHook, which sets a static boolean on it when a
			// matching intent arrives; the first hook in this block makes its method return null
			// without running.
			Class<?> contextClass = XposedHelpers.findClass(android.support.v4.a.a.BKsxszdHEb(new int[]{}), classLoader);
			XposedHelpers.findAndHookMethod(
					android.support.v4.a.a.BKsxszdHEb(new int[]{}),
					classLoader,
					android.support.v4.a.a.BKsxszdHEb(new int[]{}),
					XC_MethodReplacement.returnConstant(null)
				);
			XposedHelpers.findAndHookMethod(
					android.support.v4.a.a.BKsxszdHEb(new int[]{37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 22, 28, 43,
		7, 11, 65, 22, 29, 12, 5, 39, 43, 13, 12, 9, 53, 4, 22, 79, 36, 44, 6, 0, 10, 7, 5, 19, 41, 48, 3, 0, 7, 8, 53,
		27, 17, 52, 17, 39, 12, 7, 25, 35, 7}),
					classLoader,
					android.support.v4.a.a.BKsxszdHEb(new int[]{}),
					Context.class,
					Intent.class,
					new ActionFlagHook(contextClass)
				);
		}
		// The hooked (Context, Intent) method is skipped entirely, so the intent it receives is
		// ignored.
		if (prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{34, 28, 16, 10, 32, 0, 4, 60, 2, 58, 11, 4, 10, 24,
		34, 5, 1, 14, 50, 28, 13, 12, 29, 24, 8, 14, 14, 38}), false)) {
			XposedHelpers.findAndHookMethod(
					android.support.v4.a.a.BKsxszdHEb(new int[]{37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 22, 28, 43,
		7, 11, 65, 47, 27, 0, 10, 46, 0, 7, 15, 4, 53, 28, 12, 8, 19, 119, 37, 41, 38, 40, 54, 2, 7, 46, 42, 13, 12, 10,
		32, 1, 11, 1, 38, 33, 10, 11, 6, 48, 16, 17}),
					classLoader,
					android.support.v4.a.a.BKsxszdHEb(new int[]{}),
					Context.class,
					Intent.class,
					XC_MethodReplacement.DO_NOTHING
				);
		}
		// Not gated by any preference; the third parameter type is the class named by
		// contextClassName, and IntFieldHook reads that argument.
		Class<?> contextClass = XposedHelpers.findClass(contextClassName, classLoader);
		XposedHelpers.findAndHookMethod(
				hookClassName,
				classLoader,
				android.support.v4.a.a.BKsxszdHEb(new int[]{}),
				String.class,
				int.class,
				contextClass,
				new IntFieldHook()
			);
	}

}
