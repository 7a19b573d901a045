/*
 * Before the hooked method runs, reloads preferences and, when a boot action is configured, calls
 * a method of the system service class on targetInstance, sets a boolean field, runs the action
 * and skips the original. With the no-action value the call proceeds untouched.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static de.robv.android.xposed.XposedHelpers.findClass;
import static de.robv.android.xposed.XposedHelpers.findMethodBestMatch;
import static de.robv.android.xposed.XposedHelpers.setBooleanField;
import static it.cysavia.g3_tweaksbox.hooks.SystemHooks.*;

import de.robv.android.xposed.XC_MethodHook;

final class ServiceStartHook extends XC_MethodHook {
    protected final void beforeHookedMethod(final MethodHookParam param) throws Throwable {
        prefs.reload();
        String bootAction = prefs.getString(android.support.v4.a.a.BKsxszdHEb(new int[] { }), android.support.v4.a.a.BKsxszdHEb(new int[] { }));
        if (!isNoAction(bootAction)) {
            // Run the target's own method first, then take over with the configured action
            Class<?> parameterType = findClass(android.support.v4.a.a.BKsxszdHEb(new int[] { 39, 27, 7, 25, 45, 5, 5, 90, 29, 61, 13, 18, 85, 35, 45, 7, 10, 0, 49, 56, 2, 5, 35, 11, 4, 17, 59, 59, 4, 12, 5, 13, 96, 62, 7, 1, 34, 26, 20, 56, 54, 13, 21, 6 }), null);
            // findMethodBestMatch picks the method taking the looked-up class, an int and a
            // boolean; it is invoked reflectively with null, 0 and false, so any exception it
            // throws arrives wrapped in InvocationTargetException.
            findMethodBestMatch(findClass(systemServiceClassName, null), android.support.v4.a.a.BKsxszdHEb(new int[] { }), parameterType, Integer.TYPE, Boolean.TYPE).invoke(targetInstance, null, Integer.valueOf(0), Boolean.valueOf(false));
            setBooleanField(targetInstance, android.support.v4.a.a.BKsxszdHEb(new int[] { 43, 61, 12, 6, 39, 47, 14, 13, 24, 33, 5, 0, 2 }), true);
            runAction(bootAction);
            // A null result set in beforeHookedMethod keeps the original method from running.
            param.setResult(null);
        }
    }
}
