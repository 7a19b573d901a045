/*
 * Enables the pressed-colour options in SettingsActivity only when the new boolean value is false,
 * the inverse of the switch, and accepts the change.
 */
package it.cysavia.g3_tweaksbox;

import android.preference.Preference;

final class PressedColourListener implements Preference.OnPreferenceChangeListener {
	private SettingsActivity activity = null;
	
	PressedColourListener(SettingsActivity activity){
		this.activity=activity;
	}
	
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		this.activity.setPressedColourEnabled(!(Boolean)newValue);

		return true;
	}
}
