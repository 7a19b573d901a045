/*
 * Forwards each new boolean value to SettingsActivity.setProgressColourEnabled and always accepts
 * the change, so the preference stores it.
 */
package it.cysavia.g3_tweaksbox;

import android.preference.Preference;

final class ProgressColourListener implements Preference.OnPreferenceChangeListener {
	private SettingsActivity activity = null;
	
	ProgressColourListener(SettingsActivity activity){
		this.activity=activity;
	}
	
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		this.activity.setProgressColourEnabled((Boolean)newValue);

		return true;
	}
}
