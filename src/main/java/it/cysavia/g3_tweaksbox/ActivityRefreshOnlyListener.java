package it.cysavia.g3_tweaksbox;

import android.preference.Preference;

final class ActivityRefreshOnlyListener implements Preference.OnPreferenceChangeListener {
	private SettingsActivity activity = null;
	
	ActivityRefreshOnlyListener(SettingsActivity activity){
		super();
		
		this.activity=activity;
	}
	
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		activity.refresh();
		
		return true;
	}
}
