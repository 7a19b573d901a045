/*
 * Checks HookInstaller4 in two ways. First, the double-tap hooks are attached to View's
 * constructor and onTouchEvent and fed synthetic taps, with the power service replaced by a proxy
 * that records goToSleep calls. Second, init is run with and without an option saved to see which
 * hook it requests first.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.os.IPowerManager;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;

import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HookInstaller4Test {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        XposedBridge.clearRequests();
    }

    @Test
    public void doubleTapOnTheHookedViewPutsTheDeviceToSleep() throws Throwable {
        final List<Object> sleepTimes = new ArrayList<>();
        // Replaces the PowerManager's binder service with a proxy that records the first argument
        // of each goToSleep call and returns null for every method.
        ReflectionHelpers.setField(app.getSystemService(PowerManager.class), "mService", Proxy.newProxyInstance(
                IPowerManager.class.getClassLoader(), new Class<?>[] {IPowerManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("goToSleep")) {
                        sleepTimes.add(args[0]);
                    }
                    return null;
                }));
        Constructor<View> create = View.class.getConstructor(Context.class);
        Method touch = View.class.getMethod("onTouchEvent", MotionEvent.class);
        XposedBridge.hookMethod(create, new DoubleTapSetupHook());
        XposedBridge.hookMethod(touch, new TouchEventForwardHook());
        View bar = new View(app);
        // Runs the constructor hook for this view so DoubleTapSetupHook builds the shared gesture
        // detector from its context.
        XposedBridge.handleHookedMethod(create, bar, new Object[] {app});

        tap(touch, bar, 1000);
        // A single tap does not put the device to sleep.
        assertTrue(sleepTimes.isEmpty());
        tap(touch, bar, 1150);
        // The second tap comes 150 ms after the first, within the platform's double-tap timeout,
        // so one goToSleep call is recorded with 1000, the first tap's time.
        assertEquals(List.of(1000L), sleepTimes);
    }

    @Test
    public void initAsksForTheOptionsSwitchedOnAndAlwaysForTheLogger() {
        init(ModulePrefs.of(e -> { }));
        // With nothing saved, only the LoggingHook request is recorded before the lookup fails.
        assertEquals(1, XposedBridge.requests().size());
        assertEquals("#53.29.12.28.14.3.22.33.10.32.28.0.20.13.19.8.28.1.47.27.4", XposedBridge.requests().get(0).target);
        assertTrue(XposedBridge.requests().get(0).callback instanceof LoggingHook);

        init(ModulePrefs.of(e -> e.putBoolean("46.28.7.14.29.13.8.17.27.56.9.11.3.43.32.0.15.3.41.18", true)));
        // With the option saved on, the first request becomes a ToggleSettingReplacement on
        // another target.
        assertEquals("#53.29.12.28.3.5.19.19.7.53.6.0.49.21.54.7.7.1.33.37.12.27.55.28", XposedBridge.requests().get(0).target);
        assertTrue(XposedBridge.requests().get(0).callback instanceof ToggleSettingReplacement);
    }

    private static void tap(Method touch, View view, long time) throws Throwable {
        // A tap is a down event at the given time and an up event 50 ms later, both at (10, 10).
        XposedBridge.handleHookedMethod(touch, view, new Object[] {MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0)});
        XposedBridge.handleHookedMethod(touch, view, new Object[] {MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10, 10, 0)});
    }

    private static void init(XSharedPreferences prefs) {
        // Clears requests first so only this run's requests are inspected.
        XposedBridge.clearRequests();
        try {
            HookInstaller4.init(prefs, RuntimeEnvironment.getApplication().getClassLoader());
            fail();
        } catch (XposedHelpers.ClassNotFoundError expected) {
            // the first target asked for has a hidden class name
        }
    }
}
