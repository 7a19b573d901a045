package it.cysavia.g3_tweaksbox.hooks;

import android.graphics.drawable.Drawable;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class DrawableOverrideHook extends XC_MethodHook {
    private final Class targetClass;
    
    DrawableOverrideHook(Class target) {
        super();
        targetClass = target;
    }
    
    protected final void beforeHookedMethod(
            XC_MethodHook.MethodHookParam methodHookParam) throws Throwable {
        Object targ = methodHookParam.args[0];
        // Only handle arguments whose class matches the target class
        if (targetClass.isAssignableFrom(targ.getClass()))
        {
            boolean matches = (Boolean) XposedHelpers.callMethod(targ, android.support.v4.a.a.BKsxszdHEb(new int[] {47, 6, 47, 10, 44, 8, 18, 0, 10, 36, 13}));
            if (matches)
            {
                Drawable drawable = (Drawable) XposedHelpers.getAdditionalInstanceField(methodHookParam.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[0]));
                if (drawable != null)
                {
                    methodHookParam.setResult(drawable);
                }
            }
            else
            {
                Drawable drawable = (Drawable) XposedHelpers.getAdditionalInstanceField(methodHookParam.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[0]));
                if (drawable != null)
                {
                    methodHookParam.setResult(drawable);
                }
            }
        }
    }
}
