package it.cysavia.g3_tweaksbox;

import android.preference.Preference;

final class SecondValueSettingListener implements Preference.OnPreferenceChangeListener {
	private SettingsActivity activity = null;
	
	SecondValueSettingListener(SettingsActivity activity){
		super();
		
		this.activity=activity;
	}
	
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		this.activity.applySecondValueSetting((Boolean)newValue);
		
		return true;
	}
}
