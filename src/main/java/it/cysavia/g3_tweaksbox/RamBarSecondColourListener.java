/*
 * Forwards each new boolean value to SettingsActivity.setRamBarSecondColourEnabled and always
 * accepts the change, so the preference stores the value.
 */
package it.cysavia.g3_tweaksbox;

import android.preference.Preference;

final class RamBarSecondColourListener implements Preference.OnPreferenceChangeListener {
	private SettingsActivity activity = null;
	
	RamBarSecondColourListener(SettingsActivity activity){
		this.activity=activity;
	}
	
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		activity.setRamBarSecondColourEnabled((Boolean)newValue);

		return true;
	}
}
