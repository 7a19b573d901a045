package it.cysavia.g3_tweaksbox;

import android.preference.Preference;

final class LongPressTimeoutListener implements Preference.OnPreferenceChangeListener {
	private SettingsActivity activity = null;
	
	LongPressTimeoutListener(SettingsActivity activity){
		super();
		
		this.activity=activity;
	}
	
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		final String value = (String)newValue;
		final Integer intValue = Integer.valueOf(value);
		
		if(intValue<250){
			activity.showToast(activity.getString(R.string.invalid_longpresstimeout_message));
	        
			return false;
		}
		
		return true;
	}
}
