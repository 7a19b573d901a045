package it.cysavia.g3_tweaksbox;

import android.preference.Preference;

final class InvertedToggleListener implements Preference.OnPreferenceChangeListener {
	private SettingsActivity activity = null;
	
	InvertedToggleListener(SettingsActivity activity){
		super();
		
		this.activity=activity;
	}
	
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		this.activity.setAnotherPickerEnabled(!(Boolean)newValue);

		return true;
	}
}
