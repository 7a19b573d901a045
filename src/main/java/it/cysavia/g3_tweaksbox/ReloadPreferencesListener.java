package it.cysavia.g3_tweaksbox;

import android.preference.Preference;

/**
 * Asks the module to reload its settings after any change to the keys it watches.
 */
final class ReloadPreferencesListener implements Preference.OnPreferenceChangeListener {
	private SettingsActivity activity = null;
	
	ReloadPreferencesListener(SettingsActivity activity){
		this.activity=activity;
	}
	
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		activity.reloadPreferences();
		
		return true;
	}
}
