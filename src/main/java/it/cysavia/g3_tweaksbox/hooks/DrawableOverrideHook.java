/*
 * Before the hooked method runs, inspects its first argument. If that argument is an instance of
 * the class given at construction, the hook returns a drawable stored earlier as an extra instance
 * field on the hooked object, so the original method is skipped. When no drawable has been stored,
 * the original runs unchanged.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.graphics.drawable.Drawable;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class DrawableOverrideHook extends XC_MethodHook {
    private final Class targetClass;
    
    /**
     * targetClass is tested against each argument's runtime class, so subclasses match as well.
     */
    DrawableOverrideHook(Class targetClass) {
        this.targetClass = targetClass;
    }
    
    protected final void beforeHookedMethod(
            XC_MethodHook.MethodHookParam param) throws Throwable {
        // A null first argument would throw at the getClass call below.
        Object arg = param.args[0];
        // Only handle arguments whose class matches the target class
        if (targetClass.isAssignableFrom(arg.getClass()))
        {
            // The boolean result of this call decides which stored drawable field is read.
            boolean matches = (Boolean) XposedHelpers.callMethod(arg, android.support.v4.a.a.BKsxszdHEb(new int[] {47, 6, 47, 10, 44, 8, 18, 0, 10, 36, 13}));
            if (matches)
            {
                Drawable drawable = (Drawable) XposedHelpers.getAdditionalInstanceField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[0]));
                // The null check means a field that was never set falls back to the original
                // method instead of returning null.
                if (drawable != null)
                {
                    param.setResult(drawable);
                }
            }
            else
            {
                Drawable drawable = (Drawable) XposedHelpers.getAdditionalInstanceField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[0]));
                if (drawable != null)
                {
                    param.setResult(drawable);
                }
            }
        }
    }
}
