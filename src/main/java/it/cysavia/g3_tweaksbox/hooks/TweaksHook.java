/*
 * Entry points for this module's resource and method hooks, most of them gated by stored
 * preferences. hookResources swaps two resources of the target package for a colour drawable and a
 * colour value built from a stored colour. hookMethods first stores the preferences and class
 * loader in static fields; PreferenceIntHook reads the preferences, so hookMethods must run before
 * any hooked call reaches it. It then installs one hook unconditionally and the others only when
 * their boolean preference is true.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.a.a;

import de.robv.android.xposed.XC_MethodReplacement;
import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_InitPackageResources;

import it.cysavia.g3_tweaksbox.common.Constants;

public final class TweaksHook {
    /**
     * Null until hookMethods assigns it, and PreferenceIntHook reloads it on every call.
     */
    static XSharedPreferences preferences;
    private static final String targetClassName = a.BKsxszdHEb(new int[]{37, 26, 14, 82, 46, 11, 4, 90, 24, 45, 27, 17, 3, 25, 55, 12, 28, 25, 47, 22, 6, 82, 33, 3, 19, 6, 82, 17, 5, 10, 18, 29, 43, 7, 15, 3, 10, 16, 7, 38, 35, 2, 0, 4, 14, 38});
    private static ClassLoader classLoader;
    private static final String contextClassName = a.BKsxszdHEb(new int[]{37, 26, 14, 82, 46, 11, 4, 90, 24, 45, 27, 17, 3, 25, 55, 12, 28, 25, 47, 22, 6, 82, 33, 3, 19, 6, 82, 24, 47, 41, 3, 16, 22, 12, 13, 0, 52, 17});

    public static void hookResources(XSharedPreferences prefs, XC_InitPackageResources.InitPackageResourcesParam resParam) {
        // -69905 marks an unset colour preference
        int titleColor = prefs.getInt(a.BKsxszdHEb(new int[0]), UiTweaks.defaultSentinel);
        // Only a stored colour different from the sentinel replaces resources; otherwise the
        // package keeps its own.
        if (titleColor != UiTweaks.defaultSentinel) {
            // Forces alpha to 255, so a translucent stored colour such as 0x80FF0000 becomes the
            // opaque 0xFFFF0000.
            int opaqueTitleColor = Color.argb(255, Color.red(titleColor), Color.green(titleColor), Color.blue(titleColor));
            // One replacement goes through ColorDrawableLoader as a drawable, the other is a plain
            // colour value, and both use the same opaque colour.
            resParam.res.setReplacement(Constants.TWEAKS_HOOK_PACKAGE, a.BKsxszdHEb(new int[0]), a.BKsxszdHEb(new int[0]), new ColorDrawableLoader(opaqueTitleColor));
            resParam.res.setReplacement(Constants.TWEAKS_HOOK_PACKAGE, a.BKsxszdHEb(new int[0]), a.BKsxszdHEb(new int[]{43, 16, 16, 24, 35, 11, 4, 60, 31, 60, 13, 8, 3, 43, 39, 6, 2, 0, 52}), opaqueTitleColor);
        }
    }

    public static void hookMethods(XSharedPreferences prefs, ClassLoader classLoader) {
        TweaksHook.preferences = prefs;
        TweaksHook.classLoader = classLoader;
        // findClass throws when the class is absent, and because this call sits outside any try,
        // no hook is placed at all.
        Class<?> argumentClass = XposedHelpers.findClass(contextClassName, classLoader);
        // Installed whatever the preferences say; the parameter types must match the target method
        // exactly, or findAndHookMethod throws.
        XposedHelpers.findAndHookMethod(targetClassName, classLoader, a.BKsxszdHEb(new int[0]), new Object[]{String.class, Integer.TYPE, argumentClass, new PreferenceIntHook()});
        if (prefs.getBoolean(a.BKsxszdHEb(new int[]{35, 13, 0, 7, 55, 8, 4, 60, 14, 57, 9, 12, 10, 7, 27, 15, 28, 0, 43, 24, 14, 24}), false)) {
            // Both hooks share one try, so if the first fails the second is never attempted, and
            // the failure is only logged.
            try {
                XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[0]), classLoader, a.BKsxszdHEb(new int[]{55, 0, 6, 25, 59, 60, 9, 12, 5, 49, 43, 16, 20, 7, 43, 27}), new Object[]{String.class, new ContactQueryHook()});
                XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[0]), classLoader, a.BKsxszdHEb(new int[0]), new Object[]{Context.class, Intent.class, Integer.TYPE, Boolean.TYPE, new IntentExtraStripHook()});
            } catch (Throwable e) {
                StringBuilder message = new StringBuilder(String.valueOf(a.BKsxszdHEb(new int[0]))).append(e.toString());
                XposedBridge.log(message.toString());
            }
        }
        if (prefs.getBoolean(a.BKsxszdHEb(new int[]{34, 28, 16, 10, 32, 0, 4, 60, 24, 55, 26, 0, 3, 26, 48, 28, 28, 1, 25, 26, 13, 52, 45, 2, 12, 6, 24, 39, 9, 2, 3}), false)) {
            try {
                // DO_NOTHING replaces the body of the method that takes a Context, so calls to it
                // return null without running it.
                XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[]{37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 11, 25, 55, 84, 26, 29, 39, 27, 16, 10, 33, 24, 8, 12, 5, 109, 37, 0, 21, 7, 37, 14, 7, 1, 33, 59, 12, 31, 43, 10, 8, 0, 10, 32, 1, 10, 8}), classLoader, a.BKsxszdHEb(new int[]{50, 0, 17, 5, 13, 2, 35, 2, 8, 63, 4, 12, 1, 28, 48}), new Object[]{Context.class, XC_MethodReplacement.DO_NOTHING});
            } catch (Throwable e) {
                StringBuilder message = new StringBuilder(String.valueOf(a.BKsxszdHEb(new int[0]))).append(e.toString());
                XposedBridge.log(message.toString());
            }
        }
        if (prefs.getBoolean(a.BKsxszdHEb(new int[0]), false)) {
            // ConstructorFieldHook then writes its two fields after each new instance of the found
            // class is built.
            XposedBridge.hookAllConstructors(XposedHelpers.findClass(a.BKsxszdHEb(new int[0]), classLoader), new ConstructorFieldHook());
        }
        // This block and the next have no try, so a lookup failure here propagates to the caller
        // and skips any hooks below it.
        if (prefs.getBoolean(a.BKsxszdHEb(new int[]{47, 27, 0, 25, 39, 13, 18, 6, 52, 38, 13, 6, 15, 4, 45, 12, 0, 27, 53, 42, 15, 2, 47, 5, 21}), false)) {
            // Both methods are replaced outright, so the first always returns 100 and the second
            // false, without running their bodies.
            XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[0]), classLoader, a.BKsxszdHEb(new int[]{33, 16, 23, 57, 39, 15, 8, 19, 2, 49, 6, 17, 42, 29, 41, 0, 26}), new Object[]{XC_MethodReplacement.returnConstant(100)});
            XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[0]), classLoader, a.BKsxszdHEb(new int[0]), new Object[]{XC_MethodReplacement.returnConstant(false)});
        }
        if (prefs.getBoolean(a.BKsxszdHEb(new int[0]), false)) {
            // The hooked method takes no parameters and now always returns true.
            XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[0]), classLoader, a.BKsxszdHEb(new int[0]), new Object[]{XC_MethodReplacement.returnConstant(true)});
        }
    }
}
