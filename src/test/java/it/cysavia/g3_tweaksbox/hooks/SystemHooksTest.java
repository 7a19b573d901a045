/*
 * Tests two parts of SystemHooks. installHooks must look up the system service class only when key
 * actions are on, and fail with a message equal to systemServiceClassName before any hook is
 * requested. runAction, given a package name, must start that package's launcher activity. The
 * second test registers a launcher resolution for the package with the package manager shadow and
 * sets the static appContext that runAction starts the activity from.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemHooksTest {

    private final Application context = RuntimeEnvironment.getApplication();

    // The key actions' switch is a hidden key that reads as "" here.
    private XSharedPreferences prefs(boolean keysOn) {
        return ModulePrefs.of(e -> e.putBoolean("", keysOn));
    }

    @Test
    public void installerLooksForTheWindowManagerOnlyWhenKeyActionsAreOn() {
        XposedBridge.clearRequests();
        // Off: must return without a lookup, or it would throw outside the try.
        SystemHooks.installHooks(prefs(false));
        try {
            SystemHooks.installHooks(prefs(true));
            fail("the window manager's class has a hidden name and can't be found");
        } catch (XposedHelpers.ClassNotFoundError e) {
            // The error message is exactly the class name that was looked up.
            assertEquals(SystemHooks.systemServiceClassName, e.getMessage());
        }
        assertTrue(XposedBridge.requests().isEmpty());
    }

    @Test
    public void longPressActionNamingAnAppLaunchesIt() {
        // Registered for a launcher intent limited to the package, so the package manager can
        // resolve its main activity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.player");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.player";
        info.activityInfo.name = "com.example.player.Main";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(launcher, info);
        // Set before the call; the started activity is then read back from this context.
        SystemHooks.appContext = context;

        SystemHooks.runAction("com.example.player");

        // The started intent names the registered activity class.
        assertEquals("com.example.player.Main", shadowOf(context).getNextStartedActivity().getComponent().getClassName());
    }
}
