/*
 * Before-hook that reads the Intent passed as the hooked method's second argument and, when its
 * action equals one fixed action string, sets a static boolean field on the class given at
 * construction to true.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.Intent;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class ActionFlagHook extends XC_MethodHook {
        /**
         * The class whose static boolean field gets set; the installer looks it up and passes it
         * in.
         */
        private final Class<?> targetClass;
        
        ActionFlagHook(Class<?> targetClass) {
                this.targetClass = targetClass;
        }
        
        @Override
        protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {
                Intent intent = (Intent) param.args[1];
                String action = intent.getAction();
                // Only this one action matches; any other intent leaves the field as it was.
                if (action.equals(android.support.v4.a.a.BKsxszdHEb(new int[]{39, 27, 7, 25, 45, 5, 5, 90, 2, 58, 28,
		0, 8, 0, 119, 8, 13, 27, 47, 26, 13, 82, 3, 34, 56, 60, 47, 21, 60, 36, 57, 39, 16, 40, 58, 42}))) {
                        XposedHelpers.setStaticBooleanField(targetClass, android.support.v4.a.a.BKsxszdHEb(new int[]{53, 28, 16, 40, 48,
		3, 0, 23, 2, 53, 44, 12, 7, 24, 43, 14, 56, 6, 53, 28, 1, 7, 39}), true);
                }
        }
}
