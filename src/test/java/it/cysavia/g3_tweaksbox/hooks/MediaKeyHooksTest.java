/*
 * Tests MediaKeyHooks in two parts: when applyPreferences looks up its target class, and how its
 * two callbacks cooperate. applyPreferences must do no lookup when no app is chosen, and must fail
 * on a lookup before recording any request when one is. ScheduleHook's after-callback stores a
 * Runnable as an additional instance field on thisObject, and running it sets the static
 * longPressHandled flag. VolumeKeyHook must leave a volume-up key-down event without a result.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.KeyEvent;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaKeyHooksTest {

    // The apps chosen for the key are under hidden keys that read as "" here.
    private XSharedPreferences prefs(String app) {
        // ModulePrefs clears the file first, so this is the only value stored.
        return ModulePrefs.of(e -> e.putString("", app));
    }

    @Test
    public void installerLooksForTheWindowManagerOnlyWhenAnAppIsChosen() {
        XposedBridge.clearRequests();
        // An empty choice must return without a lookup; a throw here, outside the try, would fail
        // the test.
        MediaKeyHooks.applyPreferences(prefs(""));
        try {
            MediaKeyHooks.applyPreferences(prefs("com.example.player"));
            fail("the window manager's class has a hidden name and can't be found");
        } catch (XposedHelpers.ClassNotFoundError e) {
            assertTrue(e.getMessage().startsWith("37.26.14.82.35."));
        }
        // The lookup failure comes before any hook request.
        assertTrue(XposedBridge.requests().isEmpty());
    }

    @Test
    public void volumeLongPressTaskMarksThePressAsLongAndScreenOnKeysPass() throws Throwable {
        Object windowManager = new Object();
        XC_MethodHook.MethodHookParam param = new XC_MethodHook.MethodHookParam();
        param.thisObject = windowManager;
        new ScheduleHook().afterHookedMethod(param);
        // Reset after the after-callback, so the assertion below can only pass by running the
        // stored Runnable.
        MediaKeyHooks.longPressHandled = false;
        ((Runnable) XposedHelpers.getAdditionalInstanceField(windowManager, "")).run();
        assertTrue(MediaKeyHooks.longPressHandled);

        param.args = new Object[]{new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP), 0, true};
        new VolumeKeyHook().beforeHookedMethod(param);
        // The hook left no result set for this key.
        assertNull(param.getResult());
    }
}
