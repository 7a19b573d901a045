/*
 * Keeps the two background colour pickers usable only while the KEY_ONE_COLOUR switch is off: a
 * new true value disables them, false enables them.
 */
package it.cysavia.g3_tweaksbox;

import android.preference.Preference;

final class BackgroundColourPickersListener implements Preference.OnPreferenceChangeListener {
    private SettingsActivity activity;

    BackgroundColourPickersListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object value) {
        activity.setBackgroundColoursEnabled(!(Boolean) value);
        return true;
    }
}
