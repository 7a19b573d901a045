/*
 * Validates a long-press timeout entered as text: values under 250 are refused with a toast, and
 * the preference keeps its old value.
 */
package it.cysavia.g3_tweaksbox;

import android.preference.Preference;

final class LongPressTimeoutListener implements Preference.OnPreferenceChangeListener {
	private SettingsActivity activity = null;
	
	LongPressTimeoutListener(SettingsActivity activity){
		this.activity=activity;
	}
	
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		final String value = (String)newValue;
		// an empty or non-numeric value is refused as one under 250
		Integer intValue = 0;
		try{
			intValue = Integer.valueOf(value);
		}
		catch(NumberFormatException e){
		}
		
		// For example, "100" is refused here while "250" and "1000" are accepted and stored.
		if(intValue<250){
			activity.showToast(activity.getString(R.string.invalid_longpresstimeout_message));
	        
			return false;
		}
		
		return true;
	}
}
