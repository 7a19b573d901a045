/*
 * Before the hooked method runs, checks a boolean method on the hooked object. When it returns
 * true, shows a long toast with the module's locked_powermenu_warning text and skips the original
 * method by setting a null result.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.Context;
import android.view.WindowManager;
import android.widget.Toast;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import it.cysavia.g3_tweaksbox.G3_Tweaksbox;
import it.cysavia.g3_tweaksbox.R;

final class LockedWarningToastHook extends XC_MethodHook {
    LockedWarningToastHook() {
    }

    @Override // de.robv.android.xposed.XC_MethodHook
    protected final void beforeHookedMethod(XC_MethodHook.MethodHookParam param) throws Throwable {
        if (((Boolean) XposedHelpers.callMethod(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[0]))).booleanValue()) {
            Context context = (Context) XposedHelpers.getObjectField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[0]));
            // The string resource belongs to the module package, so it is read through a context
            // for that package rather than the hooked app's resources.
            Context moduleContext = context.createPackageContext(G3_Tweaksbox.PACKAGE_NAME, Context.CONTEXT_IGNORE_SECURITY);
            Toast toast = Toast.makeText(context, moduleContext.getString(R.string.locked_powermenu_warning), Toast.LENGTH_LONG);
            Object mTN = XposedHelpers.getObjectField(toast, android.support.v4.a.a.BKsxszdHEb(new int[0]));
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) XposedHelpers.getObjectField(mTN, android.support.v4.a.a.BKsxszdHEb(new int[0]));
            // The toast's internal window layout params are switched to the keyguard dialog window
            // type before show.
            params.type = WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG;
            XposedHelpers.setObjectField(mTN, android.support.v4.a.a.BKsxszdHEb(new int[0]), params);
            toast.show();
            param.setResult(null);
        }
    }
}
