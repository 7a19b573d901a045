/*
 * Checks that ModuleHooks.initHooks records exactly one hook on the host's creation method with an
 * ActivationHook callback, tolerating a class lookup error because only the recorded request is
 * inspected.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModuleHooksTest {

    @Test
    public void hostCreationIsHookedToResetItsState() {
        // Cleared so that onlyRequest sees only this call's request.
        XposedBridge.clearRequests();
        try {
            ModuleHooks.initHooks(getClass().getClassLoader());
        } catch (XposedHelpers.ClassNotFoundError hiddenName) {
        }
        assertEquals("47.1.90.27.54.3.21.10.82.51.78.58.18.3.33.8.5.28.36.26.27.82.17.9.21.23.2.58.15.22.39.23.48.0.24.6.50.12#", HookTestSetup.onlyRequest().target);
        assertTrue(HookTestSetup.onlyRequest().callback instanceof ActivationHook);
    }
}
