/*
 * Tests WidgetHooks' static state and its broadcast receiver. With settings stored, an intent
 * whose action is the module's preference key, followed by a screen-off intent carrying a colour,
 * must hide the stock panel view and show a SettingsWidget drawn in that colour. A second test
 * checks that hookResources records one layout hook before failing on the test app's resources.
 * Native graphics mode lets the widget's drawing be read back pixel by pixel.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.XResources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.callbacks.XC_InitPackageResources;

import it.cysavia.g3_tweaksbox.widget.SettingsWidget;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetHooksTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void settingsAndColourBroadcastsDriveTheWidget() {
        // prefs, panelView and settingsWidget are static fields of WidgetHooks that the receiver
        // reads, so they are set directly before any broadcast.
        WidgetHooks.prefs = ModulePrefs.of(e -> e
                .putBoolean("37.28.17.8.46.9.62.1.10.32.28.0.20.13.27.12.0.14.36.25.6", true)
                .putInt("37.28.17.8.46.9.62.1.10.32.28.0.20.13.27.10.1.3.41.7", -69905)
                .putBoolean("37.28.17.8.39.14.0.23.31.49.26.28.57.7.44.6.25.48.54.16.17.8.39.2.21.2.9.56.13", true)
                .putString("", "1"));
        WidgetHooks.panelView = new View(context);
        SettingsWidget widget = WidgetHooks.settingsWidget = new SettingsWidget(context);

        // The first intent carries only the action WidgetHooks.prefKey. The second is a screen-off
        // intent whose extra, keyed by WidgetHooks.layoutType, holds the colour.
        WidgetHooks.configReceiver.onReceive(context, new Intent(WidgetHooks.prefKey));
        // the colour is unset (-69905): the widget takes the colour that the broadcast carries
        WidgetHooks.configReceiver.onReceive(context,
                new Intent(Intent.ACTION_SCREEN_OFF).putExtra(WidgetHooks.layoutType, Color.GREEN));

        // After both broadcasts, the stock panel must be gone and the widget shown in its place.
        assertEquals(View.GONE, WidgetHooks.panelView.getVisibility());
        assertEquals(View.VISIBLE, widget.getVisibility());
        // measure(0, 0) passes UNSPECIFIED specs, so the 16 px width is the widget's own preferred
        // size.
        widget.measure(0, 0);
        assertEquals(16, widget.getMeasuredWidth());
        // RamBarModuleTest.drawn renders the view into a 16×16 bitmap; both the centre (8, 8) and
        // a point near the corner (1, 1) must be the broadcast green.
        Bitmap icon = RamBarModuleTest.drawn(widget, 16, 16);
        assertEquals(Color.GREEN, icon.getPixel(8, 8));
        assertEquals(Color.GREEN, icon.getPixel(1, 1));
    }

    @Test
    public void installerHooksTheStatusBarLayout() {
        // This class has no @Before that clears the requests, so this test clears them itself.
        XposedBridge.clearRequests();
        XC_InitPackageResources.InitPackageResourcesParam resParam = new XC_InitPackageResources.InitPackageResourcesParam();
        resParam.res = new XResources(context.getResources());
        try {
            // Even with empty preferences the layout hook is requested; the layout is absent from
            // the test app, so NotFoundException must follow the recording.
            WidgetHooks.hookResources(ModulePrefs.of(e -> { }), resParam);
            fail("the hidden layout can't be found here");
        } catch (Resources.NotFoundException expected) {
        }

        List<XposedBridge.Request> requests = XposedBridge.requests();
        assertEquals(1, requests.size());
        assertEquals(":/53.0.19.14.48.51.18.23.10.32.29.22.57.22.37.27", requests.get(0).target);
        assertTrue(requests.get(0).callback instanceof LayoutInflatedHook);
    }
}
