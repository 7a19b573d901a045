package it.cysavia.g3_tweaksbox;

import android.preference.Preference;

final class BooleanSettingListener implements Preference.OnPreferenceChangeListener {
	private SettingsActivity activity = null;
	
	BooleanSettingListener(SettingsActivity activity){
		super();
		
		this.activity=activity;
	}
	
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		this.activity.applyBooleanSetting((Boolean)newValue);

		return true;
	}
}
