/*
 * Shows the generic reboot reminder through SettingsActivity.showToast on every change of the
 * watched preference, and always accepts the new value.
 */
package it.cysavia.g3_tweaksbox;

import android.preference.Preference;

final class GenericRebootReminderListener implements Preference.OnPreferenceChangeListener {
	private SettingsActivity activity = null;
	
	GenericRebootReminderListener(SettingsActivity activity){
		this.activity=activity;
	}
	
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		activity.showToast(activity.getString(R.string.reboot_generic_reminder));

		return true;
	}
}
