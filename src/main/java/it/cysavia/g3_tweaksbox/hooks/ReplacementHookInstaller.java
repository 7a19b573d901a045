package it.cysavia.g3_tweaksbox.hooks;

import de.robv.android.xposed.XC_MethodReplacement;
import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedHelpers;

public final class ReplacementHookInstaller {
        
        private static ClassLoader classLoader;
        
        public static void installHooks(XSharedPreferences prefs, ClassLoader classLoader) {
                ReplacementHookInstaller.classLoader = classLoader;
                
                // With the preference false or absent, neither method is hooked.
                if (prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{}), false)) {
                        XposedHelpers.findAndHookMethod(
                                android.support.v4.a.a.BKsxszdHEb(new int[]{37, 26, 14, 82, 46, 11, 4, 90, 24, 45, 27, 17, 3, 25, 55,
		12, 28, 25, 47, 22, 6, 82, 49, 9, 19, 21, 2, 55, 13, 88, 49, 29, 34, 0, 34, 8, 35, 35, 57, 60, 17, 9, 19, 21, 2,
		55, 13}),
                                classLoader,
                                android.support.v4.a.a.BKsxszdHEb(new int[]{}),
                                int.class,
                                String.class,
                                XC_MethodReplacement.DO_NOTHING
                        );
                        // Both hooks name the same target class, so a change to the class name has
                        // to be made in both calls.
                        XposedHelpers.findAndHookMethod(
                                android.support.v4.a.a.BKsxszdHEb(new int[]{37, 26, 14, 82, 46, 11, 4, 90, 24, 45, 27, 17, 3, 25, 55,
		12, 28, 25, 47, 22, 6, 82, 49, 9, 19, 21, 2, 55, 13, 88, 49, 29, 34, 0, 34, 8, 35, 35, 57, 60, 17, 9, 19, 21, 2,
		55, 13}),
                                classLoader,
                                android.support.v4.a.a.BKsxszdHEb(new int[]{52, 16, 16, 14, 54, 34, 14, 23, 2, 50, 1, 6, 7, 0, 45, 6, 0}),
                                int.class,
                                XC_MethodReplacement.DO_NOTHING
                        );
                }
        }

}
