/*
 * Keeps one EditTextPreference enabled only while another preference holds one particular string
 * value. SettingsActivity is refreshed on every change, and the new value is always accepted.
 */
package it.cysavia.g3_tweaksbox;

import android.preference.EditTextPreference;
import android.preference.Preference;
import android.support.v4.a.a;

final class DependentPreferenceListener implements Preference.OnPreferenceChangeListener {
	private SettingsActivity activity = null;
	private final EditTextPreference preference;
	
	DependentPreferenceListener(SettingsActivity activity, final EditTextPreference preference){
		this.activity=activity;
		this.preference=preference;
	}
	
	/**
	 * The preference parameter is the one that changed; this.preference is the dependent one
	 * toggled below.
	 */
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		activity.refresh();
		
		final String stringValue = (String)newValue;
		
		if(stringValue.equals(a.BKsxszdHEb(new int[]{}))){
			this.preference.setEnabled(true);
		}else{
			this.preference.setEnabled(false);
		}
		
		return true;
	}
}
