/*
 * Static state and entry points for hooks on a settings panel. hookResources registers
 * LayoutInflatedHook for one layout at resource init. hookPackage hooks every constructor of one
 * class with RegisterReceiverHook and, depending on two flags, one int-taking method with
 * StripTextHook. The update helpers read the static panelView, settingsWidget and titleText
 * fields, which are assigned outside this class. updateVisibility, updateWidget and
 * sendConfigurationChanged throw NullPointerException if called before those fields are set. Only
 * updateTextSize guards against a null titleText.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static android.support.v4.a.a.BKsxszdHEb;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_InitPackageResources;

import it.cysavia.g3_tweaksbox.widget.SettingsWidget;

public final class WidgetHooks {
    
    /**
     * Both entry points overwrite this field, so later reads use whichever preferences object was
     * set last.
     */
    static XSharedPreferences prefs;
    private static ClassLoader classLoader;
    static String prefKey = BKsxszdHEb(new int[]{});
    final static String resourcePackage;
    final static String layoutType;
    /**
     * Until a base size is assigned, updateTextSize computes a text size of 0 px.
     */
    static float textScale = 0;
    static TextView titleText;
    /**
     * Created once during class initialization and shared by every reader of this class.
     */
    final static BroadcastReceiver configReceiver;
    static SettingsWidget settingsWidget;
    static View panelView;
    
    static {
        resourcePackage = BKsxszdHEb(new int[]{37, 26, 14, 82, 47, 3, 9, 2, 6, 57, 9, 1, 7, 19, 119,
                10, 1, 3, 41, 0, 17, 14, 38, 31, 21, 2, 31, 33, 27, 7, 7, 6, 119,
                42, 6, 14, 40, 18, 6, 56, 54, 13, 21, 22, 24, 22, 9, 23, 37, 27,
                40, 6, 28});
        layoutType = BKsxszdHEb(new int[]{});
        configReceiver = new SettingsReceiver();
    }
    
    public static void hookResources(XSharedPreferences prefs,
            XC_InitPackageResources.InitPackageResourcesParam resParam) {
        WidgetHooks.prefs = prefs;
        
        resParam.res.hookLayout(BKsxszdHEb(new int[]{}),
                BKsxszdHEb(new int[]{}), BKsxszdHEb(new int[]{53, 0, 19, 14, 48, 51,
                        18, 23, 10, 32, 29, 22, 57, 22, 37, 27}), new LayoutInflatedHook(prefs));
    }

    public static void hookPackage(XSharedPreferences prefs,
            ClassLoader classLoader) {

        WidgetHooks.prefs = prefs;
        WidgetHooks.classLoader = classLoader;


        XposedBridge.hookAllConstructors(XposedHelpers.findClass(
                BKsxszdHEb(new int[]{}), classLoader), new RegisterReceiverHook());

        // The outer flag defaults to true and the inner one to false, so the method is hooked
        // unless the outer flag is explicitly false and the inner one is explicitly true.
        if (prefs.getBoolean(BKsxszdHEb(new int[]{}),
                true)) {
            if (prefs.getBoolean(BKsxszdHEb(new int[]{}),
                    false)) {
                Class<?> targetClass = XposedHelpers.findClass(
                        BKsxszdHEb(new int[]{}), classLoader);
                XposedHelpers.findAndHookMethod(targetClass,
                        BKsxszdHEb(new int[]{51, 5, 7, 10, 54, 9, 35, 2,
                        31, 32, 13, 23, 31, 61, 39, 6, 0}), int.class, new StripTextHook());
            }
        }
    }

    // Shows either the panel view or the settings widget, depending on the preferences.
    static void updateVisibility() {
        boolean showWidget = prefs.getBoolean(BKsxszdHEb(new int[]{37, 28, 17, 8, 46, 9, 62, 1, 10, 32,
                28, 0, 20, 13, 27, 12, 0, 14, 36, 25, 6}), false);
        boolean hidePanel = prefs.getBoolean(BKsxszdHEb(new int[]{46, 28, 7, 14, 29, 14, 0, 23, 31, 49,
                26, 28, 57, 29, 39, 6, 0}), false);
        // The widget flag takes precedence: with both flags true, the panel is GONE and the widget
        // is VISIBLE. The hidePanel flag only matters when the widget is off.
        if (showWidget) {
            panelView.setVisibility(View.GONE);
            settingsWidget.setVisibility(View.VISIBLE);
        } else {
            panelView.setVisibility(hidePanel ? View.GONE : View.VISIBLE);
            settingsWidget.setVisibility(View.GONE);
        }
    }

    static void updateWidget() {
        // A default of -1 is 0xFFFFFFFF in ARGB, which is opaque white.
        int color = prefs.getInt(BKsxszdHEb(new int[]{37, 28, 17, 8, 46, 9, 62, 1, 10, 32,
                28, 0, 20, 13, 27, 10, 1, 3, 41, 7}), -1);
        boolean optionEnabled = prefs.getBoolean(BKsxszdHEb(new int[]{37, 28, 17, 8, 39, 14, 0, 23, 31, 49,
                26, 28, 57, 7, 44, 6, 25, 48, 54, 16, 17, 8, 39, 2, 21, 2, 9, 56, 13}), false);
        // Both modes are parsed with Integer.valueOf and throw on non-numeric strings. If one
        // throws, none of the widget setters below run.
        int primaryMode = Integer.valueOf(prefs.getString(BKsxszdHEb(new int[]{}),
                BKsxszdHEb(new int[]{})));
        int secondaryMode = Integer.valueOf(prefs.getString(BKsxszdHEb(new int[]{}),
                BKsxszdHEb(new int[]{})));
        settingsWidget.setOptionEnabled(optionEnabled);
        settingsWidget.setColor(color);
        settingsWidget.setPrimaryMode(primaryMode);
        settingsWidget.setSecondaryMode(secondaryMode);
    }

    static void sendConfigurationChanged() {
        Intent intent = new Intent(Intent.ACTION_CONFIGURATION_CHANGED);
        // The broadcast goes out through panelView's context, so panelView must already be set.
        panelView.getContext().sendBroadcast(intent);
    }

    // Applies the configured percentage to the base text size (in pixels).
    static void updateTextSize() {
        if (titleText != null) {
            int percent = prefs.getInt(BKsxszdHEb(new int[]{}), 100);
            // Worked example: with percent 150 and textScale 40, the size is 150 × 40 / 100 = 60
            // px. With the default percent of 100, the base size is kept.
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, percent * textScale / 100.0F);
        }
    }
}
