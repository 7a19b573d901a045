/*
 * Tests StatusClockHook in two parts. initHooks must look up the status bar class only when the
 * clock option is on, and fail before recording any request. moveClock and formatForMode work on
 * the static view fields the hook shares between calls. The second test builds that view tree by
 * hand and creates the centre container. It then moves the clock through modes 2, 3 and 1,
 * checking its parent each time, and flips the system 12/24-hour setting to see which format field
 * each mode returns.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.provider.Settings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatusClockHookTest {

    private final Context context = RuntimeEnvironment.getApplication();

    // The clock's switches are hidden keys that all read as "" here.
    private XSharedPreferences prefs(boolean clockOn) {
        // ModulePrefs clears the file first, so this is the only value stored.
        return ModulePrefs.of(e -> e.putBoolean("", clockOn));
    }

    @Test
    public void installerLooksForTheStatusBarOnlyWhenTheClockIsOn() {
        XposedBridge.clearRequests();
        // With the clock off this must return without a lookup; a throw here, outside the try,
        // would fail the test.
        StatusClockHook.initHooks(prefs(false), getClass().getClassLoader());
        try {
            StatusClockHook.initHooks(prefs(true), getClass().getClassLoader());
            fail("the status bar's class has a hidden name and can't be found");
        } catch (XposedHelpers.ClassNotFoundError e) {
            assertTrue(e.getMessage().startsWith("37.26.14.82.35."));
        }
        // The lookup failure comes before any hook request.
        assertTrue(XposedBridge.requests().isEmpty());
    }

    @Test
    public void clockMovesToTheChosenPlaceAndTakesTheFormatOfItsMode() {
        StatusClockHook.appContext = context;
        StatusClockHook.statusBarFrame = new FrameLayout(context);
        StatusClockHook.leftContainer = new LinearLayout(context);
        StatusClockHook.rightContainer = new LinearLayout(context);
        // The right container already holds one view, so the index and count checks below can tell
        // where the clock lands.
        StatusClockHook.rightContainer.addView(new TextView(context));
        TextView clock = new TextView(context);
        // The id goes on the view and into clockViewId in one step, so the two always agree.
        clock.setId(StatusClockHook.clockViewId = 7);
        StatusClockHook.clockView = clock;
        StatusClockHook.leftContainer.addView(clock);
        // Called after the static fields are set; the moveClock calls below rely on
        // centerContainer.
        StatusClockHook.createCenterContainer();

        StatusClockHook.moveClock(2);
        assertSame(StatusClockHook.centerContainer, clock.getParent());
        StatusClockHook.moveClock(3);
        // Mode 3 puts the clock first in the right container, ahead of the existing view, and
        // leaves the centre empty.
        assertEquals(0, StatusClockHook.rightContainer.indexOfChild(clock));
        assertEquals(0, StatusClockHook.centerContainer.getChildCount());
        StatusClockHook.moveClock(1);
        assertSame(StatusClockHook.leftContainer, clock.getParent());
        // Moving back to the left leaves the right container with only its original view.
        assertEquals(1, StatusClockHook.rightContainer.getChildCount());

        // TIME_12_24 is changed between asserts, so formatForMode must read it on each call.
        Settings.System.putString(context.getContentResolver(), Settings.System.TIME_12_24, "24");
        assertEquals(StatusClockHook.format24Mode2, StatusClockHook.formatForMode(2));
        assertEquals(StatusClockHook.format24Mode5, StatusClockHook.formatForMode(5));
        Settings.System.putString(context.getContentResolver(), Settings.System.TIME_12_24, "12");
        assertEquals(StatusClockHook.format12Mode2, StatusClockHook.formatForMode(2));
        // Mode 1 yields an empty format.
        assertEquals("", StatusClockHook.formatForMode(1));
    }
}
