/*
 * Replaces the hooked method entirely: it reloads preferences, sets a boolean field on the hooked
 * object to true, and runs the configured back long-press action unless it is the no-action value.
 * Returning null means the original body never runs.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static de.robv.android.xposed.XposedHelpers.setBooleanField;
import static it.cysavia.g3_tweaksbox.hooks.SystemHooks.*;

import de.robv.android.xposed.XC_MethodReplacement;

final class OverrideFlagReplacement extends XC_MethodReplacement {
    protected final Object replaceHookedMethod(final MethodHookParam param) throws Throwable {
        prefs.reload();
        setBooleanField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[] { 43, 61, 12, 6, 39, 47, 14, 13, 24, 33, 5, 0, 2 }), true);
        String longPressBack = prefs.getString(android.support.v4.a.a.BKsxszdHEb(new int[] { }), android.support.v4.a.a.BKsxszdHEb(new int[] { }));
        if (!isNoAction(longPressBack)) runAction(longPressBack);
        return null;
    }
}
