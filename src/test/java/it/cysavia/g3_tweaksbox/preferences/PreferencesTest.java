/*
 * Drives the settings screen under Robolectric. Each test builds SettingsActivity, clicks a
 * preference row to open its dialog, acts on the dialog's views, then checks the shared
 * preferences, the row's summary or icon, a toast, or a change listener. start() must run first,
 * because open(), openWheel() and the prefs checks use the activity and store it sets. Each helper
 * step idles the main looper, so posted work and dialog callbacks finish before the next
 * assertion. App lists load through an AsyncTask executor that is replaced to run at once.
 */
package it.cysavia.g3_tweaksbox.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;

import com.larswerkman.holocolorpicker.ColorPicker;

import it.cysavia.g3_tweaksbox.R;
import it.cysavia.g3_tweaksbox.SettingsActivity;
import it.cysavia.g3_tweaksbox.hooks.StatusClockHook;
import it.cysavia.g3_tweaksbox.widget.KeyboardRelativeLayoutAdapter;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The custom preferences as the settings screen shows them; keys as preferences.xml writes them. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    static final String SWITCH_COLOURS = "55.0.10.8.41.31.4.23.31.61.6.2.21.43.48.30.11.14.45.6.60.14.44.13.3.15.14";
    static final String DIVIDER_COLOUR = "47.22.12.5.29.24.4.27.31.11.10.16.18.0.43.7.13.0.42.26.17";
    static final String ICON_BACKGROUND = "53.1.2.31.55.31.3.2.25.11.30.10.10.1.41.12.29.3.47.17.6.25.29.28.0.13.14.56";
    static final String RAM_APP = "39.26.16.27.29.30.4.0.14.58.28.58.5.24.33.8.28.14.42.25.60.7.45.2.6.60.10.36.24";
    static final String LONG_PRESS_BACK = "36.20.0.0.32.25.21.23.4.58.55.9.9.26.35.54.15.12.50.28.12.5";
    static final String THEME = "53.12.16.31.39.1.20.10.52.32.0.0.11.17";
    static final String VOLUME_SKIP = "53.30.10.27.54.30.0.0.0.11.31.12.18.28.50.6.2.26.43.16.8.14.59.31";

    private SettingsActivity activity;
    private SharedPreferences prefs;

    @Before
    public void loadAppListsAtOnce() {
        // Runnable::run makes each AsyncTask's background work run synchronously on the calling
        // thread, so an app list is filled before its dialog is used.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private void start() {
        // setup() takes the activity through create, start and resume, so the preference screen
        // exists before findPreference is called.
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        prefs = activity.getPreferenceManager().getSharedPreferences();
    }

    private Dialog open(String key) {
        // performClick needs the screen that holds the preference; idling the looper lets the
        // dialog show, and getLatestDialog then returns it.
        activity.findPreference(key).performClick(activity.getPreferenceScreen());
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    private void pick(Dialog dialog, int position) {
        // App picker dialogs have their own ApplistView; a plain list preference dialog has none,
        // so its AlertDialog list view is used instead.
        ListView apps = dialog.findViewById(R.id.ApplistView), list = apps != null ? apps : ((AlertDialog) dialog).getListView();
        // The row view is null, so the click handlers must work from position and id; the position
        // is passed as both.
        list.performItemClick(null, position, position);
        ShadowLooper.idleMainLooper();
    }

    private void ok(Dialog dialog) {
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    // a colour picker opens on the stock colour; the stock switch off shows the wheel
    private Dialog openWheel(String key) {
        Dialog dialog = open(key);
        ((Switch) dialog.findViewById(R.id.switch_stock)).setChecked(false);
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private void touch(View view, int action, float x, float y) {
        // Builds a single-pointer event at (x, y) in the view's own coordinates, with downTime 0
        // and metaState 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void colourPickedOnTheWheelIsSavedAndItsListenerTold() {
        start();
        activity.findPreference(SWITCH_COLOURS).performClick(activity.getPreferenceScreen());
        Dialog dialog = openWheel(DIVIDER_COLOUR);
        ColorPicker wheel = dialog.findViewById(R.id.picker);
        // the ring runs 26dp inside the wheel's edge (its thickness and pointer halo)
        float centre = wheel.getWidth() / 2f, ring = centre - 26 * wheel.getResources().getDisplayMetrics().density;
        // With density d and width w, the drag starts at the top of the ring (y = 26d) and ends at
        // its right-hand point (x = w − 26d), a quarter turn around the wheel.
        touch(wheel, MotionEvent.ACTION_DOWN, centre, centre - ring);
        touch(wheel, MotionEvent.ACTION_MOVE, centre + ring, centre);
        touch(wheel, MotionEvent.ACTION_UP, centre + ring, centre);
        ok(dialog);

        // -69905 is the value the stock switch saves (see stockSwitchSavesTheStockValue), so the
        // drag must have moved the wheel off it.
        assertNotEquals(-69905, wheel.getColor());
        // The stored int must equal the wheel's final colour once OK is pressed.
        assertEquals(wheel.getColor(), prefs.getInt(DIVIDER_COLOUR, 0));
        assertEquals(activity.getString(R.string.reboot_dividercolor_reminder), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typedColourCodeIsSavedAndStockShowsItsIconAgain() {
        start();
        Dialog dialog = openWheel(ICON_BACKGROUND);
        // the code's hidden "#" prefix reads as "" here, so the typed text brings its own
        ((EditText) dialog.findViewById(R.id.editColorCode)).setText("#00FF00");
        // The apply button loads the typed code into the wheel; ok() then saves it.
        dialog.findViewById(R.id.buttonColorCode).performClick();
        ok(dialog);
        // A six-digit code carries no alpha, so it is stored as 0xFF00FF00, fully opaque.
        assertEquals(0xFF00FF00, prefs.getInt(ICON_BACKGROUND, 0));

        Preference row = activity.findPreference(ICON_BACKGROUND);
        // While a custom colour is set, the row icon must not be the stock drawable; switching
        // stock back on must restore it.
        assertNotEquals(R.drawable.icon_stock, shadowOf(row.getIcon()).getCreatedFromResId());
        dialog = open(ICON_BACKGROUND);
        ((Switch) dialog.findViewById(R.id.switch_stock)).setChecked(true);
        ok(dialog);
        assertEquals(R.drawable.icon_stock, shadowOf(row.getIcon()).getCreatedFromResId());
    }

    @Test
    public void wrongColourCodeShowsItsMessageAndKeepsTheColour() {
        start();
        Dialog dialog = openWheel(ICON_BACKGROUND);
        ColorPicker wheel = dialog.findViewById(R.id.picker);
        int before = wheel.getColor();
        ((EditText) dialog.findViewById(R.id.editColorCode)).setText("#00FF0");
        // Five hex digits is not a valid code, so the button must show the invalid-code toast and
        // leave the wheel's colour as it was.
        dialog.findViewById(R.id.buttonColorCode).performClick();
        assertEquals(activity.getString(R.string.invalid_color_code), ShadowToast.getTextOfLatestToast());
        assertEquals(before, wheel.getColor());
    }

    @Test
    public void stockSwitchSavesTheStockValue() {
        // commit() writes synchronously, so the colour is stored before start() builds the screen,
        // and the dialog opens with the stock switch off.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt(ICON_BACKGROUND, 0xFF0000FF).commit();
        start();
        Dialog dialog = open(ICON_BACKGROUND);
        Switch stock = dialog.findViewById(R.id.switch_stock);
        assertFalse(stock.isChecked());
        stock.setChecked(true);
        ok(dialog);
        // If the key were removed rather than set, getInt would return its default 0, so -69905 is
        // actually stored.
        assertEquals(-69905, prefs.getInt(ICON_BACKGROUND, 0));
    }

    @Test
    public void stockSwitchTellsItsListenerTheStockValue() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt(ICON_BACKGROUND, 0xFF0000FF).commit();
        start();
        Object[] told = {null};
        // The listener records the value it is offered and returns true when that value is not
        // null, so the change is allowed. told is an array so the lambda can write to it.
        activity.findPreference(ICON_BACKGROUND).setOnPreferenceChangeListener((preference, value) -> (told[0] = value) != null);
        Dialog dialog = open(ICON_BACKGROUND);
        ((Switch) dialog.findViewById(R.id.switch_stock)).setChecked(true);
        ok(dialog);
        // told[0] must be an Integer equal to -69905; a Long or a String of the same value would
        // not be equal.
        assertEquals(-69905, told[0]);
    }

    @Test
    public void keyboardShownWhenTheLayoutShrinksHidesTheWheelAndStockSwitch() {
        KeyboardRelativeLayoutAdapter layout = new KeyboardRelativeLayoutAdapter(RuntimeEnvironment.getApplication());
        String[] told = {null};
        layout.setKeyboardListener(new KeyboardRelativeLayoutAdapter.KeyboardVisibilityListener() {
            public void onKeyboardHidden() { told[0] = "hidden"; }
            public void onKeyboardShown() { told[0] = "shown"; }
        });
        // The width spec 0 is UNSPECIFIED. An exact height falling from 800 to 400 px must report
        // the keyboard as shown, and going back to 800 must report it hidden.
        layout.measure(0, View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.measure(0, View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        assertEquals("shown", told[0]);
        layout.measure(0, View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        assertEquals("hidden", told[0]);

        start();
        Dialog dialog = openWheel(ICON_BACKGROUND);
        // A new listener bound to the same preference acts on its open dialog.
        ColorPickerKeyboardListener keyboard = new ColorPickerKeyboardListener((ColorPreferencePicker) activity.findPreference(ICON_BACKGROUND));
        keyboard.onKeyboardShown();
        assertEquals(View.GONE, dialog.findViewById(R.id.switch_stock).getVisibility());
        keyboard.onKeyboardHidden();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.picker).getVisibility());
    }

    @Test
    public void switchRowReusedForAnotherSwitchLeavesTheFirstAsItWas() {
        start();
        // A null convertView makes getView build a fresh row bound to the volume-skip switch.
        View row = activity.findPreference(VOLUME_SKIP).getView(null, activity.getListView());
        CustomSwitchPreference other = new CustomSwitchPreference(activity, Robolectric.buildAttributeSet().build());
        other.setChecked(true);
        // Handing that row to another switch preference, which is checked, rebinds the row's
        // switch. The first preference's stored value must stay false.
        other.getView(row, activity.getListView());
        assertFalse(prefs.getBoolean(VOLUME_SKIP, false));
    }

    @Test
    public void appPickedIsSavedAndNamedAndTheNoAppRowClearsIt() {
        start();
        Preference picker = activity.findPreference(RAM_APP);
        // Row 1 must be this app itself; row 0 is the entry that clears the choice, saved as an
        // empty string.
        pick(open(RAM_APP), 1);
        assertEquals(activity.getPackageName(), prefs.getString(RAM_APP, null));
        assertEquals(activity.getString(R.string.apppicker_summary, activity.getString(R.string.app_name)), picker.getSummary());

        pick(open(RAM_APP), 0);
        assertEquals("", prefs.getString(RAM_APP, null));
        assertEquals(activity.getString(R.string.apppicker_summary_empty), picker.getSummary());
    }

    @Test
    public void listWithAppPickerSavesAnEntryOrThePickedApp() {
        start();
        // Row 3 of the list must save its entry value "7".
        pick(open(LONG_PRESS_BACK), 3);
        assertEquals("7", prefs.getString(LONG_PRESS_BACK, null));

        ListPreference list = (ListPreference) activity.findPreference(LONG_PRESS_BACK);
        // The last entry opens the app picker instead of saving a value. Row 0 of that picker is
        // this app, unlike the app picker preference above, where row 0 clears the choice.
        pick(open(LONG_PRESS_BACK), list.getEntries().length - 1);
        pick(ShadowDialog.getLatestDialog(), 0);
        assertEquals(activity.getPackageName(), prefs.getString(LONG_PRESS_BACK, null));
    }

    /**
     * Builds the screen and scans the list adapter for the clock style row, returning its entries;
     * set the 24-hour format before calling it, because the entries differ with it.
     */
    private CharSequence[] clockStyles() {
        start();
        for (int i = 0; i < activity.getListView().getAdapter().getCount(); i++)
            if (activity.getListView().getAdapter().getItem(i) instanceof ClockStyleListPreference)
                return ((ListPreference) activity.getListView().getAdapter().getItem(i)).getEntries();
        throw new AssertionError("no clock style row");
    }

    @Test
    public void clockStylesShowTheTwelveHourFormats() {
        ShadowSettings.set24HourTimeFormat(false);
        CharSequence[] styles = clockStyles();
        assertEquals(6, styles.length);
        assertEquals(DateFormat.format(StatusClockHook.format12Mode2, Calendar.getInstance()).toString(), styles[1].toString());
    }

    @Test
    public void clockStylesShowTheTwentyFourHourFormats() {
        ShadowSettings.set24HourTimeFormat(true);
        CharSequence[] styles = clockStyles();
        assertEquals(activity.getString(R.string.array_clockstyle_stock), styles[0].toString());
        assertEquals("3.48.80.0.41.73.12.14", styles[1].toString());
    }

    @Test
    public void themePickedIsSavedAsPackageAndSource() {
        // This ResolveInfo is registered for the intent that the theme picker must query; its
        // package name and source dir are what get saved.
        ResolveInfo theme = new ResolveInfo();
        theme.activityInfo = new ActivityInfo();
        theme.activityInfo.packageName = "org.example.theme";
        theme.activityInfo.applicationInfo = new ApplicationInfo();
        theme.activityInfo.applicationInfo.nonLocalizedLabel = "Dark";
        theme.activityInfo.applicationInfo.sourceDir = "/data/app/theme.apk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(""), theme);
        start();
        pick(open(THEME), 1);
        // The package name and the source path are joined with nothing between them:
        // "org.example.theme" + "/data/app/theme.apk".
        assertEquals("org.example.theme/data/app/theme.apk", prefs.getString(THEME, null));
    }
}
