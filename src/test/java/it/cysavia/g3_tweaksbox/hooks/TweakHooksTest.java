/*
 * Checks two TweakHooks installers against the Xposed test doubles. initResources must register a
 * drawable loader that blanks an icon, and hookPackage must keep registering hooks when an
 * optional class is absent from the test class loader. Any not-found error the test environment
 * raises is caught and ignored, and the recorded requests are inspected instead.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.content.res.XResources;
import android.graphics.drawable.ColorDrawable;

import de.robv.android.xposed.XC_MethodReplacement;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_InitPackageResources.InitPackageResourcesParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TweakHooksTest {

    @Test
    public void hiddenIconTweakReplacesTheIconWithNothing() throws Throwable {
        InitPackageResourcesParam resParam = HookTestSetup.resParam();
        try {
            // The replacement request is recorded before the resource lookup can fail, so it is
            // still there after the exception is swallowed.
            TweakHooks.initResources(HookTestSetup.prefs("46.28.7.14.29.7.15.12.8.63.11.10.2.17.27.26.31.26.39.7.6.52.32.30.0.0.0.49.28.22", true), resParam);
        } catch (Resources.NotFoundException hiddenName) {
        }
        assertEquals("37.26.14.82.46.11.4.90.8.53.5.0.20.21:/42.26.0.0.49.15.19.6.14.58.55.14.8.27.39.2.49.13.33", HookTestSetup.onlyRequest().target);
        XResources.DrawableLoader icon = (XResources.DrawableLoader) HookTestSetup.onlyRequest().callback;
        // The loader's drawable must have colour 0, which is fully transparent, so the replaced
        // icon draws nothing.
        assertEquals(0, ((ColorDrawable) icon.newDrawable(resParam.res, 0)).getColor());
    }

    @Test
    public void hookPackageGoesOnPastAMissingOptionalTarget() {
        try {
            TweakHooks.hookPackage(HookTestSetup.prefs("35.27.2.9.46.9.62.6.10.39.17.16.15.43.43.7.2.0.37.30.16.8.48.9.4.13", true), getClass().getClassLoader());
        } catch (XposedHelpers.ClassNotFoundError hiddenName) {
        }
        // Exactly two requests must be recorded, in this order: a method replacement first, then a
        // StringFlagMethodHook.
        assertEquals(2, XposedBridge.requests().size());
        assertTrue(XposedBridge.requests().get(0).callback instanceof XC_MethodReplacement);
        assertTrue(XposedBridge.requests().get(1).callback instanceof StringFlagMethodHook);
    }
}
