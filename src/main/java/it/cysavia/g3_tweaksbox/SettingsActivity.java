/*
 * Shows the module's settings screen and keeps it consistent. onCreate loads the preference XML
 * into a world-readable file, attaches a change listener to each switch, then sets each dependent
 * item's enabled state from the saved values. When the user flips a switch, the listeners call
 * back into the package-private setters here. They call reloadPreferences or refresh to notify the
 * hooked processes through a broadcast posted on handler one second later. The options menu offers
 * backup and a confirmed restore, and a successful restore relaunches the screen so the new file
 * is read.
 */
package it.cysavia.g3_tweaksbox;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.support.v4.a.a;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

/**
 * Deprecation is suppressed because PreferenceActivity's addPreferencesFromResource and
 * findPreference, and MODE_WORLD_READABLE, are used directly.
 */
@SuppressWarnings("deprecation")
public class SettingsActivity extends PreferenceActivity {
	// the keys under which the module reads these settings
	static final String KEY_GATE = a.BKsxszdHEb(new int[]{50,26,12,12,46,9,62,16,7,61,12,0,20,7,27,5,1,1,33,42,16,14,54,24,8,13,12,39});
	static final String KEY_PANEL_FLAG = a.BKsxszdHEb(new int[]{});
	static final String KEY_PANEL_VISIBILITY = a.BKsxszdHEb(new int[]{46,28,7,14,29,14,19,10,12,32,0,11,3,7,55,26,2,6,34,16,17});
	static final String KEY_SWITCH_COLOURS = a.BKsxszdHEb(new int[]{55,0,10,8,41,31,4,23,31,61,6,2,21,43,48,30,11,14,45,6,60,14,44,13,3,15,14});
	static final String KEY_SWITCH_SHARED = a.BKsxszdHEb(new int[]{55,0,10,8,41,31,4,23,31,61,6,2,21,7,37,4,11,12,41,25,12,25,45,10,17,2,5,49,4,58,5,28,33,10,5});
	static final String KEY_SWITCH_COLOUR = a.BKsxszdHEb(new int[]{55,0,10,8,41,31,4,23,31,61,6,2,21,43,38,8,13,4,33,7,12,30,44,8});
	static final String KEY_DIVIDER_COLOUR = a.BKsxszdHEb(new int[]{47,22,12,5,29,24,4,27,31,11,10,16,18,0,43,7,13,0,42,26,17});
	static final String KEY_ONE_COLOUR = a.BKsxszdHEb(new int[]{53,20,14,14,33,3,13,12,25,59,14,21,7,26,33,5,49,12,46,16,0,0});
	static final String KEY_DIVIDER_BACKGROUND = a.BKsxszdHEb(new int[]{53,1,2,31,55,31,3,2,25,11,10,23,15,19,48,1,0,10,53,6,60,27,35,2,4,15});
	static final String KEY_ICON_BACKGROUND = a.BKsxszdHEb(new int[]{53,1,2,31,55,31,3,2,25,11,30,10,10,1,41,12,29,3,47,17,6,25,29,28,0,13,14,56});
	static final String KEY_NO_PRESSED = a.BKsxszdHEb(new int[]{34,28,16,10,32,0,4,60,8,56,13,4,20,21,40,5,49,31,39,27,6,7,29,14,20,23,31,59,6,58,18,28,33,4,11});
	static final String KEY_PRESSED_COLOUR = a.BKsxszdHEb(new int[]{54,20,13,14,46,51,18,6,31,32,1,11,1,22,49,29,26,0,40,42,1,10,33,7,6,17,4,33,6,1,5,27,40,6,28});
	static final String KEY_PROGRESS_TINT = a.BKsxszdHEb(new int[]{39,17,7,52,32,30,8,4,31,60,6,0,21,7,27,29,7,3,35});
	static final String KEY_PROGRESS_COLOUR = a.BKsxszdHEb(new int[]{48,26,15,30,47,9,62,16,7,61,12,0,20,43,39,6,2,0,52});
	static final String KEY_WIDGET = a.BKsxszdHEb(new int[]{37,28,17,8,46,9,62,1,10,32,28,0,20,13,27,12,0,14,36,25,6});
	static final String KEY_WIDGET_OPTION = a.BKsxszdHEb(new int[]{37,28,17,8,39,14,0,23,31,49,26,28,57,7,44,6,25,48,54,16,17,8,39,2,21,2,9,56,13});
	static final String KEY_HIDE_PANEL = a.BKsxszdHEb(new int[]{46,28,7,14,29,14,0,23,31,49,26,28,57,29,39,6,0});
	static final String KEY_PANEL_COLOUR = a.BKsxszdHEb(new int[]{53,1,2,31,55,31,3,2,25,11,10,4,18,0,33,27,23,48,47,22,12,5});
	static final String KEY_ACTION_BAR = a.BKsxszdHEb(new int[]{35,27,2,9,46,9,62,23,2,58,28,0,2,43,41,6,10});
	static final String KEY_ICON_COLOUR = a.BKsxszdHEb(new int[]{40,20,21,2,37,13,21,10,4,58,10,4,20,43,38,28,26,27,41,27,60,8,45,0,14,17});
	static final String KEY_ICON_COLOUR_SECOND = a.BKsxszdHEb(new int[]{40,20,21,2,37,13,21,10,4,58,10,4,20,43,38,28,26,27,41,27,60,8,45,0,14,17,52,60,7,8,3,7,39,27,11,10,40});
	static final String KEY_DIM_ON_PRESS = a.BKsxszdHEb(new int[]{35,27,2,9,46,9,62,5,10,48,13,58,15,26,27,6,27,27,25,26,13,52,32,0,20,17});
	static final String KEY_BLUR = a.BKsxszdHEb(new int[]{47,27,23,88,54,30,0,13,24,36,9,23,3,26,39,16});
	static final String KEY_RAM_FIRST = a.BKsxszdHEb(new int[]{46,28,7,14,29,30,4,0,14,58,28,58,4,1,48,29,1,1,53});
	static final String KEY_RAM_FIRST_COLOUR = a.BKsxszdHEb(new int[]{52,16,0,14,44,24,62,17,10,57,10,4,20,43,39,6,2,0,52,42,22,24,39,8});
	static final String KEY_RAM_SECOND = a.BKsxszdHEb(new int[]{35,27,2,9,46,9,62,2,4,39,24,58,20,17,39,12,0,27,25,22,15,14,35,30,0,15,7});
	static final String KEY_RAM_SECOND_COLOUR = a.BKsxszdHEb(new int[]{52,16,0,14,44,24,62,17,10,57,10,4,20,43,39,6,2,0,52,42,22,5,55,31,4,7});
	static final String KEY_GRID_MENU = a.BKsxszdHEb(new int[]{37,0,16,31,45,1,62,4,25,61,12,22,15,14,33,54,1,1,39,5,19,15,48,13,22,6,25});
	static final String KEY_GRID = a.BKsxszdHEb(new int[]{37,0,16,31,45,1,62,4,25,61,12,58,9,26,27,1,1,2,35,6,0,25,39,9,15});
	static final String KEY_LABEL_STYLE = a.BKsxszdHEb(new int[]{53,1,2,31,55,31,3,2,25,55,9,23,20,29,33,27,49,25,47,6,10,9,43,0,21,26});
	static final String KEY_LABEL_TEXT = a.BKsxszdHEb(new int[]{37,0,16,31,45,1,62,0,10,38,26,12,3,6,27,5,15,13,35,25});
	static final String KEY_LONG_PRESS = a.BKsxszdHEb(new int[]{40,20,21,9,35,30,62,15,4,58,15,4,5,0,45,6,0,28,25,22,22,24,54,3,12,60,31,61,5,0,9,1,48});
	static final String KEY_RESOURCES = a.BKsxszdHEb(new int[]{35,27,2,9,46,9,62,6,10,39,17,16,15,43,43,7,2,0,37,30,16,8,48,9,4,13});
	static final String KEY_CLOCK_HIDE = a.BKsxszdHEb(new int[]{46,28,7,14,29,31,21,2,31,33,27,7,7,6,39,5,1,12,45,42,12,5,46,3,2,8,24,55,26,0,3,26});

	/**
	 * Item ids given in onCreateOptionsMenu and matched in onOptionsItemSelected; they must stay
	 * distinct from each other.
	 */
	static final int MENU_BACKUP = 1;
	static final int MENU_RESTORE = 2;
	// lets a changed value reach the preferences file before the module is told to read it again
	static final long BROADCAST_DELAY = 1000;

	/**
	 * Built on the thread that constructs the activity, the main thread, so the delayed runnables
	 * run there.
	 */
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// the module reads this file through XSharedPreferences; a restore rewrites it behind the app's back
		getPreferenceManager().setSharedPreferencesMode(MODE_WORLD_READABLE | MODE_MULTI_PROCESS);
		// Must precede every findPreference call below, which would otherwise return null and
		// throw when listen or setEnabled dereferences it.
		addPreferencesFromResource(R.xml.preferences);
		// The same SharedPreferences the screen's items write to, read here for the initial
		// enabled states below.
		final SharedPreferences prefs = getPreferenceManager().getSharedPreferences();

		new ConfigVerifier().saveVerifiedKey(prefs);

		// Each listener runs before the new value is stored, and returning true from
		// onPreferenceChange lets the item save it. An item holds one listener, so a later listen
		// call on the same key would replace an earlier one.
		listen(new RebootNoticeToggleListener(this), KEY_GATE);
		listen(new DependentPreferenceListener(this, (EditTextPreference) findPreference(KEY_LABEL_TEXT)), KEY_LABEL_STYLE);
		listen(new RefreshListener(this), KEY_LABEL_TEXT);
		listen(new PanelOptionsListener(this), KEY_WIDGET);
		// One ReloadPreferencesListener instance serves both keys.
		listen(new ReloadPreferencesListener(this), KEY_WIDGET_OPTION, KEY_HIDE_PANEL);
		listen(new SwitchColourOptionsListener(this), KEY_SWITCH_COLOURS);
		listen(new SwitchColourPickerListener(this), KEY_SWITCH_SHARED);
		listen(new DividerColorRebootListener(this), KEY_DIVIDER_COLOUR);
		listen(new BackgroundColourPickersListener(this), KEY_ONE_COLOUR);
		listen(new PressedColourListener(this), KEY_NO_PRESSED);
		listen(new ProgressColourListener(this), KEY_PROGRESS_TINT);
		listen(new IconColoursListener(this), KEY_ACTION_BAR);
		listen(new RamBarColourListener(this), KEY_RAM_FIRST);
		listen(new RamBarSecondColourListener(this), KEY_RAM_SECOND);
		listen(new BlurStrengthListener(this), KEY_DIM_ON_PRESS);
		listen(new GridSizeListener(this), KEY_GRID_MENU);
		listen(new LongPressTimeoutListener(this), KEY_LONG_PRESS);
		listen(new RebootNoticeListener(this), KEY_RESOURCES);
		listen(new GenericRebootReminderListener(this), KEY_CLOCK_HIDE);

		// the enabled states follow the saved values, as the listeners set them on a change
		final boolean gate = prefs.getBoolean(KEY_GATE, false);
		// With KEY_GATE saved as true, both items start disabled; with false or unset, they start
		// enabled.
		findPreference(KEY_PANEL_FLAG).setEnabled(!gate);
		findPreference(KEY_PANEL_VISIBILITY).setEnabled(!gate);
		findPreference(KEY_LABEL_TEXT).setEnabled(prefs.getString(KEY_LABEL_STYLE, a.BKsxszdHEb(new int[]{})).equals(a.BKsxszdHEb(new int[]{})));
		// Inverted like PanelOptionsListener: KEY_WIDGET saved as true disables KEY_HIDE_PANEL and
		// KEY_PANEL_COLOUR.
		enablePanelOptions(this, !prefs.getBoolean(KEY_WIDGET, false));
		// Not inverted: KEY_SWITCH_COLOURS true enables its two options. The next three lines
		// invert their switches; for example, KEY_ONE_COLOUR true calls
		// setBackgroundColoursEnabled(false).
		setSwitchColourOptionsEnabled(prefs.getBoolean(KEY_SWITCH_COLOURS, false));
		setSwitchColourEnabled(!prefs.getBoolean(KEY_SWITCH_SHARED, false));
		setBackgroundColoursEnabled(!prefs.getBoolean(KEY_ONE_COLOUR, false));
		setPressedColourEnabled(!prefs.getBoolean(KEY_NO_PRESSED, false));
		// The remaining switches enable their items directly, so each default of false leaves them
		// disabled when unset.
		setProgressColourEnabled(prefs.getBoolean(KEY_PROGRESS_TINT, false));
		setIconColoursEnabled(prefs.getBoolean(KEY_ACTION_BAR, false));
		setRamBarColourEnabled(prefs.getBoolean(KEY_RAM_FIRST, false));
		setRamBarSecondColourEnabled(prefs.getBoolean(KEY_RAM_SECOND, false));
		setBlurStrengthEnabled(prefs.getBoolean(KEY_DIM_ON_PRESS, false));
		setGridSizeEnabled(prefs.getBoolean(KEY_GRID_MENU, false));
	}

	/**
	 * Attaches one listener to each key; every key must exist in the loaded XML or findPreference
	 * returns null and this throws.
	 */
	private void listen(Preference.OnPreferenceChangeListener listener, String... keys) {
		for (String key : keys)
			findPreference(key).setOnPreferenceChangeListener(listener);
	}

	/**
	 * Sets the same enabled state on each listed item, with the same requirement that every key is
	 * present in the XML.
	 */
	private void enable(boolean enabled, String... keys) {
		for (String key : keys)
			findPreference(key).setEnabled(enabled);
	}

	// the module's settings receiver reloads its preferences and applies them
	final void reloadPreferences() {
		// Each call posts its own runnable, so two changes within a second send two broadcasts
		// rather than one.
		handler.postDelayed(new SendReloadBroadcastRunnable(this), BROADCAST_DELAY);
	}

	// the module's clock receiver reloads its settings and redraws the clock
	final void refresh() {
		// Same timing as reloadPreferences, but SendRefreshBroadcastRunnable sends the broadcast
		// instead.
		handler.postDelayed(new SendRefreshBroadcastRunnable(this), BROADCAST_DELAY);
	}

	final void showToast(String text) {
		// Shown with the long duration.
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}

	final void setSwitchColourOptionsEnabled(boolean enabled) {
		// Both items follow KEY_SWITCH_COLOURS; the KEY_SWITCH_COLOUR picker is handled separately
		// by setSwitchColourEnabled.
		enable(enabled, KEY_SWITCH_SHARED, KEY_DIVIDER_COLOUR);
	}

	final void setSwitchColourEnabled(boolean enabled) {
		enable(enabled, KEY_SWITCH_COLOUR);
	}

	final void setBackgroundColoursEnabled(boolean enabled) {
		enable(enabled, KEY_DIVIDER_BACKGROUND, KEY_ICON_BACKGROUND);
	}

	final void setPressedColourEnabled(boolean enabled) {
		enable(enabled, KEY_PRESSED_COLOUR);
	}

	/**
	 * A static route to the private setter, used by PanelOptionsListener and by onCreate; it only
	 * forwards the flag.
	 */
	static void enablePanelOptions(SettingsActivity activity, boolean enabled) {
		activity.setPanelOptionsEnabled(enabled);
	}

	private void setPanelOptionsEnabled(boolean enabled) {
		enable(enabled, KEY_HIDE_PANEL, KEY_PANEL_COLOUR);
	}

	final void setGridSizeEnabled(boolean enabled) {
		enable(enabled, KEY_GRID);
	}

	final void setRamBarColourEnabled(boolean enabled) {
		enable(enabled, KEY_RAM_FIRST_COLOUR);
	}

	final void setRamBarSecondColourEnabled(boolean enabled) {
		enable(enabled, KEY_RAM_SECOND_COLOUR);
	}

	final void setBlurStrengthEnabled(boolean enabled) {
		enable(enabled, KEY_BLUR);
	}

	final void setIconColoursEnabled(boolean enabled) {
		enable(enabled, KEY_ICON_COLOUR, KEY_ICON_COLOUR_SECOND);
	}

	final void setProgressColourEnabled(boolean enabled) {
		enable(enabled, KEY_PROGRESS_COLOUR);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Backup is added first, then restore, with no group or ordering set.
		menu.add(Menu.NONE, MENU_BACKUP, Menu.NONE, R.string.menu_backup);
		menu.add(Menu.NONE, MENU_RESTORE, Menu.NONE, R.string.menu_restore);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Ids other than the two added here fall through to the superclass.
		switch (item.getItemId()) {
			case MENU_BACKUP:
				new BackupManager(this).backup();
				return true;
			case MENU_RESTORE:
				// Restoring happens only when the positive button of this confirmation is pressed.
				new AlertDialog.Builder(this)
						.setMessage(R.string.restore_confirm)
						.setPositiveButton(R.string.menu_restore, (dialog, which) -> restore())
						.setNegativeButton(android.R.string.cancel, new NoOpDialogClickListener())
						.show();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	// a restored file is read again by a new screen
	private void restore() {
		// On a false result the screen stays as it is; on success it is replaced.
		if (new BackupManager(this).restore()) {
			finish();
			// Relaunches with this activity's own intent, so onCreate runs again and rereads the
			// restored values and enabled states.
			startActivity(getIntent());
		}
	}
}
