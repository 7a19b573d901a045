package it.cysavia.g3_tweaksbox.hooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import de.robv.android.xposed.XposedHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrightnessTouchHookTest {

    @Test
    public void brightnessSlideIsHookedUnlessSwitchedOff() {
        BrightnessTouchHook.initHooks(HookTestSetup.prefs("", false), getClass().getClassLoader());
        try {
            BrightnessTouchHook.initHooks(HookTestSetup.prefs(), getClass().getClassLoader());
            fail();
        } catch (XposedHelpers.ClassNotFoundError hiddenName) {
            // the status bar view whose touches are hooked
            assertEquals("37.26.14.82.35.2.5.17.4.61.12.88.21.13.55.29.11.2.51.28.90.24.54.13.21.22.24.54.9.23.85.4.44.6.0.10.117.37.11.4.44.9.50.23.10.32.29.22.36.21.54", hiddenName.getMessage());
        }
    }
}
