/*
 * Disables the KEY_SWITCH_COLOUR picker while the KEY_SWITCH_SHARED switch is on; returning true
 * lets the preference save the new value.
 */
package it.cysavia.g3_tweaksbox;

import android.preference.Preference;

final class SwitchColourPickerListener implements Preference.OnPreferenceChangeListener {
    private SettingsActivity activity;

    SwitchColourPickerListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object value) {
        activity.setSwitchColourEnabled(!(Boolean) value);
        return true;
    }
}
