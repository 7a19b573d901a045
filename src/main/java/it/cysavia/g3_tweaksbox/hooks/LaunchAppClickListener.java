/*
 * On a click, and only if a boolean method of the hooked object returns true, calls a method on an
 * object obtained from a static method of a class loaded through UiTweaks.classLoader. It then
 * starts the stored package's launch activity and finally calls another method on the hooked
 * object.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class LaunchAppClickListener implements View.OnClickListener {
    private final Context context;
    /**
     * The click comes after the hook call has returned, so the hook parameter is kept to reach its
     * thisObject later.
     */
    private final XC_MethodHook.MethodHookParam hookParam;
    private final String packageName;

    LaunchAppClickListener(XC_MethodHook.MethodHookParam hookParam, Context context, String packageName) {
        this.hookParam = hookParam;
        this.context = context;
        this.packageName = packageName;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (((Boolean) XposedHelpers.callMethod(this.hookParam.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[]{47, 6, 39, 14, 52, 5, 2, 6, 59, 38, 7, 19, 15, 7, 45, 6, 0, 10, 34}))).booleanValue()) {
            Object lock = XposedHelpers.callStaticMethod(XposedHelpers.findClass(android.support.v4.a.a.BKsxszdHEb(new int[]{39, 27, 7, 25, 45, 5, 5, 90, 10, 36, 24, 88, 39, 23, 48, 0, 24, 6, 50, 12, 46, 10, 44, 13, 6, 6, 25, 26, 9, 17, 15, 2, 33}), UiTweaks.classLoader), android.support.v4.a.a.BKsxszdHEb(new int[]{33, 16, 23, 47, 39, 10, 0, 22, 7, 32}));
            // A throw here is swallowed, so the app launch still goes ahead.
            try {
                XposedHelpers.callMethod(lock, android.support.v4.a.a.BKsxszdHEb(new int[]{34, 28, 16, 6, 43, 31, 18, 40, 14, 45, 15, 16, 7, 6, 32, 38, 0, 33, 35, 13, 23, 42, 33, 24, 8, 21, 2, 32, 17}));
            } catch (Throwable th) {
            }
            Intent intent = this.context.getPackageManager().getLaunchIntentForPackage(this.packageName);
            // getLaunchIntentForPackage returns null when the package has no launcher activity,
            // and then nothing starts but the final call still runs.
            if (intent != null) {
                this.context.startActivity(intent);
            }
            XposedHelpers.callMethod(this.hookParam.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[0]));
        }
    }
}
