/*
 * Before each hooked call, writes the hooked method's signature to the Xposed log, leaving the
 * call itself untouched.
 */
package it.cysavia.g3_tweaksbox.hooks;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;

final class LoggingHook extends XC_MethodHook {
    @Override
    protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {
        XposedBridge.log(param.method.toString());
    }
}
