/*
 * Checks that SystemUiHooks.applyPreferences, given a colour int under one key, records a single
 * resource replacement. The replacement's target is not found, and its DrawableLoader builds a
 * ColorDrawable of that colour. A resource lookup then throws.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.content.res.Resources;
import android.content.res.XResources;
import android.graphics.drawable.ColorDrawable;

import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedBridge;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemUiHooksTest {

    @Test
    public void workflowBarColourReplacesTheBarDrawableSystemWide() throws Throwable {
        // Cleared so that the single-request check counts only this call.
        XposedBridge.clearRequests();
        XSharedPreferences prefs = ModulePrefs.of(e -> e.putInt("40.26.23.2.36.5.2.2.31.61.7.11.57.6.43.30.49.31.52.16.16.24.39.8.62.0.4.56.7.23", 0xFF224466));
        // The NotFoundException comes after the replacement is recorded, so the request can still
        // be inspected.
        assertThrows(Resources.NotFoundException.class, () -> SystemUiHooks.applyPreferences(prefs));

        List<XposedBridge.Request> requests = XposedBridge.requests();
        assertEquals(1, requests.size());
        assertEquals(":/40.26.23.2.36.5.2.2.31.61.7.11.57.22.35.54.0.0.52.24.2.7.29.28.19.6.24.39.13.1", requests.get(0).target);
        assertFalse(requests.get(0).found);
        XResources res = new XResources(RuntimeEnvironment.getApplication().getResources());
        // The loader is called directly with id 0 to get the drawable it builds.
        ColorDrawable bar = (ColorDrawable) ((XResources.DrawableLoader) requests.get(0).callback).newDrawable(res, 0);
        assertEquals(0xFF224466, bar.getColor());
    }
}
