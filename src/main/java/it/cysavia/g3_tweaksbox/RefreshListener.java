package it.cysavia.g3_tweaksbox;

import android.preference.Preference;

/**
 * Asks the module to redraw after a change. The new value itself is not read.
 */
final class RefreshListener implements Preference.OnPreferenceChangeListener {
	private SettingsActivity activity = null;
	
	RefreshListener(SettingsActivity activity){
		this.activity=activity;
	}
	
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		activity.refresh();
		
		return true;
	}
}
