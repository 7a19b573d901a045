package it.cysavia.g3_tweaksbox;

import android.preference.Preference;

final class SecondBooleanSettingListener implements Preference.OnPreferenceChangeListener {
	private SettingsActivity activity = null;
	
	SecondBooleanSettingListener(SettingsActivity activity){
		super();
		
		this.activity=activity;
	}
	
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		activity.setThirdGroupEnabled((Boolean)newValue);

		return true;
	}
}
