package it.cysavia.g3_tweaksbox;

import android.preference.Preference;

final class ThirdValueSettingListener implements Preference.OnPreferenceChangeListener {
	private SettingsActivity activity = null;
	
	ThirdValueSettingListener(SettingsActivity activity){
		super();
		
		this.activity=activity;
	}
	
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		this.activity.applyThirdValueSetting((Boolean)newValue);

		return true;
	}
}
