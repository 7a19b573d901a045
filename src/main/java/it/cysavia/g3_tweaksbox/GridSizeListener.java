/*
 * Forwards each new boolean value to SettingsActivity.setGridSizeEnabled and accepts the change,
 * so the preference stores it.
 */
package it.cysavia.g3_tweaksbox;

import android.preference.Preference;

final class GridSizeListener implements Preference.OnPreferenceChangeListener {
	private SettingsActivity activity = null;
	
	GridSizeListener(SettingsActivity activity){
		this.activity=activity;
	}
	
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		activity.setGridSizeEnabled((Boolean)newValue);

		return true;
	}
}
