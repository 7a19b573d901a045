package it.cysavia.g3_tweaksbox;

import android.preference.Preference;

final class ActivityRefreshListener implements Preference.OnPreferenceChangeListener {
	private SettingsActivity activity = null;
	
	ActivityRefreshListener(SettingsActivity activity){
		super();
		
		this.activity=activity;
	}
	
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		activity.reloadPreferences();
		
		return true;
	}
}
