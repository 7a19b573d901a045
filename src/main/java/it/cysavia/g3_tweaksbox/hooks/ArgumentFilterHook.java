package it.cysavia.g3_tweaksbox.hooks;

import android.support.v4.a.a;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

/*
 * Lets the hooked method run for arguments 0 and 1; for 2 and 3 a method on the
 * instance is called first, and every argument other than 0 and 1 skips the hooked method
 */
final class ArgumentFilterHook extends XC_MethodHook
{
    protected final void beforeHookedMethod(XC_MethodHook.MethodHookParam param) throws Throwable
    {
        switch((int)param.args[0])
        {
            case 3:
            case 2:
                XposedHelpers.callMethod(param.thisObject, a.BKsxszdHEb(new int[0]));
                break;

            case 1:
            case 0:
                return;

            default:
                break;

        }
        param.setResult(null);
    }
}
