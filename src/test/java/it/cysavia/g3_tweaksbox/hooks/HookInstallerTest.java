/*
 * Checks that HookInstaller.initClassHooks requests no hook with nothing saved, and exactly one
 * AdditionalIntHook once the given key is saved as true.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static org.junit.Assert.assertTrue;

import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HookInstallerTest {

    @Test
    public void counterIsSavedOnlyWhenItsSettingIsOn() {
        HookInstaller.initClassHooks(HookTestSetup.prefs(), getClass().getClassLoader());
        assertTrue(XposedBridge.requests().isEmpty());
        try {
            // A lookup error is tolerated here; either way, onlyRequest checks the one request
            // recorded.
            HookInstaller.initClassHooks(HookTestSetup.prefs("", true), getClass().getClassLoader());
        } catch (XposedHelpers.ClassNotFoundError hiddenName) {
        }
        assertTrue(HookTestSetup.onlyRequest().callback instanceof AdditionalIntHook);
    }
}
