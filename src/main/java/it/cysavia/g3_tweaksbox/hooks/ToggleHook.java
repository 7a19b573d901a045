/*
 * After the hooked method runs, calls a method on the same object with a boolean chosen in order.
 * The seconds flag from StatusClockHook forces false. Otherwise a nonzero system property gives
 * true, or false when invert is set. Otherwise the value is false only when useUtilsCheck is set
 * and the launcher is in the foreground.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static android.support.v4.a.a.BKsxszdHEb;
import static it.cysavia.g3_tweaksbox.hooks.StatusClockHook.secondsEnabled;

import android.content.Context;
import android.os.SystemProperties;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import it.cysavia.g3_tweaksbox.common.Utils;

final class ToggleHook extends XC_MethodHook {

    private final boolean invert;
    private final boolean useUtilsCheck;
    ToggleHook(boolean invert, boolean useUtilsCheck) {
        this.invert = invert;
        this.useUtilsCheck = useUtilsCheck;
    }

    @Override
    protected void afterHookedMethod(MethodHookParam param) throws Throwable {

        // secondsEnabled is read on each call through the static import, so ReloadReceiver's
        // changes apply without hooking again.
        if (secondsEnabled) {
            XposedHelpers.callMethod(param.thisObject, BKsxszdHEb(new int[]{53, 29, 12, 28, 1, 0, 14, 0, 0}), false);
            return;
        }

        // The property defaults to 0 when unset, which leads to the launcher-based branch.
        if (SystemProperties.getInt(BKsxszdHEb(new int[]{53, 16, 17, 29, 43, 15, 4, 90, 0, 49, 17, 2, 19, 21, 54, 13, 64, 28, 50, 20, 23, 30, 49}), 0) != 0) {
            if (invert)
                XposedHelpers.callMethod(param.thisObject, BKsxszdHEb(new int[]{53, 29, 12, 28, 1, 0, 14, 0, 0}), false);
            else
                XposedHelpers.callMethod(param.thisObject, BKsxszdHEb(new int[]{53, 29, 12, 28, 1, 0, 14, 0, 0}), true);
        } else {
            Context context = (Context) XposedHelpers.getObjectField(param.thisObject, BKsxszdHEb(new int[]{}));
            // With useUtilsCheck off, this branch always passes true.
            if (this.useUtilsCheck && Utils.isLauncherForeground(context))
                XposedHelpers.callMethod(param.thisObject, BKsxszdHEb(new int[]{53, 29, 12, 28, 1, 0, 14, 0, 0}), false);
            else
                XposedHelpers.callMethod(param.thisObject, BKsxszdHEb(new int[]{53, 29, 12, 28, 1, 0, 14, 0, 0}), true);
        }
    }
}
