/*
 * Drives the settings screen end to end. A checkbox row, the colour dialog and a numeric text row
 * are set through their UI, the pending writes are flushed, and a fresh XSharedPreferences reads
 * the same file the way the module does. Each installer then runs against those preferences.
 * HookInstaller3 must record a DO_NOTHING replacement, OverrideHooks must report a width of 56,
 * and SystemUiHooks must record a drawable loader that yields the chosen colour.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.AlertDialog;
import android.app.QueuedWork;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.content.res.XResources;
import android.graphics.drawable.ColorDrawable;
import android.preference.EditTextPreference;
import android.widget.EditText;
import android.widget.Switch;

import de.robv.android.xposed.XC_MethodReplacement;
import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import it.cysavia.g3_tweaksbox.R;
import it.cysavia.g3_tweaksbox.SettingsActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Rows of the settings screen set as a user does, read back by the module's own readers. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRowsTest {

    static final String RECEIVER_BLOCK = "34.28.16.10.32.0.4.60.2.58.11.4.10.24.34.5.1.14.50.28.13.12.29.24.8.14.14.38";
    static final String PRESSED_BACKGROUND = "40.26.23.2.36.5.2.2.31.61.7.11.57.6.43.30.49.31.52.16.16.24.39.8.62.0.4.56.7.23";
    static final String NAVBAR_WIDTH = "40.20.21.9.35.30.62.11.14.61.15.13.18.43.40.8.0.11";

    @Test
    public void checkBoxColourAndNumberReachTheModuleAsItReadsThem() throws Throwable {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // One click toggles the checkbox row; HookInstaller3 below must then record its
        // replacement.
        activity.findPreference(RECEIVER_BLOCK).performClick(activity.getPreferenceScreen());

        activity.findPreference(PRESSED_BACKGROUND).performClick(activity.getPreferenceScreen());
        // Idles so the colour dialog is showing before it is fetched.
        ShadowLooper.idleMainLooper();
        AlertDialog colour = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Switch) colour.findViewById(R.id.switch_stock)).setChecked(false);
        ((EditText) colour.findViewById(R.id.editColorCode)).setText("#224466");
        // The typed code is applied with the stock switch off and then saved with OK;
        // SystemUiHooks later reads it back as the opaque 0xFF224466.
        colour.findViewById(R.id.buttonColorCode).performClick();
        colour.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        EditTextPreference width = (EditTextPreference) activity.findPreference(NAVBAR_WIDTH);
        width.performClick(activity.getPreferenceScreen());
        // The row stores this text, which OverrideHooks later reads back as the float 56.
        width.getEditText().setText("56");
        ((AlertDialog) width.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Flushes any pending asynchronous preference writes so the file is complete before it is
        // read.
        QueuedWork.waitToFinish();
        // Points the reader at the activity's own shared_prefs folder, where the screen wrote its
        // values.
        System.setProperty("xposed.prefs.dir", new File(activity.getDataDir(), "shared_prefs").getPath());
        XSharedPreferences prefs = new XSharedPreferences(activity.getPackageName());

        // Cleared so that index 0 is this installer's first request.
        XposedBridge.clearRequests();
        // The lookup fails after the first request is recorded, and that request carries
        // DO_NOTHING.
        assertThrows(XposedHelpers.ClassNotFoundError.class, () -> HookInstaller3.installHooks(prefs, activity.getClassLoader()));
        assertSame(XC_MethodReplacement.DO_NOTHING, XposedBridge.requests().get(0).callback);

        OverrideHooks.installHooks(prefs, activity.getClassLoader());
        // getSizeValue(true) must return the saved width as a float.
        assertEquals(56f, OverrideHooks.getSizeValue(true), 0f);

        // Cleared again so that index 0 belongs to SystemUiHooks.
        XposedBridge.clearRequests();
        assertThrows(Resources.NotFoundException.class, () -> SystemUiHooks.applyPreferences(prefs));
        XResources res = new XResources(activity.getResources());
        // The loader is called directly with id 0 to get the drawable it builds.
        ColorDrawable background = (ColorDrawable) ((XResources.DrawableLoader) XposedBridge.requests().get(0).callback).newDrawable(res, 0);
        assertEquals(0xFF224466, background.getColor());
    }
}
