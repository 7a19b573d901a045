package it.cysavia.g3_tweaksbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.QueuedWork;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.EditTextPreference;
import android.support.v4.a.a;

import de.robv.android.xposed.XSharedPreferences;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

    private void click(String key) {
        activity.findPreference(key).performClick(activity.getPreferenceScreen());
    }

    @Test
    public void rebootToggleShowsItsNotice() {
        click(SettingsActivity.KEY_RESOURCES);
        assertEquals(activity.getString(R.string.reboot_to_apply_settings), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toggleDisablesAndEnablesItsPickersAndTheModuleReadsIt() {
        click(SettingsActivity.KEY_ONE_COLOUR);
        assertFalse(activity.findPreference(SettingsActivity.KEY_DIVIDER_BACKGROUND).isEnabled());
        QueuedWork.waitToFinish();
        System.setProperty("xposed.prefs.dir", new File(activity.getDataDir(), "shared_prefs").getPath());
        assertTrue(new XSharedPreferences(activity.getPackageName()).getBoolean(SettingsActivity.KEY_ONE_COLOUR, false));

        click(SettingsActivity.KEY_ONE_COLOUR);
        assertTrue(activity.findPreference(SettingsActivity.KEY_ICON_BACKGROUND).isEnabled());
    }

    @Test
    public void liveSettingIsBroadcastToTheModuleAfterTheDelay() {
        click(SettingsActivity.KEY_WIDGET_OPTION);
        ShadowLooper.idleMainLooper(SettingsActivity.BROADCAST_DELAY, TimeUnit.MILLISECONDS);
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        assertEquals(a.BKsxszdHEb(new int[]{}), sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void longPressTimeoutUnder250OrEmptyIsRefused() {
        EditTextPreference timeout = (EditTextPreference) activity.findPreference(SettingsActivity.KEY_LONG_PRESS);
        for (String refused : new String[]{"100", ""}) {
            ShadowToast.reset();
            click(SettingsActivity.KEY_LONG_PRESS);
            timeout.getEditText().setText(refused);
            ((AlertDialog) timeout.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(activity.getString(R.string.invalid_longpresstimeout_message), ShadowToast.getTextOfLatestToast());
            assertEquals("500", timeout.getText());
        }
    }

    @Test
    public void backupWritesTheFileAndRestoreBringsItBack() throws Exception {
        String name = activity.getPackageName();
        File prefsFile = new File(activity.getFilesDir() + a.BKsxszdHEb(new int[]{118, 78, 90, 81, 49, 4, 0, 17, 14, 48, 55, 21, 20, 17, 34, 26, 65}) + name);
        File backup = new File(Environment.getExternalStorageDirectory() + a.BKsxszdHEb(new int[]{118, 50, 67, 52, 22, 27, 4, 2, 0, 39, 42, 10, 30, 78, 38, 8, 13, 4, 51, 5, 89}) + name);
        Files.writeString(prefsFile.toPath(), "saved");

        shadowOf(activity).clickMenuItem(SettingsActivity.MENU_BACKUP);
        assertEquals("saved", Files.readString(backup.toPath()));

        Files.writeString(prefsFile.toPath(), "changed");
        shadowOf(activity).clickMenuItem(SettingsActivity.MENU_RESTORE);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("saved", Files.readString(prefsFile.toPath()));
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void licenceCheckRefusesAndStoresNoKey() throws Exception {
        File licence = new File(Environment.getExternalStorageDirectory() + a.BKsxszdHEb(new int[]{118, 50, 67, 52, 22, 27, 4, 2, 0, 39, 42, 10, 30, 78, 40, 0, 13, 10, 40, 6, 6, 82, 46, 5, 2}));
        Files.writeString(licence.toPath(), "=c2VlZA==\n42.28.0.14.44.31.4=c2VlZA==\n");
        SettingsActivity started = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SharedPreferences prefs = started.getPreferenceManager().getSharedPreferences();
        assertFalse(prefs.contains(a.BKsxszdHEb(new int[]{})));
        assertFalse(new ConfigVerifier().saveVerifiedKey(prefs));
    }
}
