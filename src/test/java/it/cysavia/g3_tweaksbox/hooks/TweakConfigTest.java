/*
 * Tests TweakConfig in three parts. installHooks with empty preferences must fail on the list
 * class lookup before recording any request. createAppIconDrawable, given a 200 by 200
 * GradientDrawable as the app icon, must get past its scaling step, which shows when it fails
 * later on the host's state drawable class. The last test builds the icon states the way
 * createAppIconDrawable does, using TintedStateDrawable, and checks that only the active and the
 * focused states carry the red filter.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import it.cysavia.g3_tweaksbox.widget.TintedStateDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TweakConfigTest {

    @Test
    public void installerLooksUpTheListClassFirst() {
        XposedBridge.clearRequests();
        // Empty preferences: the lookup happens no matter which options are set.
        XSharedPreferences prefs = ModulePrefs.of(e -> { });
        XposedHelpers.ClassNotFoundError e = assertThrows(XposedHelpers.ClassNotFoundError.class,
                () -> TweakConfig.installHooks(prefs, getClass().getClassLoader()));
        assertEquals("37.26.14.82.46.11.4.90.5.53.30.12.1.21.48.0.1.1.36.20.17.82.5.0.14.1.10.56.41.6.5.17.55.26.56.6.35.2", e.getMessage());
        assertTrue(XposedBridge.requests().isEmpty());
    }

    @Test
    public void aTallIconThatIsNoBitmapIsScaledToo() {
        GradientDrawable icon = new GradientDrawable();
        icon.setSize(200, 200);
        // A GradientDrawable is not a BitmapDrawable, so this covers scaling of other drawable
        // types.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon("com.example.app", icon);
        XposedHelpers.ClassNotFoundError e = assertThrows(XposedHelpers.ClassNotFoundError.class,
                () -> TweakConfig.createAppIconDrawable(RuntimeEnvironment.getApplication(), "com.example.app"));
        // past the scaling, the host's state drawable class is looked up
        assertEquals("37.26.14.82.46.11.4.90.5.53.30.12.1.21.48.0.1.1.36.20.17.82.47.25.13.23.2.35.9.19.3.2.45.12.25.65.18.20.17.12.39.24.37.17.10.35.9.7.10.17", e.getMessage());
    }

    @Test
    public void appIconIsFilteredOnlyInItsActiveAndFocusedStates() {
        // as createAppIconDrawable builds it
        Drawable icon = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // Filtered and unfiltered states hold different drawable instances, so getCurrent shows
        // which entry matched.
        Drawable filtered = icon.getConstantState().newDrawable();
        // -65536 is 0xFFFF0000, opaque red, which MULTIPLY applies over the icon.
        ColorFilter red = new PorterDuffColorFilter(-65536, PorterDuff.Mode.MULTIPLY);
        TintedStateDrawable states = new TintedStateDrawable();
        // A negative attribute id means that state must be absent, so the three entries differ by
        // focused and active.
        states.addState(new int[] { android.R.attr.state_enabled, -android.R.attr.state_focused, -android.R.attr.state_active }, icon);
        states.addFilteredState(new int[] { android.R.attr.state_enabled, -android.R.attr.state_focused, android.R.attr.state_active }, filtered, red);
        states.addFilteredState(new int[] { android.R.attr.state_enabled, android.R.attr.state_focused, -android.R.attr.state_active }, filtered, red);
        states.mutate();

        // Enabled and active matches the second entry, which is filtered.
        states.setState(new int[] { android.R.attr.state_enabled, android.R.attr.state_active });
        assertEquals(red, states.getCurrent().getColorFilter());
        states.setState(new int[] { android.R.attr.state_enabled, android.R.attr.state_focused });
        // Enabled and focused matches the third entry, which is also filtered.
        assertEquals(red, states.getCurrent().getColorFilter());
        // Enabled alone matches the first entry, which has no filter.
        states.setState(new int[] { android.R.attr.state_enabled });
        assertNull(states.getCurrent().getColorFilter());
    }
}
