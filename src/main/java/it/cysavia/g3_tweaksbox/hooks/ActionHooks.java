/*
 * Installs a DefaultActionHook on one method of the hooked app, but only when a boolean preference
 * is on. The method is matched by its name and by two parameters: an Activity and a class that is
 * looked up first. installHooks stores the class loader in a static field before any lookup, and
 * every later lookup here reads that field. Each string used here (the preference key, both class
 * names and the method name) is built from an int array by BKsxszdHEb. Array slots that are never
 * assigned keep Java's default of zero.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static android.support.v4.a.a.BKsxszdHEb;
import static de.robv.android.xposed.XposedHelpers.findAndHookMethod;
import static de.robv.android.xposed.XposedHelpers.findClass;

import android.app.Activity;

import de.robv.android.xposed.XSharedPreferences;

public final class ActionHooks {
	
	/**
	 * Null until installHooks runs. Once set, it holds the loader of the hooked app, and the
	 * findClass and findAndHookMethod calls below resolve names through it.
	 */
	private static ClassLoader classLoader;

	/**
	 * Reads prefs once per call. Nothing here catches exceptions, so a class or method that cannot
	 * be found makes findClass or findAndHookMethod throw straight to the caller.
	 */
	public static void installHooks(XSharedPreferences prefs, ClassLoader classLoader) {
		
		// Must come first, because the lookups below read this field, not the parameter.
		ActionHooks.classLoader = classLoader;
		
		// Only hook when the preference is enabled
		int[] prefKeyCodes = new int[26];
		// Slot 24 is never assigned and stays zero. The whole 26-entry array, zeros included, is
		// what BKsxszdHEb turns into the preference key.
		prefKeyCodes[0] = 53;
		prefKeyCodes[1] = 16;
		prefKeyCodes[2] = 23;
		prefKeyCodes[3] = 52;
		prefKeyCodes[4] = 33;
		prefKeyCodes[5] = 13;
		prefKeyCodes[6] = 13;
		prefKeyCodes[7] = 15;
		prefKeyCodes[8] = 3;
		prefKeyCodes[9] = 61;
		prefKeyCodes[10] = 27;
		prefKeyCodes[11] = 17;
		prefKeyCodes[12] = 9;
		prefKeyCodes[13] = 6;
		prefKeyCodes[14] = 61;
		prefKeyCodes[15] = 54;
		prefKeyCodes[16] = 10;
		prefKeyCodes[17] = 10;
		prefKeyCodes[18] = 32;
		prefKeyCodes[19] = 20;
		prefKeyCodes[20] = 22;
		prefKeyCodes[21] = 7;
		prefKeyCodes[22] = 54;
		prefKeyCodes[23] = 24;
		prefKeyCodes[25] = 1;
		// getBoolean falls back to false, so if the key is missing from the preference file, no
		// hook is installed.
		if (prefs.getBoolean(BKsxszdHEb(prefKeyCodes), false)) {

			// Get the class of the hooked method's second parameter
			int[] paramClassCodes = new int[57];
			// Slot 29 keeps the default zero. The resulting name must match a class visible to the
			// stored loader.
			paramClassCodes[0] = 37;
			paramClassCodes[1] = 26;
			paramClassCodes[2] = 14;
			paramClassCodes[3] = 82;
			paramClassCodes[4] = 35;
			paramClassCodes[5] = 2;
			paramClassCodes[6] = 5;
			paramClassCodes[7] = 17;
			paramClassCodes[8] = 4;
			paramClassCodes[9] = 61;
			paramClassCodes[10] = 12;
			paramClassCodes[11] = 88;
			paramClassCodes[12] = 5;
			paramClassCodes[13] = 27;
			paramClassCodes[14] = 42;
			paramClassCodes[15] = 29;
			paramClassCodes[16] = 15;
			paramClassCodes[17] = 12;
			paramClassCodes[18] = 50;
			paramClassCodes[19] = 6;
			paramClassCodes[20] = 90;
			paramClassCodes[21] = 10;
			paramClassCodes[22] = 33;
			paramClassCodes[23] = 24;
			paramClassCodes[24] = 8;
			paramClassCodes[25] = 21;
			paramClassCodes[26] = 2;
			paramClassCodes[27] = 32;
			paramClassCodes[28] = 1;
			paramClassCodes[30] = 21;
			paramClassCodes[31] = 77;
			paramClassCodes[32] = 5;
			paramClassCodes[33] = 10;
			paramClassCodes[34] = 26;
			paramClassCodes[35] = 6;
			paramClassCodes[36] = 41;
			paramClassCodes[37] = 27;
			paramClassCodes[38] = 33;
			paramClassCodes[39] = 10;
			paramClassCodes[40] = 48;
			paramClassCodes[41] = 45;
			paramClassCodes[42] = 5;
			paramClassCodes[43] = 2;
			paramClassCodes[44] = 27;
			paramClassCodes[45] = 32;
			paramClassCodes[46] = 13;
			paramClassCodes[47] = 23;
			paramClassCodes[48] = 79;
			paramClassCodes[49] = 32;
			paramClassCodes[50] = 37;
			paramClassCodes[51] = 11;
			paramClassCodes[52] = 61;
			paramClassCodes[53] = 27;
			paramClassCodes[54] = 39;
			paramClassCodes[55] = 1;
			paramClassCodes[56] = 6;
			// Resolved before hooking, because findAndHookMethod needs the exact parameter types
			// to choose the right overload.
			Class<?> paramClass = findClass(BKsxszdHEb(paramClassCodes), ActionHooks.classLoader);

			// Hook to launch the intent when required
			int[] hookedClassCodes = new int[50];
			// Slots 29, 32 and 33 keep the default zero.
			hookedClassCodes[0] = 37;
			hookedClassCodes[1] = 26;
			hookedClassCodes[2] = 14;
			hookedClassCodes[3] = 82;
			hookedClassCodes[4] = 35;
			hookedClassCodes[5] = 2;
			hookedClassCodes[6] = 5;
			hookedClassCodes[7] = 17;
			hookedClassCodes[8] = 4;
			hookedClassCodes[9] = 61;
			hookedClassCodes[10] = 12;
			hookedClassCodes[11] = 88;
			hookedClassCodes[12] = 5;
			hookedClassCodes[13] = 27;
			hookedClassCodes[14] = 42;
			hookedClassCodes[15] = 29;
			hookedClassCodes[16] = 15;
			hookedClassCodes[17] = 12;
			hookedClassCodes[18] = 50;
			hookedClassCodes[19] = 6;
			hookedClassCodes[20] = 90;
			hookedClassCodes[21] = 10;
			hookedClassCodes[22] = 33;
			hookedClassCodes[23] = 24;
			hookedClassCodes[24] = 8;
			hookedClassCodes[25] = 21;
			hookedClassCodes[26] = 2;
			hookedClassCodes[27] = 32;
			hookedClassCodes[28] = 1;
			hookedClassCodes[30] = 21;
			hookedClassCodes[31] = 77;
			hookedClassCodes[34] = 15;
			hookedClassCodes[35] = 3;
			hookedClassCodes[36] = 15;
			hookedClassCodes[37] = 27;
			hookedClassCodes[38] = 23;
			hookedClassCodes[39] = 14;
			hookedClassCodes[40] = 44;
			hookedClassCodes[41] = 24;
			hookedClassCodes[42] = 51;
			hookedClassCodes[43] = 6;
			hookedClassCodes[44] = 24;
			hookedClassCodes[45] = 59;
			hookedClassCodes[46] = 4;
			hookedClassCodes[47] = 19;
			hookedClassCodes[48] = 3;
			hookedClassCodes[49] = 6;
			// Activity.class and paramClass select the overload with exactly those two parameters.
			// The final argument is the callback that runs before every call to that method.
			findAndHookMethod(BKsxszdHEb(hookedClassCodes), ActionHooks.classLoader, BKsxszdHEb(new int[] { 53, 16, 23, 47, 43, 13, 13, 6, 25, 0, 9, 7, 50, 27, 11, 25, 11, 1 }), Activity.class, paramClass, new DefaultActionHook());
		}
	}

}
