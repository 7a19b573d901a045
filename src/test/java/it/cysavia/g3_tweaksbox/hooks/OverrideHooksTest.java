/*
 * Tests OverrideHooks with a layout option saved as a string. The dialog test shows the grid-size
 * chooser on a real activity, checks its eight entries and closes it with the negative button. The
 * override test attaches ArgumentOverrideHook to Point.set, where a saved "7" turns a requested 4
 * by 4 into 7 by 6. The install test shows that "3" records nothing and raises no error, while "5"
 * records one request before a class lookup fails.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Point;

import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OverrideHooksTest {

    /**
     * Every value below is stored under this key as a string, not an int.
     */
    private static final String LAYOUT_OPTION = "37.0.16.31.45.1.62.4.25.61.12.58.9.26.27.1.1.2.35.6.0.25.39.9.15";

    @Before
    public void setUp() {
        // Each test starts with no recorded requests, so the size checks count only its own.
        XposedBridge.clearRequests();
    }

    @Test
    public void gridSizeDialogOffersTheEightGridsAndCancels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OverrideHooks.showGridSizeDialog(activity, new Object());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The list must hold exactly eight grid choices.
        assertEquals(8, dialog.getListView().getCount());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Dismissal runs through the main looper, so the looper is drained before the check.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void gridOfTheSavedLayoutOptionReplacesTheRequestedOne() throws Throwable {
        OverrideHooks.prefs = ModulePrefs.of(e -> e.putString(LAYOUT_OPTION, "7"));
        Method setGrid = Point.class.getMethod("set", int.class, int.class);
        // Attached to Point.set so that the argument rewrite can be seen on a plain object.
        XposedBridge.hookMethod(setGrid, new ArgumentOverrideHook());

        Point grid = new Point();
        XposedBridge.handleHookedMethod(setGrid, grid, new Object[] {4, 4});
        // With "7" saved, the 4, 4 arguments become 7, 6, so both values come from the option and
        // not from the call.
        assertEquals(new Point(7, 6), grid);
    }

    @Test
    public void installHooksAsksForTheGridOverrideUnlessTheStockLayoutIsSaved() {
        // "3" must return before any lookup; a throw here, outside a try, would fail the test.
        OverrideHooks.installHooks(ModulePrefs.of(e -> e.putString(LAYOUT_OPTION, "3")), RuntimeEnvironment.getApplication().getClassLoader());
        assertTrue(XposedBridge.requests().isEmpty());

        try {
            OverrideHooks.installHooks(ModulePrefs.of(e -> e.putString(LAYOUT_OPTION, "5")), RuntimeEnvironment.getApplication().getClassLoader());
            fail();
        } catch (XposedHelpers.ClassNotFoundError expected) {
        }
        XposedBridge.Request request = XposedBridge.requests().get(0);
        // Exactly one request is recorded before the lookup fails.
        assertEquals(1, XposedBridge.requests().size());
        assertEquals("37.26.14.82.46.11.4.90.7.53.29.11.5.28.33.27.92.65.10.20.22.5.33.4.4.17.38.59.12.0.10"
                + "#51.5.7.10.54.9.54.12.25.63.27.21.7.23.33.37.15.22.41.0.23.40.39.0.13.16", request.target);
        assertTrue(request.callback instanceof ArgumentOverrideHook);
    }
}
