package it.cysavia.g3_tweaksbox;

import android.preference.Preference;

final class OptionToggleListener implements Preference.OnPreferenceChangeListener {
	private SettingsActivity activity = null;
	
	OptionToggleListener(SettingsActivity activity){
		super();
		
		this.activity=activity;
	}
	
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		activity.setSecondGroupEnabled2((Boolean)newValue);

		return true;
	}
}
