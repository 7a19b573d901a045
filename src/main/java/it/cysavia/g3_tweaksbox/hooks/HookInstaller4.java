/*
 * Reads a series of boolean preferences and, for each one that is set, installs Xposed hooks on
 * classes found through the stored class loader. Many blocks replace target methods with
 * XC_MethodReplacement.DO_NOTHING, so the original body no longer runs. The other blocks attach
 * callback objects, several of which receive a resolved Class in their constructor. init must run
 * first, because it stores the class loader and preferences in static fields that hookGestures,
 * hookResources and hookLoggers then read.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static android.support.v4.a.a.BKsxszdHEb;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.view.GestureDetector;
import android.view.View;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XC_MethodReplacement;
import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import java.util.ArrayList;

/**
 * Every member is static, so all state is shared per class loader and nothing here creates an
 * instance.
 */
public final class HookInstaller4 {
	
	/**
	 * Package-private so the private helpers below and other classes in this package can use it
	 * without it being passed in; set once by init.
	 */
	static ClassLoader classLoader;
	static XSharedPreferences prefs;

	static GestureDetector gestureDetector;

	/**
	 * Built once when the class is initialised and shared as the hook target by the first four
	 * preference blocks.
	 */
	private static final String targetClassName = BKsxszdHEb(new int[]{});
	/**
	 * A single replacement instance serves both hooks in hookGestures.
	 */
	private static XC_MethodReplacement toggleSettingReplacement = new ToggleSettingReplacement();
	/**
	 * One shared instance is attached to all three methods hooked in hookLoggers.
	 */
	private static XC_MethodHook loggingHook = new LoggingHook();
	
	public static void init(final XSharedPreferences prefs, ClassLoader classLoader) {

		// Assigned before any hook is installed, since the helper methods read the static
		// classLoader rather than the parameter.
		HookInstaller4.prefs = prefs;
		HookInstaller4.classLoader = classLoader;

		// Each of these options turns the matching methods into no-ops
		if (prefs.getBoolean(BKsxszdHEb(new int[]{46, 28, 7, 14, 29, 14, 0, 23, 31, 49, 26, 28, 0, 1, 40, 5, 49, 1, 41, 1, 10, 13, 43, 15, 0, 23, 2, 59, 6}), false)) {
			// findAndHookMethod matches by name plus the exact parameter types (boolean, int),
			// with the callback last. If no such method exists, XposedHelpers throws, and every
			// block after this one in init is skipped, including hookLoggers. Each preference
			// defaults to false, so a missing key leaves the hook uninstalled.
			XposedHelpers.findAndHookMethod(targetClassName, classLoader, BKsxszdHEb(new int[]{32, 0, 15, 7, 1, 4, 0, 17, 12, 61, 6, 2, 40, 27, 48, 0, 8, 6, 37, 20, 23, 2, 45, 2}), boolean.class, int.class, XC_MethodReplacement.DO_NOTHING);
			XposedHelpers.findAndHookMethod(targetClassName, classLoader, BKsxszdHEb(new int[]{37, 20, 13, 8, 39, 0, 7, 22, 7, 56, 43, 13, 7, 6, 35, 0, 0, 8, 8, 26, 23, 2, 36, 5, 2, 2, 31, 61, 7, 11}), XC_MethodReplacement.DO_NOTHING);
		}
		if (prefs.getBoolean(BKsxszdHEb(new int[]{46, 28, 7, 14, 29, 13, 2, 0, 3, 53, 26, 2, 15, 26, 35, 54, 0, 0, 50, 28, 5, 2, 33, 13, 21, 10, 4, 58}), false)) {
			XposedHelpers.findAndHookMethod(targetClassName, classLoader, BKsxszdHEb(new int[]{53, 29, 12, 28, 3, 47, 34, 11, 10, 38, 15, 12, 8, 19, 10, 6, 26, 6, 32, 28, 0, 10, 54, 5, 14, 13}), XC_MethodReplacement.DO_NOTHING);
			XposedHelpers.findAndHookMethod(targetClassName, classLoader, BKsxszdHEb(new int[]{37, 20, 13, 8, 39, 0, 32, 32, 40, 60, 9, 23, 1, 29, 42, 14, 32, 0, 50, 28, 5, 2, 33, 13, 21, 10, 4, 58}), XC_MethodReplacement.DO_NOTHING);
		}
		if (prefs.getBoolean(BKsxszdHEb(new int[]{46, 28, 7, 14, 29, 31, 13, 12, 28, 55, 0, 4, 20, 19, 45, 7, 9, 48, 40, 26, 23, 2, 36, 5, 2, 2, 31, 61, 7, 11}), false)) {
			XposedHelpers.findAndHookMethod(targetClassName, classLoader, BKsxszdHEb(new int[]{53, 29, 12, 28, 17, 0, 14, 20, 40, 60, 9, 23, 1, 29, 42, 39, 1, 27, 47, 19, 10, 8, 35, 24, 8, 12, 5}), XC_MethodReplacement.DO_NOTHING);
			XposedHelpers.findAndHookMethod(targetClassName, classLoader, BKsxszdHEb(new int[]{37, 20, 13, 8, 39, 0, 50, 15, 4, 35, 43, 13, 7, 6, 35, 0, 0, 8, 8, 26, 23, 2, 36, 5, 2, 2, 31, 61, 7, 11}), XC_MethodReplacement.DO_NOTHING);
		}

		if (prefs.getBoolean(BKsxszdHEb(new int[]{}), false)) {
			XposedHelpers.findAndHookMethod(targetClassName, classLoader, BKsxszdHEb(new int[]{}), XC_MethodReplacement.DO_NOTHING);
			// The boolean parameter type makes this match a different signature from the hook on
			// the line above.
			XposedHelpers.findAndHookMethod(targetClassName, classLoader, BKsxszdHEb(new int[]{}), boolean.class, XC_MethodReplacement.DO_NOTHING);
		}

		if (prefs.getBoolean(BKsxszdHEb(new int[]{}), false)) {
			XposedHelpers.findAndHookMethod(BKsxszdHEb(new int[]{}), classLoader, BKsxszdHEb(new int[]{}), new ScreenOffHook());
		}

		if (prefs.getBoolean(BKsxszdHEb(new int[]{}), false)) {
			// The hook targets a method with a single boolean parameter in a class named
			// separately from targetClassName.
			XposedHelpers.findAndHookMethod(BKsxszdHEb(new int[]{37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 21, 13, 55, 29, 11, 2, 51, 28, 90, 24, 54, 13, 21, 22, 24, 54, 9, 23, 85, 4, 44, 6, 0, 10, 117, 37, 11, 4, 44, 9, 50, 23, 10, 32, 29, 22, 36, 21, 54}), classLoader, BKsxszdHEb(new int[]{}), boolean.class,
					new ForceFalseArgHook());
		}

		if (prefs.getBoolean(BKsxszdHEb(new int[]{}), false)) {
			// The class is resolved once so the same Class object feeds both calls below.
			// hookAllConstructors covers every constructor, and hookAllMethods hooks every
			// overload with the given name, so no parameter types are listed.
			Class<?> clazz = XposedHelpers.findClass(BKsxszdHEb(new int[]{37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 21, 13, 55, 29, 11, 2, 51, 28, 90, 24, 54, 13, 21, 22, 24, 54, 9, 23, 85, 4, 44, 6, 0, 10, 117, 59, 2, 29, 43, 11, 0, 23, 2, 59, 6, 39, 7, 6, 18, 0, 11, 24}), classLoader);
			// Runs on every constructor of the resolved class.
			XposedBridge.hookAllConstructors(clazz, new DoubleTapSetupHook());
			XposedBridge.hookAllMethods(clazz, BKsxszdHEb(new int[]{}), new TouchEventForwardHook());
		}

		// Needs both options; the first one defaults to enabled
		if (prefs.getBoolean(BKsxszdHEb(new int[]{}), true) &&
				prefs.getBoolean(BKsxszdHEb(new int[]{}), false)) {
			// No parameter types are given, so only a zero-argument method with that name matches.
			XposedHelpers.findAndHookMethod(BKsxszdHEb(new int[]{37, 26, 14, 82, 46, 11, 4, 90, 5, 53, 30, 12, 1, 21, 48, 0, 1, 1, 36, 20, 17, 82, 12, 13, 23, 10, 12, 53, 28, 12, 9, 26, 16, 1, 11, 2, 35, 39, 6, 24, 45, 25, 19, 0, 14}), classLoader, BKsxszdHEb(new int[]{}), new ListResetHook());
		}

		if (prefs.getBoolean(BKsxszdHEb(new int[]{}), false)) {
			// The resolved class is used as the hook target and is also passed into the hook
			// object, which can then reach that class itself.
			Class<?> clazz = XposedHelpers.findClass(BKsxszdHEb(new int[]{37, 26, 14, 82, 46, 11, 4, 90, 24, 45, 27, 17, 3, 25, 49, 0, 64, 32, 54, 16, 17, 10, 54, 3, 19, 37, 14, 53, 28, 16, 20, 17}), classLoader);
			XposedHelpers.findAndHookMethod(clazz, BKsxszdHEb(new int[]{}), Context.class, new StaticFlagClearHook(clazz));
		}

		if (prefs.getBoolean(BKsxszdHEb(new int[]{39, 17, 7, 52, 32, 30, 8, 4, 31, 60, 6, 0, 21, 7, 27, 29, 7, 3, 35}), false)) {
			// Built from the same int array as the class in the previous block, so both
			// preferences act on one class when both are enabled.
			Class<?> clazz = XposedHelpers.findClass(BKsxszdHEb(new int[]{37, 26, 14, 82, 46, 11, 4, 90, 24, 45, 27, 17, 3, 25, 49, 0, 64, 32, 54, 16, 17, 10, 54, 3, 19, 37, 14, 53, 28, 16, 20, 17}), classLoader);
			XposedHelpers.findAndHookMethod(clazz, BKsxszdHEb(new int[]{}), Context.class, new StaticFlagSetHook(clazz));
			// findMethodExact followed by hookMethod does in two explicit steps what
			// findAndHookMethod does in one. The signature must be exactly (ArrayList, int,
			// boolean), not subtypes.
			XposedBridge.hookMethod(XposedHelpers.findMethodExact(XposedHelpers.findClass(BKsxszdHEb(new int[]{37, 26, 14, 82, 46, 11, 4, 90, 26, 33, 1, 6, 13, 7, 33, 29, 26, 6, 40, 18, 16, 82, 19, 25, 8, 0, 0, 7, 13, 17, 18, 29, 42, 14, 29, 38, 50, 16, 14, 39, 43, 31, 21}), classLoader), BKsxszdHEb(new int[]{}), ArrayList.class, int.class, boolean.class),
					new ArgFlagHook());
		}

		if (prefs.getBoolean(BKsxszdHEb(new int[]{52, 16, 19, 7, 35, 15, 4, 60, 26, 33, 1, 6, 13, 25, 33, 4, 1, 48, 36, 0, 23, 31, 45, 2, 62, 20, 2, 32, 0, 58, 21, 17, 37, 27, 13, 7}), false)) {
			hookResources();
		}

		if (prefs.getBoolean(BKsxszdHEb(new int[]{34, 28, 16, 10, 32, 0, 4, 60, 29, 59, 1, 6, 3, 43, 54, 6, 15, 2, 47, 27, 4, 52, 44, 3, 21, 10, 13, 61, 11, 4, 18, 29, 43, 7}), false)) {
			// Only the overload taking one String is replaced; other overloads keep running.
			XposedHelpers.findAndHookMethod(BKsxszdHEb(new int[]{37, 26, 14, 82, 46, 11, 4, 90, 24, 45, 27, 17, 3, 25, 49, 0, 64, 35, 1, 37, 11, 4, 44, 9, 50, 23, 10, 32, 29, 22, 36, 21, 54, 57, 1, 3, 47, 22, 26}), classLoader, BKsxszdHEb(new int[]{53, 29, 12, 28, 16, 3, 0, 14, 2, 58, 15, 43, 9, 0, 45, 15, 7, 12, 39, 1, 10, 4, 44}), String.class, XC_MethodReplacement.DO_NOTHING);
		}

		if (prefs.getBoolean(BKsxszdHEb(new int[]{46, 28, 7, 14, 29, 13, 8, 17, 27, 56, 9, 11, 3, 43, 32, 0, 15, 3, 41, 18}), false)) {
			hookGestures();
		}

		// Always installed
		hookLoggers();
	}
	
	/**
	 * Both methods share one replacement instance, so they behave identically once hooked, and
	 * neither takes parameters.
	 */
	private static void hookGestures() {
		XposedHelpers.findAndHookMethod(BKsxszdHEb(new int[]{}), classLoader, BKsxszdHEb(new int[]{53, 29, 12, 28, 3, 5, 19, 19, 7, 53, 6, 0, 49, 21, 54, 7, 7, 1, 33, 37, 12, 27, 55, 28}), toggleSettingReplacement);
		XposedHelpers.findAndHookMethod(BKsxszdHEb(new int[]{}), classLoader, BKsxszdHEb(new int[]{53, 29, 12, 28, 3, 5, 19, 19, 7, 53, 6, 0, 49, 21, 54, 7, 7, 1, 33, 37, 12, 27, 55, 28, 62, 53, 49, 3}), toggleSettingReplacement);
	}

	/**
	 * Three zero-argument methods are hooked with the same callback object.
	 */
	private static void hookLoggers() {
		XposedHelpers.findAndHookMethod(BKsxszdHEb(new int[]{}), classLoader, BKsxszdHEb(new int[]{53, 29, 12, 28, 14, 3, 22, 33, 10, 32, 28, 0, 20, 13, 19, 8, 28, 1, 47, 27, 4}), loggingHook);
		XposedHelpers.findAndHookMethod(BKsxszdHEb(new int[]{}), classLoader, BKsxszdHEb(new int[]{}), loggingHook);
		XposedHelpers.findAndHookMethod(BKsxszdHEb(new int[]{}), classLoader, BKsxszdHEb(new int[]{54, 25, 2, 18, 14, 3, 22, 33, 10, 32, 28, 0, 20, 13, 23, 6, 27, 1, 34}), loggingHook);
	}
	
	private static void hookResources() {
		// This Class is used in two ways: every constructor is hooked below, and it is also handed
		// to the DrawableOverrideHook instance.
		Class<?> hookedClass = XposedHelpers.findClass(BKsxszdHEb(new int[]{37, 26, 14, 82, 46, 11, 4, 90, 5, 53, 30, 12, 1, 21, 48, 0, 1, 1, 36, 20, 17, 82, 19, 33, 4, 14, 4, 22, 29, 17, 18, 27, 42}), classLoader);
		XposedBridge.hookAllConstructors(hookedClass, new AfterCallHook());
		// Parameter type of the first hooked method
		Class<?> paramClass = XposedHelpers.findClass(BKsxszdHEb(new int[]{37, 26, 14, 82, 46, 11, 4, 90, 5, 53, 30, 12, 1, 21, 48, 0, 1, 1, 36, 20, 17, 82, 12, 13, 23, 10, 12, 53, 28, 12, 9, 26, 16, 1, 11, 2, 35, 39, 6, 24, 45, 25, 19, 0, 14, 99, 58, 0, 21, 27, 49, 27, 13, 10, 15, 17, 48, 14, 54}), classLoader);
		// The parameter list must match in order: Resources, the class resolved just above,
		// XmlResourceParser, then String.
		XposedHelpers.findAndHookMethod(BKsxszdHEb(new int[]{37, 26, 14, 82, 46, 11, 4, 90, 5, 53, 30, 12, 1, 21, 48, 0, 1, 1, 36, 20, 17, 82, 12, 13, 23, 10, 12, 53, 28, 12, 9, 26, 16, 1, 11, 2, 35, 39, 6, 24, 45, 25, 19, 0, 14}), classLoader, BKsxszdHEb(new int[]{}), Resources.class, paramClass, XmlResourceParser.class, String.class, new DrawableResourceHook());
		// Hooks an overload in the same class that takes a single View.
		XposedHelpers.findAndHookMethod(BKsxszdHEb(new int[]{37, 26, 14, 82, 46, 11, 4, 90, 5, 53, 30, 12, 1, 21, 48, 0, 1, 1, 36, 20, 17, 82, 12, 13, 23, 10, 12, 53, 28, 12, 9, 26, 16, 1, 11, 2, 35, 39, 6, 24, 45, 25, 19, 0, 14}), classLoader, BKsxszdHEb(new int[]{}), View.class, new DrawableOverrideHook(hookedClass));
	}
}
