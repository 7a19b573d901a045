/*
 * Replaces the hooked method entirely by forwarding the same arguments to another method of the
 * hooked object by name, then returns null, discarding that method's result.
 */
package it.cysavia.g3_tweaksbox.hooks;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XC_MethodReplacement;
import de.robv.android.xposed.XposedHelpers;

final class PassthroughReplacement extends XC_MethodReplacement {
    PassthroughReplacement() {
    }

    protected final Object replaceHookedMethod(XC_MethodHook.MethodHookParam param) throws Throwable {
        XposedHelpers.callMethod(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[0]), param.args);
        return null;
    }
}
