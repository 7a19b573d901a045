/*
 * Replaces the hooked call's first argument with the offset that CenterOffsetHook stores on the
 * same object under the same key.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static android.support.v4.a.a.BKsxszdHEb;

import de.robv.android.xposed.XC_MethodHook;

import it.cysavia.g3_tweaksbox.common.Utils;

final class ArgOverrideHook extends XC_MethodHook {

    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
        int arg = Utils.getAdditionalInt(param.thisObject, BKsxszdHEb(new int[]{43, 52, 21, 10, 43, 0, 0, 1, 14, 3, 1, 1, 18, 28}));
        // Zero is stored when nothing is centered, so the caller's own argument is kept.
        if (arg != 0) {
            param.args[0] = arg;
        }
    }
}
