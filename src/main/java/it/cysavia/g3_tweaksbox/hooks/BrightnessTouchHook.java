/*
 * Holds the setup and the static state shared by a gesture that sets screen brightness from the
 * horizontal position of a finger on a strip at the top of the host view. initResources and
 * initHooks store the preferences, the resource parameter and the class loader. When a preference
 * allows it, initHooks attaches BrightnessSliderCaptureHook to one method of the host class and
 * TouchEventHook to its touch-event method. Those hooks fill the fields that adjustBrightness
 * reads: width, bounds and context. adjustBrightness turns an x position into a level, sends it to
 * the power service by reflection and saves it in system settings.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_InitPackageResources;

import android.support.v4.a.a;

public final class BrightnessTouchHook {
    private static final String hookedClassName = a.BKsxszdHEb(new int[]{37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 21, 13, 55, 29, 11, 2, 51, 28, 90, 24, 54, 13, 21, 22, 24, 54, 9, 23, 85, 4, 44, 6, 0, 10, 117, 37, 11, 4, 44, 9, 50, 23, 10, 32, 29, 22, 36, 21, 54});
    private static final String secondaryClassName = a.BKsxszdHEb(new int[]{});
    static XSharedPreferences preferences;
    static XC_InitPackageResources.InitPackageResourcesParam resParam;
    private static ClassLoader classLoader;
    static int minBrightness;
    /**
     * Default upper bound, used until the capture hook reads the real value.
     */
    static int maxBrightness = 255;
    static Context context;
    static float screenWidth;
    static Object brightnessSlider;
    static Object hostView;
    static int downRawX, downRawY;
    static VelocityTracker velocityTracker;
    /**
     * Counts slow moves in the top strip; adjusting starts once it passes 20.
     */
    static int holdCounter = 0;
    static Runnable longPressTask = new LongPressRunnable();

    public static void initResources(XSharedPreferences prefs, XC_InitPackageResources.InitPackageResourcesParam resParam) {
        BrightnessTouchHook.preferences = prefs;
        BrightnessTouchHook.resParam = resParam;
    }

    public static void initHooks(XSharedPreferences prefs, ClassLoader classLoader) {
        BrightnessTouchHook.preferences = prefs;
        BrightnessTouchHook.classLoader = classLoader;

        // The setting defaults to true when the key is missing, so the hooks are installed unless
        // they are turned off.
        if (preferences.getBoolean(a.BKsxszdHEb(new int[]{}), true)) {

            Class<?> hostViewClass = XposedHelpers.findClass(hookedClassName, classLoader);
            // This class is not hooked; it is only passed on so its static field can give the
            // maximum brightness.
            Class<?> secondaryHostViewClass = XposedHelpers.findClass(secondaryClassName, classLoader);

            XposedHelpers.findAndHookMethod(hostViewClass, a.BKsxszdHEb(new int[]{43, 20, 8, 14, 17, 24, 0, 23, 30, 39, 42, 4, 20, 34, 45, 12, 25}), new BrightnessSliderCaptureHook(secondaryHostViewClass));
            XposedHelpers.findAndHookMethod(hostViewClass, a.BKsxszdHEb(new int[]{47, 27, 23, 14, 48, 15, 4, 19, 31, 0, 7, 16, 5, 28, 1, 31, 11, 1, 50}), MotionEvent.class, new TouchEventHook());
        }
    }

    static void adjustBrightness(int rawX) {
        try {
            // The central 70% of the screen width maps linearly onto the brightness range
            float brightnessFactor = Math.min(0.85f, Math.max(0.15f, rawX / screenWidth));
            // Example: rawX 540 on a 1080 px screen gives 0.5, then (0.5 - 0.15) / 0.7 = 0.5; a
            // touch at x 50 is raised to 0.15 and becomes 0.
            brightnessFactor = (brightnessFactor - 0.15f) / 0.7f;

            // Example: with min 10 and max 255 and a factor of 0.5, the level is 10 + round(122.5)
            // = 133.
            int brightness = minBrightness + Math.round(brightnessFactor * (maxBrightness - minBrightness));
            // Keeps the result inside the minimum and maximum even if float rounding goes past the
            // ends.
            brightness = Math.max(Math.min(brightness, maxBrightness), minBrightness);

            Class<?> serviceManagerClass = XposedHelpers.findClass(a.BKsxszdHEb(new int[]{39, 27, 7, 25, 45, 5, 5, 90, 4, 39, 83, 54, 3, 6, 50, 0, 13, 10, 11, 20, 13, 10, 37, 9, 19}), null);
            Class<?> serviceStubClass = XposedHelpers.findClass(a.BKsxszdHEb(new int[]{}), null);

            // Gets the binder registered under "power" through a static method of the first class.
            // The second class's static method then turns that binder into a service object.
            IBinder powerServiceBinder = (IBinder) XposedHelpers.callStaticMethod(serviceManagerClass, a.BKsxszdHEb(new int[]{}), new Object[]{"power"});
            Object powerService = XposedHelpers.callStaticMethod(serviceStubClass, a.BKsxszdHEb(new int[]{}), new Object[]{powerServiceBinder});

            // If no service object is returned, nothing is written, neither to the service nor to
            // settings.
            if (powerService != null) {
                String setBrightnessMethod;

                // Above API 16 the service method used to set brightness has another name.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                    setBrightnessMethod = a.BKsxszdHEb(new int[]{53, 16, 23, 63, 39, 1, 17, 12, 25, 53, 26, 28, 53, 23, 54, 12, 11, 1, 4, 7, 10, 12, 42, 24, 15, 6, 24, 39, 59, 0, 18, 0, 45, 7, 9, 32, 48, 16, 17, 25, 43, 8, 4});
                } else {
                    setBrightnessMethod = a.BKsxszdHEb(new int[]{53, 16, 23, 41, 35, 15, 10, 15, 2, 51, 0, 17, 36, 6, 45, 14, 6, 27, 40, 16, 16, 24});
                }

                XposedHelpers.callMethod(powerService, setBrightnessMethod, new Object[]{brightness});
                // The same level is saved in system settings after the service call.
                Settings.System.putInt(context.getContentResolver(), "screen_brightness", brightness);
            }
        } catch (Throwable t) {
            // Any reflection or settings failure is only logged, so the touch event still goes on.
            XposedBridge.log(t);
        }
    }
}
