/*
 * Forwards each new boolean value to SettingsActivity.setSwitchColourOptionsEnabled and always
 * accepts the change, so the preference stores it.
 */
package it.cysavia.g3_tweaksbox;

import android.preference.Preference;

final class SwitchColourOptionsListener implements Preference.OnPreferenceChangeListener {
	private SettingsActivity activity = null;
	
	SwitchColourOptionsListener(SettingsActivity activity){
		this.activity=activity;
	}
	
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		activity.setSwitchColourOptionsEnabled((Boolean)newValue);
		
		return true;
	}
}
