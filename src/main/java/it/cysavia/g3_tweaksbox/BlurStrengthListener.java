/*
 * Passes each new boolean value to SettingsActivity.setBlurStrengthEnabled and always accepts the
 * change, so the preference stores it.
 */
package it.cysavia.g3_tweaksbox;

import android.preference.Preference;

final class BlurStrengthListener implements Preference.OnPreferenceChangeListener {
	private SettingsActivity activity = null;
	
	BlurStrengthListener(SettingsActivity activity){
		this.activity=activity;
	}
	
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		this.activity.setBlurStrengthEnabled((Boolean)newValue);

		return true;
	}
}
