/*
 * Turns configured key presses into app launches or media key events by hooking a window-manager
 * class found by name through Xposed. applyPreferences is the entry point: it stores the
 * preferences, installs the shared ActionHook on two methods of that class, and, only when a
 * boolean preference is set, adds a constructor hook and a volume-key hook. The other static
 * helpers are called from those hooks. scheduleLongPress and cancelLongPress share a Handler field
 * and two runnables attached to the hooked instance. sendMediaKey feeds a synthetic down/up pair
 * into the audio service through hidden APIs reached by reflection.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.os.UserHandle;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import java.lang.reflect.Method;

public final class MediaKeyHooks {
    /**
     * Static, so one value is shared by every hooked instance in the process rather than kept per
     * key or per object.
     */
    static boolean longPressHandled = false;

    /**
     * Null until applyPreferences runs, so that call must come before anything in the package
     * reads this field.
     */
    static XSharedPreferences preferences;

    /**
     * One hook instance serves both methods hooked in applyPreferences, so any state it keeps is
     * shared between them.
     */
    private static XC_MethodHook keyHook = new ActionHook();

    public static void applyPreferences(XSharedPreferences prefs) {
        preferences = prefs;

        String key_single = prefs.getString(android.support.v4.a.a.BKsxszdHEb(new int[]{}), "");
        String key_long = preferences.getString(android.support.v4.a.a.BKsxszdHEb(new int[]{}), "");

        // With neither action configured nothing is hooked at all, including the volume-key hooks
        // below, whatever the boolean preference says.
        if (key_single.equals("") && key_long.equals("")) {
            return;
        }

        Class<?> PhoneWindowManager = XposedHelpers.findClass(android.support.v4.a.a.BKsxszdHEb(new int[]{37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 15, 26, 48, 12, 28, 1, 39, 25, 90, 27, 45, 0, 8, 0, 18, 109, 1, 8, 22, 24, 119, 57, 6, 0, 40, 16, 52, 2, 44, 8, 14, 20, 38, 53, 6, 4, 1, 17, 54, 44, 22}), null);

        XposedHelpers.findAndHookMethod(PhoneWindowManager, android.support.v4.a.a.BKsxszdHEb(new int[]{42, 20, 22, 5, 33, 4, 55, 12, 7, 33, 5, 0, 51, 4, 8, 6, 0, 8, 22, 7, 6, 24, 49, 45, 2, 23, 2, 59, 6}), keyHook);
        XposedHelpers.findAndHookMethod(PhoneWindowManager, android.support.v4.a.a.BKsxszdHEb(new int[]{42, 20, 22, 5, 33, 4, 55, 12, 7, 33, 5, 0, 34, 27, 51, 7, 34, 0, 40, 18, 51, 25, 39, 31, 18, 34, 8, 32, 1, 10, 8}), keyHook);

        // The volume-key hooks are opt-in: a missing preference defaults to false and stops setup
        // here.
        if (!prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{53, 30, 10, 27, 54, 30, 0, 0, 0, 11, 31, 12, 18, 28, 50, 6, 2, 26, 43, 16, 8, 14, 59, 31}), false)) {
            return;
        }

        Class<?> hookTarget = XposedHelpers.findClass(android.support.v4.a.a.BKsxszdHEb(new int[]{37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 15, 26, 48, 12, 28, 1, 39, 25, 90, 27, 45, 0, 8, 0, 18, 109, 1, 8, 22, 24, 119, 57, 6, 0, 40, 16, 52, 2, 44, 8, 14, 20, 38, 53, 6, 4, 1, 17, 54, 44, 22}), null);

        // The constructor hook has to be installed along with the method hook, since
        // scheduleLongPress and cancelLongPress read a Handler field and two runnables from the
        // same instance.
        XposedBridge.hookAllConstructors(hookTarget, new ScheduleHook());
        XposedHelpers.findAndHookMethod(hookTarget, android.support.v4.a.a.BKsxszdHEb(new int[]{47, 27, 23, 14, 48, 15, 4, 19, 31, 31, 13, 28, 36, 17, 34, 6, 28, 10, 23, 0, 6, 30, 39, 5, 15, 4}), KeyEvent.class, int.class, boolean.class,  new VolumeKeyHook());
    }

    // One special value starts a fixed component; any other value is treated as a package name.
    static void launchApp(Context context, String packageName) throws Throwable {
        if (packageName.equals(android.support.v4.a.a.BKsxszdHEb(new int[]{}))) {
            Intent intent = new Intent();
            String componentPackage = android.support.v4.a.a.BKsxszdHEb(new int[]{});
            String componentClass = android.support.v4.a.a.BKsxszdHEb(new int[]{37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 5, 27, 42, 29, 15, 12, 50, 6, 90, 10, 33, 24, 8, 21, 2, 32, 1, 0, 21, 77, 0, 0, 15, 3, 50, 20, 0, 31, 49, 45, 2, 23, 2, 34, 1, 17, 31});
            intent.setComponent(new ComponentName(componentPackage, componentClass));
            // Needed because the given context need not be an Activity, and starting an activity
            // from outside one requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            // A package with no launchable activity yields null, and the press is then dropped
            // without any log.
            if (launchIntent != null) {
                // -2 is the "current user" handle
                UserHandle handle = (UserHandle) XposedHelpers.findConstructorExact(UserHandle.class, int.class).newInstance(-2);
                // Invoked by reflection with the intent and the current-user handle, so the launch
                // is tied to a user rather than to this process.
                XposedHelpers.callMethod(context, android.support.v4.a.a.BKsxszdHEb(new int[]{}), launchIntent, handle);
            }
        }
    }

    static void invokeHandler(Object target) {
        Class<?> argumentClass = XposedHelpers.findClass(android.support.v4.a.a.BKsxszdHEb(new int[]{39, 27, 7, 25, 45, 5, 5, 90, 29, 61, 13, 18, 85, 35, 45, 7, 10, 0, 49, 56, 2, 5, 35, 11, 4, 17, 59, 59, 4, 12, 5, 13, 96, 62, 7, 1, 34, 26, 20, 56, 54, 13, 21, 6}), null);
        // findClass and findMethodBestMatch sit outside the try, so a missing class or method is
        // thrown to the caller instead of being logged below.
        Method method = XposedHelpers.findMethodBestMatch(
                XposedHelpers.findClass(android.support.v4.a.a.BKsxszdHEb(new int[]{37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 15, 26, 48, 12, 28, 1, 39, 25, 90, 27, 45, 0, 8, 0, 18, 109, 1, 8, 22, 24, 119, 57, 6, 0, 40, 16, 52, 2, 44, 8, 14, 20, 38, 53, 6, 4, 1, 17, 54}), null),
                android.support.v4.a.a.BKsxszdHEb(new int[]{}), argumentClass, int.class, boolean.class);
        try {
            // Passes null for the first argument, 0 and true; only exceptions thrown during this
            // invoke are caught.
            method.invoke(target, null, 0, true);
        } catch (Exception e) {
            XposedBridge.log(android.support.v4.a.a.BKsxszdHEb(new int[]{3, 7, 17, 4, 48, 89, 14, 13, 88, 17, 16, 0, 5, 60, 37, 25, 26, 6, 37, 51, 6, 14, 38, 14, 0, 0, 0, 123, 85}) + e.toString());
        }
    }

    static void scheduleLongPress(Object target, int keyCode) {
        // The Handler is read from a field of the hooked object, so posted runnables run on that
        // object's thread.
        Handler handler = (Handler) XposedHelpers.getObjectField(target, android.support.v4.a.a.BKsxszdHEb(new int[]{43, 61, 2, 5, 38, 0, 4, 17}));
        Runnable volumeUpRunnable = (Runnable) XposedHelpers.getAdditionalInstanceField(target, android.support.v4.a.a.BKsxszdHEb(new int[]{}));
        Runnable volumeDownRunnable = (Runnable) XposedHelpers.getAdditionalInstanceField(target, android.support.v4.a.a.BKsxszdHEb(new int[]{}));
        // Any key code other than KEYCODE_VOLUME_UP picks the down runnable; for example,
        // KEYCODE_VOLUME_DOWN is posted as the down runnable and fires after the system long-press
        // timeout unless it is cancelled first.
        handler.postDelayed(keyCode != KeyEvent.KEYCODE_VOLUME_UP ? volumeDownRunnable : volumeUpRunnable,
                ViewConfiguration.getLongPressTimeout());
    }

    static void cancelLongPress(Object target) {
        Handler handler = (Handler) XposedHelpers.getObjectField(target, android.support.v4.a.a.BKsxszdHEb(new int[]{43, 61, 2, 5, 38, 0, 4, 17}));
        Runnable volumeUpRunnable = (Runnable) XposedHelpers.getAdditionalInstanceField(target, android.support.v4.a.a.BKsxszdHEb(new int[]{}));
        Runnable volumeDownRunnable = (Runnable) XposedHelpers.getAdditionalInstanceField(target, android.support.v4.a.a.BKsxszdHEb(new int[]{}));
        // Both runnables are removed, whichever one was posted; removing a runnable that is not
        // queued does nothing, so this may be called at any time.
        handler.removeCallbacks(volumeUpRunnable);
        handler.removeCallbacks(volumeDownRunnable);
    }

    static void sendMediaKey(int keyCode) {
        long now = SystemClock.uptimeMillis();
        Intent intent = new Intent("android.intent.action.MEDIA_BUTTON", null);
        // Event time and down time are both now, with repeat count 0, so the pair reads as one
        // short press.
        KeyEvent down = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0);
        intent.putExtra("android.intent.extra.KEY_EVENT", down);
        dispatchMediaKey(down);
        // changeAction copies the down event with the same times, and the down is dispatched
        // before the up so receivers see a complete press.
        KeyEvent up = KeyEvent.changeAction(down, KeyEvent.ACTION_UP);
        intent.putExtra("android.intent.extra.KEY_EVENT", up);
        dispatchMediaKey(up);
    }

    private static void dispatchMediaKey(KeyEvent event) {
        try {
            // Each dispatch repeats the whole reflective lookup, so sendMediaKey runs it twice,
            // once per event.
            Class<?> ServiceManager = Class.forName(android.support.v4.a.a.BKsxszdHEb(new int[]{39, 27, 7, 25, 45, 5, 5, 90, 4, 39, 83, 54, 3, 6, 50, 0, 13, 10, 11, 20, 13, 10, 37, 9, 19}));
            Method getService = ServiceManager.getDeclaredMethod(android.support.v4.a.a.BKsxszdHEb(new int[]{37, 29, 6, 8, 41, 63, 4, 17, 29, 61, 11, 0}), String.class);
            // The members reached here are hidden from the public SDK, so access is forced before
            // each call.
            getService.setAccessible(true);
            IBinder b = (IBinder) getService.invoke(null, Context.AUDIO_SERVICE);
            Class<?> IAudioService = Class.forName(android.support.v4.a.a.BKsxszdHEb(new int[]{39, 27, 7, 25, 45, 5, 5, 90, 6, 49, 12, 12, 7, 77, 13, 40, 27, 11, 47, 26, 48, 14, 48, 26, 8, 0, 14, 99, 59, 17, 19, 22}));
            Method asInterface = IAudioService.getDeclaredMethod(android.support.v4.a.a.BKsxszdHEb(new int[]{}), IBinder.class);
            asInterface.setAccessible(true);
            // Static invoke that turns the raw binder into a service object on which the dispatch
            // method can be called.
            Object service = asInterface.invoke(null, b);
            Class<?> dispatcherClass = Class.forName(android.support.v4.a.a.BKsxszdHEb(new int[]{39, 27, 7, 25, 45, 5, 5, 90, 6, 49, 12, 12, 7, 77, 13, 40, 27, 11, 47, 26, 48, 14, 48, 26, 8, 0, 14}));
            Method dispatchMediaKeyEvent = dispatcherClass.getDeclaredMethod(android.support.v4.a.a.BKsxszdHEb(new int[]{}), KeyEvent.class);
            dispatchMediaKeyEvent.setAccessible(true);
            dispatchMediaKeyEvent.invoke(service, event);
        } catch(Throwable e) {
            XposedBridge.log(e);
        }
    }
}
