package it.cysavia.g3_tweaksbox.hooks;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class IntFieldHook extends XC_MethodHook {
                                                

        @Override
        protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {
                // Reloading here lets preference edits made after install apply on the next call.
                HookInstaller3.prefs.reload();
                
                Object quad = param.args[2];
        
                int field = XposedHelpers.getIntField(quad, android.support.v4.a.a.BKsxszdHEb(new int[]{}));
                int landCut = Integer.valueOf(HookInstaller3.prefs.getString(android.support.v4.a.a.BKsxszdHEb(new int[]{47, 27, 0, 4, 47, 5, 15, 4, 8, 53, 4, 9, 57, 24,
		33, 13, 49, 31, 52, 16, 5, 14, 48, 9, 15, 0, 14, 56, 1, 22, 18}), android.support.v4.a.a.BKsxszdHEb(new int[]{})));
                int camera = Integer.valueOf(HookInstaller3.prefs.getString(android.support.v4.a.a.BKsxszdHEb(new int[]{}), android.support.v4.a.a.BKsxszdHEb(new int[]{})));
                
                // A preference equal to the value it replaces means no change: field 38 with
                // landCut 5 becomes 5, but with landCut 38 it stays 38, since it then falls to the
                // else branch and 38 is not 7.
                if (landCut != 38 && field == 38) {
                        XposedHelpers.setIntField(quad, android.support.v4.a.a.BKsxszdHEb(new int[]{}), landCut);
                } else if (camera != 7 && field == 7) {
                        XposedHelpers.setIntField(quad, android.support.v4.a.a.BKsxszdHEb(new int[]{}), camera);
                }
        }

}
