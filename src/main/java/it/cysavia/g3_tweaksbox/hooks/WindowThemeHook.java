package it.cysavia.g3_tweaksbox.hooks;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedHelpers;

/**
 * Custom chameleon and dynamic action bar color
 */
public final class WindowThemeHook {

    boolean enabled;

    public WindowThemeHook(XSharedPreferences prefs) {
        enabled = false;
        enabled = prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{}), false);
        
        XposedHelpers.findAndHookMethod(Activity.class, android.support.v4.a.a.BKsxszdHEb(new int[]{}), new ActivityHook(this));
        
        // Pick the dominant color of the action bar background drawable and tint everything
        try {
            XposedHelpers.findAndHookMethod(XposedHelpers.findClass(android.support.v4.a.a.BKsxszdHEb(new int[]{}), null),
                    android.support.v4.a.a.BKsxszdHEb(new int[]{}), Drawable.class, new ActionBarBackgroundHook(this));
        } catch (NoSuchMethodError ignore) {
        }

    }

}
