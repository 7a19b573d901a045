package it.cysavia.g3_tweaksbox.hooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XResources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.ImageView;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.callbacks.XC_InitPackageResources;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FrameworkHooksTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void clearHooks() {
        XposedBridge.clearRequests();
    }

    @Test
    public void resourcesAreReplacedOnlyWithoutAChosenMode() {
        XC_InitPackageResources.InitPackageResourcesParam resParam = new XC_InitPackageResources.InitPackageResourcesParam();
        resParam.res = new XResources(app.getResources());
        XSharedPreferences modeChosen = ModulePrefs.of(e -> e.putString("37.29.2.5.37.9.62.20.2.50.1.4.8.16.55.0.9.1.39.25.60.2.33.3.15.60.24.49.28", "100"));
        FrameworkHooks.initResources(modeChosen, resParam, app.getPackageResourcePath());
        assertTrue(XposedBridge.requests().isEmpty());

        XSharedPreferences noMode = ModulePrefs.of(e -> { });
        assertThrows(Resources.NotFoundException.class, () -> FrameworkHooks.initResources(noMode, resParam, app.getPackageResourcePath()));
        List<XposedBridge.Request> requests = XposedBridge.requests();
        assertEquals(1, requests.size());
        assertEquals(":/", requests.get(0).target);
        assertEquals(false, requests.get(0).callback);
        assertFalse(requests.get(0).found);
    }

    @Test
    public void tintHooksColourTheirImageViews() throws Throwable {
        ImageView argument = new ImageView(app);
        XC_MethodHook.MethodHookParam call = new XC_MethodHook.MethodHookParam();
        call.args = new Object[] { argument };
        new ImageTintHook(0xFF3366CC).afterHookedMethod(call);
        assertEquals(new PorterDuffColorFilter(0xFF3366CC, PorterDuff.Mode.SRC_ATOP), argument.getColorFilter());

        ImageView created = new ImageView(app);
        call.thisObject = created;
        new MultiplyTintHook(0xFF996633).afterHookedMethod(call);
        assertEquals(new PorterDuffColorFilter(0xFF996633, PorterDuff.Mode.MULTIPLY), created.getColorFilter());
    }
}
