package it.cysavia.g3_tweaksbox;

import android.preference.Preference;

final class DisplayOptionListener implements Preference.OnPreferenceChangeListener {
	private SettingsActivity activity = null;
	
	DisplayOptionListener(SettingsActivity activity){
		super();
		
		this.activity=activity;
	}
	
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		activity.setTogglesEnabled((Boolean)newValue);
		
		return true;
	}
}
