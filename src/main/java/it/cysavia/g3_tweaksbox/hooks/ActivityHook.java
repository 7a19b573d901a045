/*
 * After a no-argument Activity method returns, picks one color for the activity. If the showing
 * action bar's container has a background, the color is that drawable's dominant color. If there
 * is no action bar at all, Utils.colorFromKey derives it from the package name. When a field of
 * the window layout params still reads 0, the color and 69905 are written into two fields and
 * applied. A color of 0 means none was found and leaves the activity untouched.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import it.cysavia.g3_tweaksbox.common.SolidColorDrawable;
import it.cysavia.g3_tweaksbox.common.Utils;

final class ActivityHook extends XC_MethodHook {
    
    private WindowThemeHook owner;
    
    ActivityHook (WindowThemeHook owner) {
        this.owner = owner;
    }
    
    protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
        final Activity thisActivity = (Activity) param.thisObject;
        int windowStyleAttr = XposedHelpers.getStaticIntField(XposedHelpers.findClass(android.support.v4.a.a.BKsxszdHEb(new int[]{}), null),
                android.support.v4.a.a.BKsxszdHEb(new int[]{17, 28, 13, 15, 45, 27, 62, 20, 2, 58, 12, 10, 17, 61, 55, 47, 2, 0, 39, 1, 10, 5, 37}));
        // Windows whose style sets the looked-up attribute are skipped; a style lacking it counts
        // as false and is processed.
        if (!thisActivity.getWindow().getWindowStyle().getBoolean(windowStyleAttr, false)) {
            final ActionBar ab = thisActivity.getActionBar();
            int color = 0;
            if (ab != null) {
                // A hidden bar leaves the color at 0 rather than falling back to the package name.
                if (ab.isShowing()) {
                    FrameLayout actionBarContainer = (FrameLayout) XposedHelpers.getObjectField(ab, android.support.v4.a.a.BKsxszdHEb(new int[]{}));
                    if (actionBarContainer != null) {
                        Drawable backgroundDrawable = (Drawable) XposedHelpers.getObjectField(actionBarContainer,
                                android.support.v4.a.a.BKsxszdHEb(new int[]{}));
                        if (backgroundDrawable != null) {
                            try {
                                color = Utils.getDominantColor(backgroundDrawable);
                            } catch (IllegalArgumentException ignore) {}
                        }
                    }
                }
            } else {
                // No action bar: derive the color from the package name
                color = Utils.colorFromKey(thisActivity.getPackageName());
            }
            if (color != 0) {
                final Window window = thisActivity.getWindow();
                WindowManager.LayoutParams attrs = window.getAttributes();
                
                // Only a still-zero field is filled in, so a value already present there is not
                // replaced by this hook.
                if (XposedHelpers.getIntField(attrs, android.support.v4.a.a.BKsxszdHEb(new int[]{})) == 0) {
                    XposedHelpers.setIntField(attrs, android.support.v4.a.a.BKsxszdHEb(new int[]{}), color);
                    XposedHelpers.setIntField(attrs, android.support.v4.a.a.BKsxszdHEb(new int[]{}), 69905);
                    window.setAttributes(attrs);
                    // The window is tinted whatever the preference says; the bar itself is only
                    // tinted when it is enabled.
                    if (owner.enabled && ab != null) {
                        ab.setBackgroundDrawable(new SolidColorDrawable(color));
                    }
                }
            }
        }
    }
    
}
