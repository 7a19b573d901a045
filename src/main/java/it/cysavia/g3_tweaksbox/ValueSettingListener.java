package it.cysavia.g3_tweaksbox;

import android.preference.Preference;

final class ValueSettingListener implements Preference.OnPreferenceChangeListener {
	private SettingsActivity activity = null;
	
	ValueSettingListener(SettingsActivity activity){
		super();
		
		this.activity=activity;
	}
	
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		activity.setFirstGroupEnabled2((Boolean)newValue);

		return true;
	}
}
