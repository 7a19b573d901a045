/*
 * Checks which replacement HookInstaller3.installHooks asks for: with nothing saved it records
 * none, and with one option saved on it records exactly one, doing nothing in place of its target.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.robv.android.xposed.XC_MethodReplacement;
import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HookInstaller3Test {

    @Test
    public void installHooksAsksForTheReplacementsOfTheOptionsSwitchedOn() {
        install(ModulePrefs.of(e -> { }));
        assertTrue(XposedBridge.requests().isEmpty());

        install(ModulePrefs.of(e -> e.putBoolean("34.28.16.10.32.0.4.60.2.58.11.4.10.24.34.5.1.14.50.28.13.12.29.24.8.14.14.38", true)));
        XposedBridge.Request request = XposedBridge.requests().get(0);
        assertEquals(1, XposedBridge.requests().size());
        assertEquals("37.26.14.82.35.2.5.17.4.61.12.88.22.28.43.7.11.65.47.27.0.10.46.0.7.15.4.53.28.12.8.19.119.37"
                + ".41.38.40.54.2.7.46.42.13.12.10.32.1.11.1.38.33.10.11.6.48.16.17#", request.target);
        // Compared by identity: the callback must be the shared DO_NOTHING replacement, which
        // skips the target's body.
        assertTrue(request.callback == XC_MethodReplacement.DO_NOTHING);
    }

    private static void install(XSharedPreferences prefs) {
        // Clears requests before each run so only this call's requests are counted.
        XposedBridge.clearRequests();
        try {
            HookInstaller3.installHooks(prefs, RuntimeEnvironment.getApplication().getClassLoader());
            // Every run is expected to end in a lookup error, with or without the option.
            fail();
        } catch (XposedHelpers.ClassNotFoundError expected) {
            // the hook that is always installed, or the option's target, has a hidden class name
        }
    }
}
