/*
 * Tests the launcher hook in two parts. The first test runs initHooks with empty preferences and
 * expects a class lookup to fail before any hook request is recorded. The second drives
 * IntBoolHook directly with a hand-built MethodHookParam on a plain ImageView. Between runs it
 * swaps LauncherHook.prefs, showing that the before and after callbacks clear the icon and then
 * show iconResId only while the saved boolean option is off.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.a.a;
import android.widget.ImageView;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherHookTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void switchedOnItLooksForTheIconViewClassFirst() {
        // Requests left by earlier tests would make the emptiness check at the end fail.
        XposedBridge.clearRequests();
        try {
            LauncherHook.initHooks(ModulePrefs.of(e -> { }), context.getClassLoader());
            // Reaching this line means initHooks found every class it looked for, and the test
            // requires that lookup to throw.
            fail();
        } catch (XposedHelpers.ClassNotFoundError e) {
            assertEquals(a.BKsxszdHEb(new int[]{37, 26, 14, 82, 46, 11, 4, 90, 24, 45, 27, 17, 3, 25, 49, 0, 64, 60, 50, 20, 23, 30, 49, 46, 0, 17, 41, 53, 11, 14, 1, 6, 43, 28, 0, 11}), e.getMessage());
        }
        // Checked after the throw, so the failing lookup must come before any hook is requested.
        assertTrue(XposedBridge.requests().isEmpty());
    }

    @Test
    public void iconIsClearedAndTheDefaultIconShownUnlessTheOptionIsOn() throws Throwable {
        // The after-callback shows this static resource, so it must be set before
        // afterHookedMethod runs.
        LauncherHook.iconResId = android.R.drawable.ic_delete;
        IntBoolHook hook = new IntBoolHook();
        ImageView icon = new ImageView(context);
        XC_MethodHook.MethodHookParam param = new XC_MethodHook.MethodHookParam();
        param.thisObject = icon;
        param.args = new Object[]{3, true};

        LauncherHook.prefs = ModulePrefs.of(e -> { });
        // star_on differs from iconResId, so the later check proves the after-callback replaced
        // the image rather than leaving it.
        icon.setImageResource(android.R.drawable.star_on);
        hook.beforeHookedMethod(param);
        // Between the two callbacks the icon holds no drawable.
        assertNull(icon.getDrawable());
        hook.afterHookedMethod(param);
        assertEquals(android.R.drawable.ic_delete, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // With this option on, the same pair of callbacks leaves the icon empty: the default icon
        // is not restored.
        LauncherHook.prefs = ModulePrefs.of(e -> e
                .putBoolean("34.28.16.10.32.0.4.60.12.38.9.1.15.17.42.29.49.0.40.42.15.2.37.4.21.60.10.36.24.22", true));
        icon.setImageResource(android.R.drawable.star_on);
        hook.beforeHookedMethod(param);
        hook.afterHookedMethod(param);
        assertNull(icon.getDrawable());
    }
}
