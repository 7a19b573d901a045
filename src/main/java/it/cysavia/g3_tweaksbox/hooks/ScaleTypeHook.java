/*
 * After a hooked ImageView method runs, the hook reloads the preferences and parses a string
 * preference as an integer. A value of 2 calls a method on the view with CENTER_INSIDE, and 3
 * calls it with FIT_CENTER. Any other value leaves the view as the original method set it.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static android.support.v4.a.a.BKsxszdHEb;

import android.widget.ImageView;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class ScaleTypeHook extends XC_MethodHook {
    
    @Override
    protected void afterHookedMethod(MethodHookParam param) throws Throwable {
        LauncherHook.prefs.reload();
        
        // Integer.valueOf throws NumberFormatException on a non-numeric string, which propagates
        // out of the callback.
        switch (Integer.valueOf(
                LauncherHook.prefs.getString(BKsxszdHEb(new int[]{}), BKsxszdHEb(new int[]{})))) {
        case 2:
            XposedHelpers.callMethod(param.thisObject,
                    BKsxszdHEb(new int[]{53, 16, 23, 56, 33, 13, 13, 6, 63, 45, 24, 0}),
                    ImageView.ScaleType.CENTER_INSIDE);
            break;
        case 3:
            XposedHelpers.callMethod(param.thisObject,
                    BKsxszdHEb(new int[]{53, 16, 23, 56, 33, 13, 13, 6, 63, 45, 24, 0}),
                    ImageView.ScaleType.FIT_CENTER);
            break;
        }
    }
    
}
