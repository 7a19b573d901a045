/*
 * Checks WindowThemeHook's installation and its action bar hook. The constructor records one
 * unfound hook request on Activity and then throws NoSuchMethodError. install() recovers the
 * WindowThemeHook from the owner field of the recorded callback. The second test hooks a real
 * ActionBar's setBackgroundDrawable with ActionBarBackgroundHook and checks that a ColorDrawable
 * passed in reaches the bar's container as a SolidColorDrawable of the same colour.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import it.cysavia.g3_tweaksbox.common.SolidColorDrawable;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WindowThemeHookTest {

    @Before
    public void clearHooks() {
        XposedBridge.clearRequests();
    }

    private WindowThemeHook install(XSharedPreferences prefs) {
        // The constructor never returns, so no instance comes back from it; the object has to be
        // taken from the callback instead.
        assertThrows(NoSuchMethodError.class, () -> new WindowThemeHook(prefs));
        List<XposedBridge.Request> requests = XposedBridge.requests();
        assertEquals(1, requests.size());
        assertEquals("android.app.Activity#", requests.get(0).target);
        // found is false, which matches the NoSuchMethodError above.
        assertFalse(requests.get(0).found);
        // The owner field is read by reflection. Its constructor did not finish, so any field it
        // would assign after the hook request keeps its default value.
        return (WindowThemeHook) XposedHelpers.getObjectField(requests.get(0).callback, "owner");
    }

    @Test
    public void installerHooksTheActivityFirst() {
        // With no settings stored, enabled is false.
        assertFalse(install(ModulePrefs.of(e -> { })).enabled);
    }

    @Test
    public void actionBarTakesTheSolidColourOfTheBackgroundAnAppSets() throws Throwable {
        WindowThemeHook owner = install(ModulePrefs.of(e -> e.putBoolean("", true)));
        ActionBar bar = Robolectric.buildActivity(Activity.class).setup().get().getActionBar();
        Method setBackground = bar.getClass().getMethod("setBackgroundDrawable", Drawable.class);
        // handleHookedMethod then drives the call through this registered hook, as a real
        // invocation would.
        XposedBridge.hookMethod(setBackground, new ActionBarBackgroundHook(owner));

        XposedBridge.handleHookedMethod(setBackground, bar, new Object[] { new ColorDrawable(0xFF884422) });
        // The bar exposes no getter for the drawable it shows, so its container's mBackground
        // field is read by reflection.
        Drawable shown = (Drawable) XposedHelpers.getObjectField(XposedHelpers.getObjectField(bar, "mContainerView"), "mBackground");
        assertTrue(shown instanceof SolidColorDrawable);
        assertEquals(0xFF884422, ((ColorDrawable) shown).getColor());
    }
}
