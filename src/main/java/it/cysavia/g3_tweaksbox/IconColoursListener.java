/*
 * Forwards each new boolean value to SettingsActivity.setIconColoursEnabled and always accepts the
 * change, so the preference stores it.
 */
package it.cysavia.g3_tweaksbox;

import android.preference.Preference;

final class IconColoursListener implements Preference.OnPreferenceChangeListener {
	private SettingsActivity activity = null;
	
	IconColoursListener(SettingsActivity activity){
		this.activity=activity;
	}
	
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		this.activity.setIconColoursEnabled((Boolean)newValue);
		
		return true;
	}
}
