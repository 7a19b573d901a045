/*
 * Runs before the hooked method and asks the instance for four boolean results, one of them
 * computed from a field of the instance. It skips the original method by setting a null result
 * when either condition holds.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.support.v4.a.a;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

/*
 * Skips the hooked method when the first three checks all pass,
 * or when the last check is set on its own
 */
final class ConditionalBlockHook extends XC_MethodHook
{
    protected final void beforeHookedMethod(XC_MethodHook.MethodHookParam param) throws Throwable
    {
        boolean isComposeActive = (boolean)XposedHelpers.callMethod(param.thisObject, a.BKsxszdHEb(new int[0]));
        boolean temp = (boolean)XposedHelpers.callMethod(param.thisObject, a.BKsxszdHEb(new int[0]));

        // The field is read first because its value is passed as the argument of the next call.
        Object str = XposedHelpers.getObjectField(param.thisObject, a.BKsxszdHEb(new int[] { 43, 37, 2, 0, 33, 13, 6, 6, 52, 58, 9, 8, 3 }));

        boolean isTransmitedIntent = (boolean)XposedHelpers.callMethod(param.thisObject, a.BKsxszdHEb(new int[0]),
                new Object[] {str});

        boolean disableMMSForwardToTapPlus = (boolean)XposedHelpers.callMethod(param.thisObject, a.BKsxszdHEb(new int[] { 47, 6, 48, 8, 42, 9, 5, 22, 7, 49, 38, 10, 18, 29, 34, 0, 13,
            14, 50, 28, 12, 5, 17, 24, 0, 17, 31, 23, 9, 22, 3 }));

        if(temp && isComposeActive && isTransmitedIntent) {
            // A result set in beforeHookedMethod, even null, makes Xposed return it without
            // running the original. When neither branch fires, the method runs normally.
            param.setResult(null);
            return;
        }

        else if(disableMMSForwardToTapPlus)
        {
            param.setResult(null);
            return;
        }

    }
}
