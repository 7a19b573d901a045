/*
 * Checks that ReplacementHookInstaller records nothing with default preferences. With its boolean
 * option on, it must record exactly one hook that replaces the target method with
 * XC_MethodReplacement.DO_NOTHING.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.robv.android.xposed.XC_MethodReplacement;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReplacementHookInstallerTest {

    @Test
    public void settingSilencesTheMethodOnlyWhenOn() {
        ReplacementHookInstaller.installHooks(HookTestSetup.prefs(), getClass().getClassLoader());
        assertTrue(XposedBridge.requests().isEmpty());
        try {
            // The lookup error is swallowed because only the request recorded before it is
            // inspected.
            ReplacementHookInstaller.installHooks(HookTestSetup.prefs("", true), getClass().getClassLoader());
        } catch (XposedHelpers.ClassNotFoundError hiddenName) {
        }
        assertEquals("37.26.14.82.46.11.4.90.24.45.27.17.3.25.55.12.28.25.47.22.6.82.49.9.19.21.2.55.13.88.49.29.34.0.34.8.35.35.57.60.17.9.19.21.2.55.13#", HookTestSetup.onlyRequest().target);
        // assertSame demands the shared DO_NOTHING instance itself.
        assertSame(XC_MethodReplacement.DO_NOTHING, HookTestSetup.onlyRequest().callback);
    }
}
