/*
 * Tests RamBarModule, whose hooks share static fields to build a used-against-total memory bar
 * inside a host view. The render test fills those statics by hand in a set order. preferences and
 * resParam come before ParamHook's after-callback. context, a MemInfoReader with planted values
 * and a main-looper Handler come before VisibilityHook's after-callback. It idles the looper,
 * reads the two labels and draws the bar into a bitmap to check where each colour ends. The
 * install test checks which hook each enabled option records.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.res.XResources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.FrameLayout;

import com.android.internal.util.MemInfoReader;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_InitPackageResources;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RamBarModuleTest {

    private static final String PRIMARY_ENABLED = "46.28.7.14.29.30.4.0.14.58.28.58.4.1.48.29.1.1.53";
    private static final String SECONDARY_ENABLED = "35.27.2.9.46.9.62.2.4.39.24.58.20.17.39.12.0.27.25.22.15.14.35.30.0.15.7";
    private static final String PRIMARY_COLOR = "52.16.0.14.44.24.62.17.10.57.10.4.20.43.39.6.2.0.52.42.22.24.39.8";
    private static final String SECONDARY_COLOR = "52.16.0.14.44.24.62.17.10.57.10.4.20.43.39.6.2.0.52.42.22.5.55.31.4.7";

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Measures and lays out the view at an exact size before drawing it into an ARGB_8888 bitmap
     * whose pixels can be read. Measure must precede layout, and layout must precede draw, or the
     * view has no size to draw at.
     */
    static Bitmap drawn(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void ramBarShowsUsedAgainstTotalMemoryInItsColours() throws Throwable {
        // Red for the used part and blue for the free part, as the pixel checks below expect.
        RamBarModule.preferences = ModulePrefs.of(e -> e.putInt(PRIMARY_COLOR, Color.RED).putInt(SECONDARY_COLOR, Color.BLUE));
        XC_InitPackageResources.InitPackageResourcesParam resParam = new XC_InitPackageResources.InitPackageResourcesParam();
        resParam.res = new XResources(context.getResources());
        RamBarModule.resParam = resParam;
        XC_MethodHook.MethodHookParam param = new XC_MethodHook.MethodHookParam();
        param.thisObject = new FrameLayout(context);
        // Runs with preferences and resParam already set; the later checks read the views through
        // RamBarModule's static fields.
        new ParamHook(false, false, true).afterHookedMethod(param);

        RamBarModule.context = context;
        RamBarModule.memInfoReader = new MemInfoReader();
        // mInfos is reached by reflection so that fixed kilobyte values take the place of the
        // reader's own.
        Field infos = MemInfoReader.class.getDeclaredField("mInfos");
        infos.setAccessible(true);
        long[] kb = (long[]) infos.get(RamBarModule.memInfoReader);
        // 4L << 20 kB is 4 GiB total and 1L << 20 kB is 1 GiB free, which gives 3 GiB used,
        // matching the 3L << 30 and 1L << 30 bytes in the label checks.
        kb[Debug.MEMINFO_TOTAL] = 4L << 20;
        kb[Debug.MEMINFO_FREE] = 1L << 20;
        // A main-looper handler lets idleMainLooper run whatever VisibilityHook posts.
        RamBarModule.handler = new Handler(Looper.getMainLooper());
        new VisibilityHook().afterHookedMethod(param);
        // Runs the posted update so the labels and the bar are filled before the asserts.
        ShadowLooper.idleMainLooper();

        assertEquals(Formatter.formatShortFileSize(context, 3L << 30), RamBarModule.foregroundText.getText().toString());
        assertEquals(Formatter.formatShortFileSize(context, 1L << 30), RamBarModule.backgroundText.getText().toString());
        // 4 px padding each side: the used three quarters end at x = 4 + 0.75 * 392 = 298
        Bitmap bar = drawn(RamBarModule.ramBar, 400, 40);
        // x = 290 and x = 306 lie 8 px either side of the 298 boundary, one in each colour.
        assertEquals(Color.RED, bar.getPixel(290, 6));
        assertEquals(Color.BLUE, bar.getPixel(306, 6));
    }

    @Test
    public void installerHooksTheBarOrHidesTheViewByPreference() {
        // Cleared so that the two calls below yield exactly two requests.
        XposedBridge.clearRequests();
        // Secondary first, so its request is at index 0.
        installExpectingMissingTarget(ModulePrefs.of(e -> e.putBoolean(SECONDARY_ENABLED, true)));
        installExpectingMissingTarget(ModulePrefs.of(e -> e.putBoolean(PRIMARY_ENABLED, true)));

        List<XposedBridge.Request> requests = XposedBridge.requests();
        assertEquals(2, requests.size());
        // The secondary option records a ParamHook; the primary option records a ViewHideHook
        // whose target was not found.
        assertTrue(requests.get(0).callback instanceof ParamHook);
        assertTrue(requests.get(0).target.endsWith("#41.27.37.2.44.5.18.11.34.58.14.9.7.0.33"));
        assertTrue(requests.get(1).callback instanceof ViewHideHook);
        assertFalse(requests.get(1).found);
    }

    /**
     * Each install must record its request and then end in a lookup error; returning normally
     * fails the test.
     */
    private void installExpectingMissingTarget(XSharedPreferences prefs) {
        try {
            RamBarModule.installHooks(prefs, getClass().getClassLoader());
            fail("the hidden target class can't be found here");
        } catch (XposedHelpers.ClassNotFoundError expected) {
        }
    }
}
