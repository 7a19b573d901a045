/*
 * Forwards each new boolean value to SettingsActivity.setRamBarColourEnabled and always accepts
 * the change, so the preference stores it.
 */
package it.cysavia.g3_tweaksbox;

import android.preference.Preference;

final class RamBarColourListener implements Preference.OnPreferenceChangeListener {
	private SettingsActivity activity = null;
	
	RamBarColourListener(SettingsActivity activity){
		this.activity=activity;
	}
	
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		activity.setRamBarColourEnabled((Boolean)newValue);

		return true;
	}
}
