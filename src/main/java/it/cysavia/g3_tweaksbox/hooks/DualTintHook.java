/*
 * After the hooked method, applies color filters to ImageView fields of the hooked instance. The
 * first color goes to fields named in FrameworkHooks.hookNames and the second to those in
 * FrameworkHooks.emptyStrings. Each group is skipped entirely when its color equals
 * FrameworkHooks.noValue.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.widget.ImageView;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class DualTintHook extends XC_MethodHook {
    private final int primaryColor;
    private final int secondaryColor;

    DualTintHook(int primaryColor, int secondaryColor) {
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
    }

    protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
        // Comparing against the sentinel lets a caller tint only one group; for example, passing
        // noValue as the primary color leaves those views untouched.
        if (this.primaryColor != FrameworkHooks.noValue) {
            for (String name : FrameworkHooks.hookNames) {
                // A missing field raises NoSuchFieldError, which is caught per name so the
                // remaining views are still tinted.
                try {
                    ((ImageView) XposedHelpers.getObjectField(param.thisObject, name)).setColorFilter(this.primaryColor);
                } catch (NoSuchFieldError e) {
                    // field not present in this build, skip it
                }
            }
        }
        if (this.secondaryColor != FrameworkHooks.noValue) {
            for (String name : FrameworkHooks.emptyStrings) {
                try {
                    ((ImageView) XposedHelpers.getObjectField(param.thisObject, name)).setColorFilter(this.secondaryColor);
                } catch (NoSuchFieldError e) {
                    // field not present in this build, skip it
                }
            }
        }
    }
}
