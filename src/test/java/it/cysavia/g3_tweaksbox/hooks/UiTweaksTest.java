/*
 * Exercises UiTweaks under Robolectric and the Xposed test doubles: hook installation with the
 * switch off, the TextRestoreWatcher that swaps a label's text for a saved one once Wi-Fi is
 * connected, the pressed-state setup, and the bitmap tint. UiTweaks.prefs is a static field, so
 * each test that relies on it assigns its own value before calling code that reads it. The
 * recorded XposedBridge requests are cleared before every test so that the request counts start at
 * zero.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.XResources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.a.a;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class UiTweaksTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void clear() {
        XposedBridge.clearRequests();
    }

    @Test
    public void switchedOffItHooksOnlyThePanelLayoutForAColorSet() {
        // The empty-named boolean is stored false and one colour is stored; no other key is
        // present.
        XSharedPreferences prefs = ModulePrefs.of(e -> e
                .putBoolean("", false)
                .putInt("40.26.23.2.36.5.2.2.31.61.7.11.57.6.43.30.49.31.52.16.16.24.39.8.62.0.4.56.7.23", 0xff112233));
        UiTweaks.initHooks(prefs, context.getClassLoader());
        // With that setting off, initHooks must record no method hook at all.
        assertTrue(XposedBridge.requests().isEmpty());

        XC_InitPackageResources.InitPackageResourcesParam resParam = new XC_InitPackageResources.InitPackageResourcesParam();
        resParam.res = new XResources(context.getResources());
        // The panel layout is absent from the test app, so the hook is recorded and then its
        // lookup throws; any RuntimeException is swallowed so the request can still be checked.
        try {
            UiTweaks.initResources(prefs, resParam);
        } catch (RuntimeException notFound) {
        }
        List<XposedBridge.Request> requests = XposedBridge.requests();
        assertEquals(1, requests.size());
        assertEquals(":/53.1.2.31.55.31.62.1.10.38.55.11.9.0.45.15.7.12.39.1.10.4.44.51.19.12.28", requests.get(0).target);
        assertTrue(requests.get(0).callback instanceof BackgroundColorHook);
    }

    @Test
    public void labelTextIsRestoredOnceTheWifiNameIsKnown() {
        UiTweaks.prefs = ModulePrefs.of(e -> e
                .putString("37.0.16.31.45.1.62.19.10.58.13.9.57.23.37.27.28.6.35.7.60.7.35.14.4.15", "Lab"));
        TextView label = new TextView(context);
        // The watcher is attached before the first setText, so every later text change passes
        // through it.
        label.addTextChangedListener(new TextRestoreWatcher(label));

        // With Wi-Fi reported as disconnected, the watcher must leave the text that was set.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        label.setText("Carrier");
        assertEquals("Carrier", label.getText().toString());

        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("Home");
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // Now Wi-Fi is connected with the SSID Home, and the same setText must be replaced by the
        // saved text.
        label.setText("Carrier");
        // the saved text with its wifi-name placeholder filled in
        assertEquals("Lab".replace(a.BKsxszdHEb(new int[0]), "Home"), label.getText().toString());
        // Empty text must stay empty even while connected, so clearing the label is not undone.
        label.setText("");
        assertEquals("", label.getText().toString());
    }

    @Test
    public void aNormalColourAloneStillGivesTheButtonItsPressedStates() {
        UiTweaks.prefs = ModulePrefs.of(e -> e
                .putInt("54.20.13.14.46.51.18.6.31.32.1.11.1.22.49.29.26.0.40.42.1.10.33.7.6.17.4.33.6.1.5.27.40.6.28", Color.BLUE));
        // A plain Object has none of the fields the method reads. Ending in NoSuchFieldError shows
        // that a normal colour with no other setting is enough to get past any early return.
        XC_MethodHook.MethodHookParam param = new XC_MethodHook.MethodHookParam();
        param.thisObject = new Object();
        // the stock pressed drawable and the colour go to the button the hooked object holds (a hidden field)
        assertThrows(NoSuchFieldError.class, () -> UiTweaks.applyPressedStates(param));
    }

    @Test
    public void tintShiftsAPixelNearTheAccentByTheAccentsHueDistance() {
        // A single ARGB_8888 pixel keeps the check to one hue value.
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, Color.rgb(40, 200, 150));
        float[] pixel = new float[3];
        float[] accent = new float[3];
        float[] tinted = new float[3];
        Color.colorToHSV(Color.rgb(40, 200, 150), pixel);
        Color.colorToHSV(-14820392, accent);
        Color.colorToHSV(UiTweaks.tintBitmap(bitmap, Color.GREEN).getPixel(0, 0), tinted);
        // Expected hue = pixel hue − accent hue + 120, where 120 is the hue of Color.GREEN, the
        // colour asked for. The pixel rgb(40, 200, 150) has hue 60 × ((150 − 40) / 160 + 2) =
        // 161.25. The 0.5 tolerance absorbs rounding to 8-bit channels.
        assertEquals(pixel[0] - accent[0] + 120f, tinted[0], 0.5f);
    }
}
