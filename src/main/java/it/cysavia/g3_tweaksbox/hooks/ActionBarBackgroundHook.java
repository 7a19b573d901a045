/*
 * Runs before an ActionBar method whose first argument is a Drawable and, for any background other
 * than null or a SolidColorDrawable, takes that drawable's dominant color from
 * Utils.getDominantColor. The color then goes two ways. It is always written into the hosting
 * activity's window layout params. Only while the owning WindowThemeHook is enabled and the bar is
 * showing does it also replace the original argument, as a SolidColorDrawable.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.view.WindowManager;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import it.cysavia.g3_tweaksbox.common.SolidColorDrawable;
import it.cysavia.g3_tweaksbox.common.Utils;

final class ActionBarBackgroundHook extends XC_MethodHook {
    
    private WindowThemeHook owner;
    
    ActionBarBackgroundHook(WindowThemeHook owner) {
        this.owner = owner;
    }
    
    protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {
        ActionBar ab = (ActionBar) param.thisObject;
        Drawable background = (Drawable) param.args[0];
        
        if (background == null || background instanceof SolidColorDrawable) {
            // Custom drawables, do normal stuff
        } else {
            // Get dominant color and use it to tint the rest of the activity's UI
            int color = Utils.getDominantColor(background);

            // Set action bar background color
            if (owner.enabled && ab.isShowing()) {
                // Replacing the argument before the method runs makes the method receive the flat
                // color instead of the original drawable.
                param.args[0] = new SolidColorDrawable(color);
            }

            Window window = ((Activity) XposedHelpers.getObjectField(param.thisObject,
                    android.support.v4.a.a.BKsxszdHEb(new int[]{43, 52, 0, 31, 43, 26, 8, 23, 18}))).getWindow();

            WindowManager.LayoutParams attrs = window.getAttributes();

            XposedHelpers.setObjectField(attrs, android.support.v4.a.a.BKsxszdHEb(new int[]{}), color);
            XposedHelpers.setObjectField(attrs, android.support.v4.a.a.BKsxszdHEb(new int[]{}), 69905);
            window.setAttributes(attrs);
        }
    }
    
}
