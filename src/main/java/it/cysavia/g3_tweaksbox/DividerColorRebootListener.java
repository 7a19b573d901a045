/*
 * Shows the divider colour reboot reminder through SettingsActivity.showToast whenever the watched
 * preference changes, and always lets the change be saved.
 */
package it.cysavia.g3_tweaksbox;

import android.preference.Preference;

final class DividerColorRebootListener implements Preference.OnPreferenceChangeListener {
	private SettingsActivity activity = null;
	
	DividerColorRebootListener(SettingsActivity activity){
		this.activity=activity;
	}
	
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		activity.showToast(activity.getString(R.string.reboot_dividercolor_reminder));

		return true;
	}
}
