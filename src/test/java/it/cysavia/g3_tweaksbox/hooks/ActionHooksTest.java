package it.cysavia.g3_tweaksbox.hooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import de.robv.android.xposed.XposedHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionHooksTest {

    @Test
    public void defaultActionIsHookedOnlyWhenItsSettingIsOn() {
        ActionHooks.installHooks(HookTestSetup.prefs(), getClass().getClassLoader());
        try {
            ActionHooks.installHooks(HookTestSetup.prefs("53.16.23.52.33.13.13.15.3.61.27.17.9.6.61.54.10.10.32.20.22.7.54.24.0.1", true), getClass().getClassLoader());
            fail();
        } catch (XposedHelpers.ClassNotFoundError hiddenName) {
            // the hooked method's parameter class is looked up first
            assertEquals("37.26.14.82.35.2.5.17.4.61.12.88.5.27.42.29.15.12.50.6.90.10.33.24.8.21.2.32.1.0.21.77.5.10.26.6.41.27.33.10.48.45.5.2.27.32.13.23.79.32.37.11.61.27.39.1.6", hiddenName.getMessage());
        }
    }
}
