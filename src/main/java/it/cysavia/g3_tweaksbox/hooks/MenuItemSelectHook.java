/*
 * Intercepts menu item selection. When the tapped item's title matches the one AddMenuItemHook
 * adds, the hook opens the grid size dialog from OverrideHooks for a target object held by the
 * hooked instance, then reports the selection as handled.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.app.Activity;
import android.view.MenuItem;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class MenuItemSelectHook extends XC_MethodHook {
    @Override
    protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {
        CharSequence title = ((MenuItem) param.args[0]).getTitle();
        if (title.equals(android.support.v4.a.a.BKsxszdHEb(new int[]{21, 2, 10, 31, 33, 4, 65, 23, 4, 103, 11, 16, 21, 0, 43, 4, 91, 8, 52, 28, 7}))) {
            Object target = XposedHelpers.getObjectField(param.thisObject,
                    android.support.v4.a.a.BKsxszdHEb(new int[]{43, 57, 36, 42, 46, 0, 32, 19, 27, 39, 56, 4, 1, 17, 32, 63, 7, 10, 49}));
            Activity activity = (Activity) XposedHelpers.getObjectField(param.thisObject,
                    android.support.v4.a.a.BKsxszdHEb(new int[]{}));
            OverrideHooks.showGridSizeDialog(activity, target);
            // Returning true skips the original handler, while items with any other title fall
            // through to it.
            param.setResult(true);
        }
    }
}
