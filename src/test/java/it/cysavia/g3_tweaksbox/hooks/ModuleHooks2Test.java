/*
 * Tests two ModuleHooks2 entry points, each with one boolean option on. Each expects exactly one
 * recorded request even when the call ends in a lookup error. hookResources must replace a
 * resource with a forwarder to the module's own qmemo icon, checked down to its centre pixel.
 * hookPackage must record a hook whose target was not found; the test then attaches that callback
 * to TextView.setMaxLines to show which values it lets through.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.res.Resources;
import android.content.res.XResForwarder;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import it.cysavia.g3_tweaksbox.R;

import java.io.File;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModuleHooks2Test {

    @Test
    public void qmemoButtonTakesTheModulesIcons() {
        try {
            // The lookup error is swallowed because only the request recorded before it is
            // checked.
            ModuleHooks2.hookResources(HookTestSetup.prefs("52.16.19.7.35.15.4.60.26.33.1.6.13.25.33.4.1.48.36.0.23.31.45.2.62.20.2.32.0.58.21.17.37.27.13.7", true),
                    HookTestSetup.resParam(), new File("target/resources.ap_").getAbsolutePath());
        } catch (Resources.NotFoundException hiddenName) {
        }
        XposedBridge.Request request = HookTestSetup.onlyRequest();
        assertEquals(":/53.16.23.31.43.2.6.60.9.33.28.17.9.26.27.10.1.2.36.28.13.10.54.5.14.13.52.61.11.10.8.43.53.4.11.2.41.42.13.4.48.1.0.15", request.target);
        XResForwarder icon = (XResForwarder) request.callback;
        // The forwarder must carry the module's own resource id.
        assertEquals(R.drawable.setting_button_combination_icon_qmemo_normal, icon.getId());
        Bitmap bitmap = ((BitmapDrawable) icon.getResources().getDrawable(icon.getId(), null)).getBitmap();
        // The centre pixel at width/2, height/2 must be opaque grey 0xFF909090, so the drawable
        // really loads from the module's resources.
        assertEquals(0xFF909090, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    @Test
    public void stateFilterLetsOnlyStatesZeroAndOneThrough() throws Throwable {
        try {
            ModuleHooks2.hookPackage(HookTestSetup.prefs("46.28.7.14.29.14.0.23.31.49.26.28.21.21.50.12.28.48.40.26.23.2.36.5.2.2.31.61.7.11", true), getClass().getClassLoader());
        } catch (XposedHelpers.ClassNotFoundError hiddenName) {
        }
        XposedBridge.Request request = HookTestSetup.onlyRequest();
        // The target was not found, so the callback was recorded but not attached anywhere.
        assertFalse(request.found);
        Method setMaxLines = TextView.class.getMethod("setMaxLines", int.class);
        // Attaching the callback to a real method lets its filter run on ordinary calls.
        XposedBridge.hookMethod(setMaxLines, (XC_MethodHook) request.callback);
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        XposedBridge.handleHookedMethod(setMaxLines, view, new Object[]{1});
        // 4 is filtered out, so maxLines stays at the 1 set by the first call.
        XposedBridge.handleHookedMethod(setMaxLines, view, new Object[]{4});
        assertEquals(1, view.getMaxLines());
    }
}
