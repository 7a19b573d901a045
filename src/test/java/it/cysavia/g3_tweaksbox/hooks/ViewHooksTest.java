/*
 * Checks ViewHooks in two ways. An ImageLoadTask's finished bitmap must become the background of
 * the ImageView the hooks hold. The constructor and hookIntMethod must each record their hook
 * request before failing on a class that the test class loader lacks.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewHooksTest {

    @Test
    public void blurredImageBecomesThePanelBackground() {
        // With no settings stored, the constructor completes here, unlike the second test where it
        // reaches a missing class. imageView is assigned directly, so the task has a view without
        // any hooked layout.
        ViewHooks hooks = new ViewHooks(ModulePrefs.of(e -> { }), getClass().getClassLoader());
        hooks.imageView = new ImageView(RuntimeEnvironment.getApplication());
        Bitmap blurred = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);

        // onPostExecute is called directly, skipping the background thread, so only the hand-off
        // of the result is tested.
        hooks.new ImageLoadTask(hooks.imageView).onPostExecute(blurred);

        // assertSame requires the very bitmap that was passed in to back the BitmapDrawable.
        assertSame(blurred, ((BitmapDrawable) hooks.imageView.getBackground()).getBitmap());
    }

    @Test
    public void installerAsksForTheTouchBlurAndThemeHooks() {
        XposedBridge.clearRequests();
        XSharedPreferences prefs = ModulePrefs.of(e -> e.putString("", "on")
                .putString("53.12.16.31.39.1.20.10.52.32.0.0.11.17", "theme"));
        try {
            new ViewHooks(prefs, getClass().getClassLoader());
            fail("the hidden panel class can't be found here");
        } catch (XposedHelpers.ClassNotFoundError expected) {
        }
        try {
            ViewHooks.hookIntMethod(prefs, getClass().getClassLoader());
            fail("the hidden slide class can't be found here");
        } catch (XposedHelpers.ClassNotFoundError expected) {
        }

        List<XposedBridge.Request> requests = XposedBridge.requests();
        // Exactly two requests in call order: the constructor's TouchBlurHook, then
        // hookIntMethod's PackageContextHook.
        assertEquals(2, requests.size());
        assertTrue(requests.get(0).callback instanceof TouchBlurHook);
        assertTrue(requests.get(1).callback instanceof PackageContextHook);
    }
}
