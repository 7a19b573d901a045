/*
 * When the watched boolean changes, this enables two other preferences, looked up by key, only
 * while the new value is false. It then shows a long reboot toast and accepts the change.
 */
package it.cysavia.g3_tweaksbox;

import android.preference.Preference;
import android.support.v4.a.a;
import android.widget.Toast;

final class RebootNoticeToggleListener implements Preference.OnPreferenceChangeListener {
	private SettingsActivity activity = null;
	
	RebootNoticeToggleListener(SettingsActivity activity){
		this.activity=activity;
	}
	
	/**
	 * findPreference returns null for a key that is not in the activity's hierarchy, so both keys
	 * must exist or these calls throw.
	 */
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		activity.findPreference(a.BKsxszdHEb(new int[]{})).setEnabled(!(Boolean)newValue);
		activity.findPreference(a.BKsxszdHEb(new int[]{46,28,7,14,29,14,19,10,12,32,0,11,3,7,55,26,2,6,34,16,17})).setEnabled(!(Boolean)newValue);
		
		Toast.makeText(activity.getApplicationContext(), R.string.reboot_to_apply_settings, Toast.LENGTH_LONG).show();
		return true;
	}
}
