/*
 * Replaces the hooked method's result with an int derived from a static lookup. The hook gets an
 * instance from a static method, asks it for a nested object, reads an int code from that object
 * and remaps the code. Every path sets a result, so the original method never runs.
 */
package it.cysavia.g3_tweaksbox.hooks;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class MappingResultHook extends XC_MethodHook {
    @Override
    protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {
        Object instance = XposedHelpers.callStaticMethod(
                XposedHelpers.findClass(android.support.v4.a.a.BKsxszdHEb(new int[]{}), TweakHooks.classLoader),
                android.support.v4.a.a.BKsxszdHEb(new int[]{}));
        // A missing instance or nested object returns 0, the same value an unknown code gives.
        if (instance == null) {
            param.setResult(0);
        } else {
            Object nested = XposedHelpers.callMethod(instance,
                    android.support.v4.a.a.BKsxszdHEb(new int[]{33, 16, 23, 40, 55, 30, 19, 6, 5, 32, 63, 0, 7, 0, 44, 12, 28}));
            if (nested == null) {
                param.setResult(0);
            } else {
                // translate the returned code into the hooked method's result
                switch ((int) XposedHelpers.callMethod(nested, android.support.v4.a.a.BKsxszdHEb(new int[]{}))) {
                    // Codes 1 to 4 are reordered (1 to 3, 2 to 4, 3 to 2, 4 to 1), code 5 maps to
                    // itself, and any other code becomes 0. For example, a code of 3 makes the
                    // hooked method return 2.
                    case 1:
                        param.setResult(3);
                        break;
                    case 2:
                        param.setResult(4);
                        break;
                    case 3:
                        param.setResult(2);
                        break;
                    case 4:
                        param.setResult(1);
                        break;
                    case 5:
                        param.setResult(5);
                        break;
                    default:
                        param.setResult(0);
                }
            }
        }
    }
}
