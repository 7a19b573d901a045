/*
 * Shows a long toast asking for a reboot to apply settings on every change, using the application
 * context, and always accepts the new value.
 */
package it.cysavia.g3_tweaksbox;

import android.preference.Preference;
import android.widget.Toast;

final class RebootNoticeListener implements Preference.OnPreferenceChangeListener {
	private SettingsActivity activity = null;
	
	RebootNoticeListener(SettingsActivity activity){
		this.activity=activity;
	}
	
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		Toast.makeText(activity.getApplicationContext(), R.string.reboot_to_apply_settings, Toast.LENGTH_LONG).show();
		
		return true;
	}
}
