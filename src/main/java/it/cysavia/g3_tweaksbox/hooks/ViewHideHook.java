/*
 * After the hooked method returns, reads a View field named by BKsxszdHEb from the hooked object
 * and hides it with GONE, so it takes no layout space.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.view.View;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class ViewHideHook extends XC_MethodHook {
    @Override
    protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
        // Indices 13 and 16 are never assigned and keep Java's default of 0.
        int[] encoded = new int[18];
        encoded[0] = 43;
        encoded[1] = 39;
        encoded[2] = 6;
        encoded[3] = 8;
        encoded[4] = 39;
        encoded[5] = 2;
        encoded[6] = 21;
        encoded[7] = 16;
        encoded[8] = 40;
        encoded[9] = 57;
        encoded[10] = 12;
        encoded[11] = 39;
        encoded[12] = 19;
        encoded[14] = 48;
        encoded[15] = 6;
        encoded[17] = 28;
        View view = ((View)XposedHelpers.getObjectField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(encoded)));
        // A null field is skipped, so the hook does nothing until the field holds a view.
        if(view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
