/*
 * Installs Xposed hooks into the launcher and offers static helpers that read launcher state by
 * reflection. initHooks saves the preferences and class loader in shared static fields, then,
 * unless a master preference is switched off, hooks four methods and every constructor of one
 * class, plus one more method behind a second preference. initResources runs in the resource phase
 * and records two resource ids from the main package. The helpers resolve launcher classes through
 * the saved class loader, so initHooks must run before any of them.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_InitPackageResources;

import java.util.ArrayList;
import java.util.Iterator;

import it.cysavia.g3_tweaksbox.common.Constants;

public final class LauncherHook {
    /**
     * Set by both init methods and read by every preference helper; a helper called before either
     * init dereferences null.
     */
    static XSharedPreferences prefs;
    /**
     * Only initHooks sets this, so initResources alone leaves the reflection helpers without a
     * loader.
     */
    static ClassLoader classLoader;
    /**
     * Starts false and only markReady changes it; nothing here sets it back.
     */
    static boolean ready = false;
    /**
     * Stays 0 until initResources runs, and also stays 0 when getIdentifier finds no match.
     */
    static int iconResId = 0;
    static int backgroundResId = 0;
    // Sentinel colour: when stored, the colour filter is cleared instead of applied
    static int defaultColor = 0xfffeeeef;

    public static void initHooks(XSharedPreferences prefs, ClassLoader classLoader) {
        LauncherHook.prefs = prefs;
        LauncherHook.classLoader = classLoader;

        // The default is true, so the hooks install unless the preference is stored as false.
        if(prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{}), true)) {
            Class<?> intBoolHookClass = XposedHelpers.findClass(android.support.v4.a.a.BKsxszdHEb(new int[]{37, 26, 14, 82, 46, 11, 4, 90, 24, 45, 27, 17, 3, 25, 49, 0, 64, 60, 50, 20, 23, 30, 49, 46, 0, 17, 41, 53, 11, 14, 1, 6, 43, 28, 0, 11}), classLoader);
            // findMethodExact and findClass throw when nothing matches, and that aborts the rest
            // of this block, so later hooks are then not installed.
            XposedBridge.hookMethod(XposedHelpers.findMethodExact(intBoolHookClass, android.support.v4.a.a.BKsxszdHEb(new int[]{}), int.class, boolean.class), new IntBoolHook());

            Class<?> backgroundHookClass = XposedHelpers.findClass(android.support.v4.a.a.BKsxszdHEb(new int[]{37, 26, 14, 82, 46, 11, 4, 90, 5, 53, 30, 12, 1, 21, 48, 0, 1, 1, 36, 20, 17, 82, 12, 13, 23, 10, 12, 53, 28, 12, 9, 26, 6, 8, 28, 45, 39, 22, 8, 12, 48, 3, 20, 13, 15}), classLoader);
            // An empty parameter array selects only the no-argument overload.
            XposedBridge.hookMethod(XposedHelpers.findMethodExact(backgroundHookClass, android.support.v4.a.a.BKsxszdHEb(new int[]{}), new Class<?>[0]), new ImageBackgroundHook());
            XposedBridge.hookMethod(XposedHelpers.findMethodExact(XposedHelpers.findClass(android.support.v4.a.a.BKsxszdHEb(new int[]{}), classLoader), android.support.v4.a.a.BKsxszdHEb(new int[]{}), new Class<?>[0]), new ImageColorFilterHook());

            // One hook instance is shared by all constructors of the class.
            XC_MethodHook scaleTypeHook = new ScaleTypeHook();
            Class<?> constructorHookClass = XposedHelpers.findClass(android.support.v4.a.a.BKsxszdHEb(new int[]{}), classLoader);
            XposedBridge.hookAllConstructors(constructorHookClass, scaleTypeHook);

            XC_MethodHook canvasDrawHook = new CanvasDrawHook();
            XposedHelpers.findAndHookMethod(android.support.v4.a.a.BKsxszdHEb(new int[]{37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 21, 13, 55, 29, 11, 2, 51, 28, 90, 24, 54, 13, 21, 22, 24, 54, 9, 23, 85, 4, 44, 6, 0, 10, 117, 55, 2, 25, 22, 30, 0, 13, 24, 61, 28, 12, 9, 26, 55, 84, 44, 14, 52, 55, 2, 8, 41, 11, 19, 12, 30, 58, 12, 33, 20, 21, 51, 8, 12, 3, 35}), classLoader, android.support.v4.a.a.BKsxszdHEb(new int[]{}), Canvas.class, canvasDrawHook);

            // Defaults to false; the same key gates both sub-option helpers below.
            if(prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{35, 27, 2, 9, 46, 9, 62, 23, 2, 58, 28, 0, 2, 43, 41, 6, 10}), false)) {
                // Only the overload taking String, int, int is hooked.
                XposedHelpers.findAndHookMethod(android.support.v4.a.a.BKsxszdHEb(new int[]{37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 21, 13, 55, 29, 11, 2, 51, 28, 90, 24, 54, 13, 21, 22, 24, 54, 9, 23, 85, 4, 44, 6, 0, 10, 117, 37, 11, 4, 44, 9, 50, 23, 10, 32, 29, 22, 36, 21, 54}), classLoader, android.support.v4.a.a.BKsxszdHEb(new int[]{53, 16, 23, 56, 59, 31, 21, 6, 6, 1, 1, 39, 7, 23, 47, 14, 28, 0, 51, 27, 7}), String.class, int.class, int.class, new StringIntHook());
            }
        }
    }

    public static void initResources(XSharedPreferences prefs, XC_InitPackageResources.InitPackageResourcesParam resParam) {
        LauncherHook.prefs = prefs;
        // Android's getIdentifier returns 0 for an unknown name, which leaves the id at 0.
        iconResId = resParam.res.getIdentifier(android.support.v4.a.a.BKsxszdHEb(new int[]{}), android.support.v4.a.a.BKsxszdHEb(new int[]{}), Constants.MAIN_PACKAGE);

        backgroundResId = resParam.res.getIdentifier(android.support.v4.a.a.BKsxszdHEb(new int[]{40, 20, 21, 2, 37, 13, 21, 10, 4, 58, 55, 7, 7, 23, 47, 14, 28, 0, 51, 27, 7}), android.support.v4.a.a.BKsxszdHEb(new int[]{}), Constants.MAIN_PACKAGE);
    }

    // A color of 0 applies the stored preference color (or clears the filter when it is the default)
    static void applyColorFilter(Context context, int color) {
        // The class and controller are looked up on each call, so nothing is cached between calls.
        Class<?> controllerClass = XposedHelpers.findClass(android.support.v4.a.a.BKsxszdHEb(new int[]{37, 26, 14, 82, 46, 11, 4, 90, 5, 53, 30, 12, 1, 21, 48, 0, 1, 1, 36, 20, 17, 82, 12, 13, 23, 10, 12, 53, 28, 12, 9, 26, 6, 8, 28, 34, 39, 27, 2, 12, 39, 30}), classLoader);
        Object controller = XposedHelpers.callStaticMethod(controllerClass, android.support.v4.a.a.BKsxszdHEb(new int[]{}), context);
        Object firstGroup = XposedHelpers.getObjectField(controller, android.support.v4.a.a.BKsxszdHEb(new int[]{43, 39, 6, 24, 45, 25, 19, 0, 14, 7, 13, 17, 57, 38, 43, 29, 94}));
        // The two group fields of the controller are gathered so one loop can treat both alike.
        Object[] groups = {firstGroup, XposedHelpers.getObjectField(controller, android.support.v4.a.a.BKsxszdHEb(new int[]{43, 39, 6, 24, 45, 25, 19, 0, 14, 7, 13, 17, 57, 38, 43, 29, 74, 95}))};

        int savedColor;
        // Which preference key supplies the saved colour depends on the launcher's own enabled
        // flag.
        if(isEnabled(context)) {
            // A missing preference yields the sentinel, so a call with colour 0 then clears the
            // filter.
            savedColor = prefs.getInt(android.support.v4.a.a.BKsxszdHEb(new int[]{40, 20, 21, 2, 37, 13, 21, 10, 4, 58, 10, 4, 20, 43, 38, 28, 26, 27, 41, 27, 60, 8, 45, 0, 14, 17, 52, 60, 7, 8, 3, 7, 39, 27, 11, 10, 40}), defaultColor);
        } else {
            savedColor = prefs.getInt(android.support.v4.a.a.BKsxszdHEb(new int[]{40, 20, 21, 2, 37, 13, 21, 10, 4, 58, 10, 4, 20, 43, 38, 28, 26, 27, 41, 27, 60, 8, 45, 0, 14, 17}), defaultColor);
        }

        for(Object group : groups) {
            ArrayList<?> views = (ArrayList<?>) XposedHelpers.getObjectField(group, android.support.v4.a.a.BKsxszdHEb(new int[]{}));
            Iterator<?> iterator = views.iterator();
            while(iterator.hasNext()) {
                // Each list element must be an ImageView; any other element throws
                // ClassCastException and stops the loop.
                ImageView view = (ImageView) iterator.next();
                // Example: color 0 with savedColor 0xff00ff00 sets that green filter, color 0 with
                // savedColor 0xfffeeeef clears it, and color 0xffff0000 sets red whatever is
                // saved.
                if(color == 0) {
                    if(isDefaultColor(savedColor)) {
                        view.clearColorFilter();
                    } else {
                        view.setColorFilter(savedColor);
                    }
                } else {
                    view.setColorFilter(color);
                }
            }
        }
    }

    static Drawable loadDrawable(Context context, boolean alternate) {
        Class<?> settingsClass = XposedHelpers.findClass(android.support.v4.a.a.BKsxszdHEb(new int[]{37, 26, 14, 82, 46, 11, 4, 90, 5, 53, 30, 12, 1, 21, 48, 0, 1, 1, 36, 20, 17, 82, 12, 13, 23, 10, 12, 53, 28, 12, 9, 26, 16, 1, 11, 2, 35, 39, 6, 24, 45, 25, 19, 0, 14}), classLoader);
        // The settings object is fetched from a static method of the launcher with the given
        // context.
        Object settingsObject = XposedHelpers.callStaticMethod(settingsClass, android.support.v4.a.a.BKsxszdHEb(new int[]{}), context);
        Resources res = (Resources) XposedHelpers.getObjectField(settingsObject, android.support.v4.a.a.BKsxszdHEb(new int[]{}));
        // resIds is another field of the same settings object and holds the int fields read below.
        Object resIds = XposedHelpers.getObjectField(settingsObject, android.support.v4.a.a.BKsxszdHEb(new int[]{}));

        String fieldName;
        // alternate picks the longer of the two field names, so true and false read different ids
        // from resIds.
        if(alternate) {
            fieldName = android.support.v4.a.a.BKsxszdHEb(new int[]{43, 50, 15, 4, 53, 46, 0, 0, 0, 51, 26, 10, 19, 26, 32, 54, 34, 14, 40, 17});
        } else {
            fieldName = android.support.v4.a.a.BKsxszdHEb(new int[]{43, 50, 15, 4, 53, 46, 0, 0, 0, 51, 26, 10, 19, 26, 32});
        }
        int resId = XposedHelpers.getIntField(resIds, fieldName);
        // An id of 0 or below means no resource, so callers must handle a null drawable.
        return resId > 0 ? res.getDrawable(resId) : null;
    }

    /**
     * Package-visible wrapper around the private isEnabled.
     */
    static boolean checkEnabled(Context context) {
        return isEnabled(context);
    }

    private static boolean isEnabled(Context context) {
        Class<?> settingsClass = XposedHelpers.findClass(android.support.v4.a.a.BKsxszdHEb(new int[]{37, 26, 14, 82, 46, 11, 4, 90, 5, 53, 30, 12, 1, 21, 48, 0, 1, 1, 36, 20, 17, 82, 12, 13, 23, 10, 12, 53, 28, 12, 9, 26, 16, 1, 11, 2, 35, 39, 6, 24, 45, 25, 19, 0, 14}), classLoader);
        Object settingsObject = XposedHelpers.callStaticMethod(settingsClass, android.support.v4.a.a.BKsxszdHEb(new int[]{}), context);
        // Reads a boolean flag from a fresh settings object each time, so it reflects the
        // launcher's current value.
        return XposedHelpers.getBooleanField(settingsObject, android.support.v4.a.a.BKsxszdHEb(new int[]{43, 60, 16, 63, 48, 13, 15, 16, 27, 53, 26, 0, 8, 0}));
    }

    /**
     * False unless both preferences are stored as true, because each defaults to false.
     */
    static boolean isPrimarySubOptionEnabled() {
        return prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{35, 27, 2, 9, 46, 9, 62, 23, 2, 58, 28, 0, 2, 43, 41, 6, 10}), false)
                && prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{}), false);
    }

    /**
     * Same gate as isPrimarySubOptionEnabled: the shared key must be true before its second key is
     * checked.
     */
    static boolean isSecondarySubOptionEnabled() {
        return prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{35, 27, 2, 9, 46, 9, 62, 23, 2, 58, 28, 0, 2, 43, 41, 6, 10}), false)
                && prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{}), false);
    }

    /**
     * Package-visible wrapper that compares against the sentinel colour.
     */
    static boolean checkDefaultColor(int color) {
        return isDefaultColor(color);
    }

    private static boolean isDefaultColor(int color) {
        return color == defaultColor;
    }

    static boolean isOptionDisabled() {
        // Returns true when the preference is absent, because the default false is negated.
        return !prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{34, 28, 16, 10, 32, 0, 4, 60, 12, 38, 9, 1, 15, 17, 42, 29, 49, 0, 40, 42, 15, 2, 37, 4, 21, 60, 10, 36, 24, 22}), false);
    }

    /**
     * Sets the shared ready flag to true.
     */
    public static void markReady() {
        LauncherHook.ready = true;
    }
}
