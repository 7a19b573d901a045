package it.cysavia.g3_tweaksbox;

import android.preference.Preference;

final class SecondInvertedPreferenceListener implements Preference.OnPreferenceChangeListener {
    private SettingsActivity settingsActivity;

    SecondInvertedPreferenceListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object value) {
        settingsActivity.setPickersEnabled(!(Boolean) value);
        return true;
    }
}
