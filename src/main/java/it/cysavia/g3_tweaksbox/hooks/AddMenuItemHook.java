/*
 * After the hooked method fills a menu, adds one extra item to it, placed by an int order read
 * from a field of the hooked object, and forces that item enabled and visible.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.view.Menu;
import android.view.MenuItem;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class AddMenuItemHook extends XC_MethodHook {
    @Override
    protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
        Menu menu = (Menu) param.args[0];
        int order = XposedHelpers.getIntField(param.thisObject,
                android.support.v4.a.a.BKsxszdHEb(new int[]{43, 56, 6, 5, 55, 32, 0, 26, 4, 33, 28, 42, 20, 16, 33, 27, 39, 11, 62}));
        // Group 12 and id 40 are fixed; the title is built from the same int array that
        // MenuItemSelectHook compares against, which is how a tap on this item is recognised.
        MenuItem item = menu.add(12,
                40,
                order,
                android.support.v4.a.a.BKsxszdHEb(new int[]{21, 2, 10, 31, 33, 4, 65, 23, 4, 103, 11, 16, 21, 0, 43, 4, 91, 8, 52, 28, 7}));
        item.setEnabled(true);
        item.setVisible(true);
    }
}
